/*
 * Holds one row of the downloads table and maps it to and from a database cursor, with copy and
 * clone producing a field-by-field duplicate.
 */
package com.mimerex.storage;

import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;

public final class BookDownload extends DbRecord {
	public int id;
	public String date;
	public String key;
	public String content;
	public String parentKey;
	
	@Override
	public final DbRecord copy() {
		BookDownload entry = new BookDownload();
		entry.id = id;
		entry.key = key;
		entry.date = date;
		entry.content = content;
		entry.parentKey = parentKey;
		return entry;
	}
	@Override
	public final void readCursor(Cursor cursor) {
		// Reads by position, so indexes 0 to 4 must stay in the order listed by columns().
		id = cursor.getInt(0);
		key = cursor.getString(1);
		date = cursor.getString(2);
		content = cursor.getString(3);
		parentKey = cursor.getString(4);
	}
	@Override
	public final String columns() {
		return "id,key,date,content,parentKey";
	}
	@Override
	public final Object clone() {
		return copy();
	}
}
