/*
 * Stores download records as a tree linked through key and parentKey, behind one lazily created
 * shared instance. addOrUpdate stamps today's Persian-calendar date and looks the key up to choose
 * between update and insert. Deleting by key also removes that key's search entries, and
 * findChildren walks the tree recursively.
 */
package com.mimerex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.Enumeration;
import java.util.Vector;

import com.welrivo.utils.db.DbRecord;
import com.welrivo.utils.db.RecordTable;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;

public final class BookDownloadDao extends RecordTable {
	private static BookDownloadDao _instance = null;
	private BookDownloadDao(Context context) {
		super("bookDownloads","id",new BookDownload(),context);
	}
	
	public static BookDownloadDao getInstance(Context context){
		if(_instance == null){
			_instance = new BookDownloadDao(context);
		}
		return _instance;
	}
	
	@Override
	protected final int fillValues(ContentValues values, Object entry) {
		BookDownload d = (BookDownload)entry;
		values.put("date", d.date);
		values.put("key", d.key);
		values.put("content", d.content);
		values.put("parentKey", d.parentKey);
		return d.id;
	}
	
	@Override
	public final void deleteById(int id) {
		open2();
		db.delete(tableName,"id='"+id+"'",null);
		close();
	}

	public final void addOrUpdate(BookDownload entry) {
		PersianDate pc = PersianCalendar.getToday();
		entry.date = pc.toString();
		BookDownload e = (BookDownload)findByKey(entry.key);
		if(e!=null){
			// Reusing the stored id makes update overwrite the existing row for this key instead
			// of adding a second one.
			entry.id = e.id;
			update(entry);
		}else{
			insert(entry);
		}
	}
	
	public final DbRecord findByKey(String key) {
		BookDownload test = new BookDownload();
		// Quotes are doubled for the SQL literal, so a key O'Neil is matched as 'O''Neil'. Only
		// the first matching row is read, and null means there was no row.
		Cursor cursor = query("id,key,date,content,parentKey","key='"+key.replace("'","''")+"'","");
		BookDownload dwn = (BookDownload)test.copy();
		if(cursor.moveToNext()==true){
			dwn.readCursor(cursor);
			cursor.close();
			close();
			return dwn;
		}else{
			cursor.close();
			close();
			return null;
		}
	}

	public final void deleteByKey(String key) {
		open2();
		db.delete(tableName,"key=?",new String[]{key});
		close();
		SearchTable.getInstance(context).deleteBySearchId(key);
	}

	private void collectChildren(String parent,Vector ret){
		Vector vec = queryWhere("parentKey='"+parent.replace("'","''")+"'");
		Enumeration e = vec.elements();
		while(e.hasMoreElements()){
			BookDownload dl = (BookDownload)e.nextElement();
			ret.addElement(dl);
			// Recursion is depth first: a child is added, then all of its descendants, before its
			// next sibling. The starting key itself is never added.
			collectChildren(dl.key,ret);
		}
	}

	public final Vector findChildren(String key) {
		Vector vec = new Vector();
		collectChildren(key,vec);
		return vec;
	}

	public final void deleteWithChildren(String key) {
		SearchTable.getInstance(context).deleteBySearchId(key);
		// Removes the rows whose parentKey is exactly key, one level down, before the row itself
		// is deleted.
		execSql("DELETE FROM "+tableName+" WHERE parentKey='"+key.replace("'","''")+"'");
		deleteByKey(key);
	}
}
