/*
 * Key-value settings kept as text in the settings table, with columns id and value, fronted by a
 * static Hashtable shared by every instance. Reads check the cache, fall back to a query and cache
 * what they find; the put methods check for the key, then insert or update, and refresh the cache.
 * Since each operation closes the connection, getInstance usually finds it closed and returns a
 * new object, while the cache carries state across them.
 */
package com.welrivo.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import com.welrivo.utils.common.CommonUtils;

import java.util.Hashtable;
import java.util.Vector;

public final class SettingsStore extends DatabaseTable {

	protected static SettingsStore instance;
	private final static Hashtable cache = new Hashtable();

	/**
	 * A null context returns the current singleton, which may still be null.
	 */
	public static SettingsStore newInstance(Context context) {
		if (context != null) {
			return new SettingsStore(context);
		} else {
			return instance;
		}
	}

	public static SettingsStore getInstance(Context context) {
		if (instance == null) {
			instance = new SettingsStore(context);
		} else if (!instance.isOpen()) {
			instance = new SettingsStore(context);
		}
		if (context != null) {
			instance.context = context;
		}
		return instance;
	}

	public SettingsStore(Context context) {
		super(context);
		keyColumn = "id";
		tableName = "settings";
	}

	/**
	 * Fills nothing; the store writes through its own put and save methods instead.
	 */
	@Override
	protected final int fillValues(ContentValues values, Object o) {
		return 0;
	}

	@Override
	public final void deleteWhere(String where) {
		super.deleteWhere(where);
		// The whole cache is dropped because the where clause may match any keys, so later reads
		// reload from the database.
		cache.clear();
		// ---------------------
		if (cache == null) {
			if (cache.size() >= 0) {
				return;
			}
			final Vector allConfigs = new Vector();
			final Cursor c = query("id,value", "", "");
			while (c.moveToNext()) {
				final String key = c.getString(0);
				final String value = c.getString(1);
				allConfigs.addElement(new SettingPair(key, value));
				cache.put(key, value);
			}
			c.close();
			close();
		}
	}

	public final void putInt(String key, int value) {
		// getString, which may answer from the cache, decides between insert and update. Here the
		// cache is updated before the write, whereas putString updates it after.
		String res = getString(key);
		cache.put(key, String.valueOf(value));
		// ---------------------
		open2();
		final ContentValues values = new ContentValues();
		if (res == null) {
			values.put("id", key);
			values.put("value", String.valueOf(value));
			db.insert(tableName, "id,value", values);
		} else {
			values.put("value", String.valueOf(value));
			db.update(tableName, values, keyColumn + "=?", new String[] { key });
		}
		close();
	}

	public final void putString(String key, String value) {
		String res = getString(key);
		// ---------------------
		open2();
		final ContentValues values = new ContentValues();
		if (res == null) {
			values.put("id", key);
			values.put("value", String.valueOf(value));
			db.insert(tableName, "id,value", values);
		} else {
			values.put("value", String.valueOf(value));
			db.update(tableName, values, keyColumn + "=?", new String[] { key });
		}
		close();
		// String.valueOf turns a null value into the text null, both in the table and in the
		// cache.
		cache.put(key, String.valueOf(value));
	}

	public final void saveAll(Vector configs) {
		if (configs.size() <= 0)
			return;
		// Only the first pair is probed. If it is missing, the batch tries insert first and falls
		// back to update; otherwise it does the reverse, each fallback triggered by the helper
		// throwing. An empty vector returns at once.
		String res = getString(((SettingPair) configs.elementAt(0)).key);
		if (res == null) {
			open2();
			for (SettingPair pair : (Vector<SettingPair>) configs) {
				try {
					insertSetting(pair);
				} catch (Exception ex) {
					updateSetting(pair);
				}
			}
		} else {
			open2();
			for (SettingPair pair : (Vector<SettingPair>) configs) {
				try {
					updateSetting(pair);
				} catch (Exception ex) {
					insertSetting(pair);
				}
			}
		}
		close();

		for (SettingPair pair : (Vector<SettingPair>) configs) {
			cache.put(pair.key, String.valueOf(pair.value));
		}
	}

	public final int getInt(String key) {
		if (cache.get(key) != null) {
			return CommonUtils.parseInt((String) cache.get(key), 0);
		}
		// sqlEscapeString quotes the key and doubles inner quotes, so a'b becomes 'a''b'.
		final Cursor c = query("value", "id=" + DatabaseUtils.sqlEscapeString(key), "");
		if (c.moveToNext()) {
			String value = c.getString(0);
			cache.put(key, value);
			c.close();
			close();
			return CommonUtils.parseInt(value, 0);
		} else {
			c.close();
			close();
		}
		// -1 marks a missing key, while a stored value that is not an integer parses to 0.
		return -1;
	}

	public final String getString(String key) {
		if (cache.get(key) != null) {
			return (String) cache.get(key);
		}
		final Cursor c = query("value", "id=" + DatabaseUtils.sqlEscapeString(key), "");
		if (c.moveToNext()) {
			String value = c.getString(0);
			cache.put(key, value);
			c.close();
			close();
			return value;
		} else {
			c.close();
			close();
		}
		return null;
	}

	// private ==============================
	private void insertSetting(SettingPair pair) {
		final ContentValues values = new ContentValues();
		values.put("id", pair.key);
		values.put("value", String.valueOf(pair.value));
		// insertOrThrow throws on a constraint failure, such as a duplicate id, which makes
		// saveAll switch to updateSetting.
		db.insertOrThrow(tableName, "id,value", values);
	}

	private void updateSetting(SettingPair pair) {
		final ContentValues values = new ContentValues();
		values.put("value", String.valueOf(pair.value));
		// Zero changed rows means the key is absent, and the exception sends saveAll to
		// insertSetting.
		if (db.update(tableName, values, keyColumn + "=?", new String[] { pair.key }) == 0) {
			throw new SQLException("No row for key " + pair.key);
		}
	}
}
