/*
 * Schedules at most one stored notification per page and removes them by page, through one shared
 * table instance.
 */
package com.mimerex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrivo.utils.db.RecordTable;

public final class NotificationDao extends RecordTable {
	private static NotificationDao _instance = null;
	private NotificationDao(Context context) {
		super("bookNotification","id",new NotificationRecord(),context);
	}
	
	public static NotificationDao getInstance(Context context){
		if(_instance == null){
			_instance = new NotificationDao(context);
		}
		return _instance;
	}

	@Override
	protected final int fillValues(ContentValues values, Object entry) {
		NotificationRecord e = (NotificationRecord)entry;
		values.put("showAttDate",e.showAttDate);
		values.put("key", e.key);
		values.put("message", e.message);
		values.put("pageId", e.pageId);
		return e.id;
	}
	
	@Override
	public final void deleteById(int id) {
		open2();
		db.delete(tableName,"id='"+id+"'",null);
		close();
	}

	public final void addNotification(String pageId,long delay,String msg) {
		// A delay of zero or less schedules nothing.
		if(delay<=0)
			return;
		
		NotificationRecord testRecord = new NotificationRecord();
		Cursor cursor = query("id,key,showAttDate,message,pageId","pageId='"+pageId.replace("'","''")+"'","");
		NotificationRecord n = (NotificationRecord)testRecord.copy();
		// If the page already has a row, that row is left as it is, and its time and message are
		// not replaced.
		if(cursor.moveToNext()==true){
			n.readCursor(cursor);
			cursor.close();
			close();
		}else{
			cursor.close();
			close();
			n = null;
		}

		if(n==null){
			n= new NotificationRecord();
			n.key="TESTING";
			n.pageId = pageId;
			// The show time is now plus the delay in milliseconds, kept as text. At 1000000 with a
			// delay of 60000 it is 1060000.
			n.showAttDate=""+(System.currentTimeMillis()+delay);
			n.message=msg;
			insert(n);
		}
	}

	public final void deleteByPageId(String pageId) {
		// Deletes all rows for the page, with quotes doubled for the literal.
		super.execSql("DELETE FROM "+tableName+" WHERE pageId='"+pageId.replace("'","''")+"'");
	}

}
