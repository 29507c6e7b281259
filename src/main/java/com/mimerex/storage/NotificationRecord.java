/*
 * Holds one scheduled notification, with its show time as text, maps it to and from a cursor and
 * duplicates it through copy and clone.
 */
package com.mimerex.storage;

import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;

public final class NotificationRecord extends DbRecord {
	public int id;
	public String showAttDate;
	public String key;
	public String message;
	public String pageId;
	
	@Override
	public final DbRecord copy() {
		NotificationRecord n = new NotificationRecord();
		n.id = id;
		n.key = key;
		n.showAttDate = showAttDate;
		n.message = message;
		n.pageId = pageId;
		return n;
	}
	@Override
	public final void readCursor(Cursor cursor) {
		id = cursor.getInt(0);
		key = cursor.getString(1);
		// Index 2 is showAttDate, as listed in columns(), not in the field declaration order.
		showAttDate = cursor.getString(2);
		message = cursor.getString(3);
		pageId = cursor.getString(4);
	}
	@Override
	public final String columns(){
		return  "id,key,showAttDate,message,pageId";
	}
	@Override
	public final Object clone() {
		return copy();
	}
}
