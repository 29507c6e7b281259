/*
 * Base for table wrappers: subclasses set tableName and keyColumn and implement fillValues, which
 * copies an object into ContentValues and returns its key. Each operation opens a fresh read-write
 * connection with open2 to the file that DatabaseHelper names, does its work and closes it. query
 * is the exception: its cursor needs the connection, so callers close the cursor and then call
 * close().
 */
package com.welrivo.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseTable {

	protected String          tableName;
	protected String          keyColumn;
	protected Context         context;
	protected SQLiteDatabase  db;

	// ctor ===========================
	public DatabaseTable(Context context) {
		this.context = context;
	}

	// events =========================
	protected abstract int fillValues(ContentValues values, Object o);

	// public =========================
	public final int update(Object o) {
		open2();

		final ContentValues values = new ContentValues();
		// The returned id becomes a numeric WHERE clause: keyColumn id and key 7 give id=7.
		final int id = fillValues(values, o);

		int i = db.update(tableName, values, keyColumn + "=" + id, null);
		db.close();
		return i;
	}

	public final Cursor query(String fields, String where, String order) {
		final String tableName = this.tableName;
		if (db != null) if (db.isOpen()) db.close();

		open2();

		String query = "SELECT " + fields + " FROM " + tableName;
		// where and order are pasted in as raw SQL, so callers must quote any values they put in
		// them.
		if (where != null) if (where.length() > 0) query += " WHERE " + where;
		if (order != null) if (order.length() > 0) query += " ORDER BY " + order;

		String limit = "";
		if (limit.length() > 0) query += " limit ";

		// A second open without a catch, reached only when open2 failed and db was never set.
		if (db == null) {
			final String dir = DatabaseHelper.getInstance(context).getDbDirectory();
			final String file = DatabaseHelper.getInstance(context).getDbName();
			db = SQLiteDatabase.openDatabase(dir + "/" + file, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
		}

		return db.rawQuery(query, null);
	}

	public DatabaseTable open2() {
		try {
			// Any earlier connection is closed first, so each table object holds at most one. On
			// failure this returns null and leaves db as it was, and callers here ignore the
			// return value.
			if (db != null) {
				try {
					db.close();
				} catch (Exception e) {
				}
			}

			final String dir = DatabaseHelper.getInstance(context).getDbDirectory();
			final String file = DatabaseHelper.getInstance(context).getDbName();
			db = SQLiteDatabase.openDatabase(dir + "/" + file, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return this;
	}

	public void deleteById(int id) {
		open2();
		db.delete(tableName, keyColumn + "=" + id, null);
		db.close();
	}

	public void deleteWhere(String where) {
		if (where == null) return;
		if (where.length() <= 0) return;
		open2();
		db.delete(tableName, where, null);
		db.close();
	}

	public int insert(Object o) {
		if (db != null) {
			if (db.isOpen()) {
				db.close();
			}
		}
		open2();
		final ContentValues values = new ContentValues();
		fillValues(values, o);
		db.insert(tableName, null, values);
		// last_insert_rowid is per connection, so it must run on the inserting connection before
		// it is closed; -1 means no row came back.
		Cursor c = db.rawQuery("SELECT last_insert_rowid()", null);
		int i = -1;
		if (c.moveToNext()) i = c.getInt(0);
		db.close();
		return i;
	}

	public final void close() {
		// Meant to follow query once its cursor is closed.
		db.close();
	}

	public final void execSql(String sql) {
		if (db != null) if (db.isOpen()) db.close();
		open2();
		db.execSQL(sql);
		db.close();
	}

	public void save(Object o) {
		if (db != null) {
			if (db.isOpen()) {
				db.close();
			}
		}
		open2();
		// -------------------------------------
		final ContentValues values = new ContentValues();
		fillValues(values, o);
		// -------------------------------------
		db.insert(tableName, null, values);
		db.close();
	}

	public final boolean isOpen() {
		if (db == null) return false;
		return db.isOpen();
	}
}
