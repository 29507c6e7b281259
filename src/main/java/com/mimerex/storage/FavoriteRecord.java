/*
 * Holds one favourite row, maps it to and from a cursor by position and duplicates it through copy
 * and clone.
 */
package com.mimerex.storage;

import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;

public final class FavoriteRecord extends DbRecord {
	public int id;
	public String favoritedId;
	public String date;
	public String title;
	public int orderIndex;
	
	@Override
	public final DbRecord copy() {
		FavoriteRecord entry = new FavoriteRecord();
		entry.id = id;
		entry.favoritedId = favoritedId;
		entry.date = date;
		entry.title = title;
		entry.orderIndex = orderIndex;
		return entry;
	}
	@Override
	public final void readCursor(Cursor cursor) {
		id = cursor.getInt(0);
		favoritedId = cursor.getString(1);
		date = cursor.getString(2);
		title = cursor.getString(3);
		// orderIndex comes last at index 4, following the order in columns(); FavoriteDao sets it
		// on save.
		orderIndex = cursor.getInt(4);
	}
	@Override
	public final String columns() {
		return "id,favoritedId,date,title,orderIndex";
	}
	@Override
	public final Object clone() {
		return copy();
	}
}
