/*
 * Holds one dictionary row, a key with three language columns, and maps it to and from a cursor;
 * copy and clone duplicate every field.
 */
package com.mimerex.storage;

import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;

public final class DictionaryEntry extends DbRecord {
	public int id;
	/**
	 * The empty-string defaults let the phrase assembly in DictionaryDao append to key and lang0
	 * without producing the text null.
	 */
	public String key = "";
	public String lang0 = "";
	public String lang1 = "";
	public String lang2 = "";
	
	@Override
	public final DbRecord copy() {
		DictionaryEntry entry = new DictionaryEntry();
		entry.id = id;
		entry.lang0 = lang0;
		entry.key = key;
		entry.lang1 = lang1;
		entry.lang2 = lang2;
		return entry;
	}
	@Override
	public final void readCursor(Cursor cursor) {
		id = cursor.getInt(0);
		key = cursor.getString(1);
		lang0 = cursor.getString(2);
		lang1 = cursor.getString(3);
		lang2 = cursor.getString(4);
	}
	@Override
	public final String columns() {
		return "id,key,lang0,lang1,lang2";
	}
	@Override
	public final Object clone() {
		return copy();
	}
}
