/*
 * Persists reading progress per page and can start a background upload of unsynced progress.
 * Besides the shared instance the constructor is public, so the sync code opens its own instances.
 */
package com.mimerex.storage;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import java.util.Vector;

import com.welrivo.utils.db.RecordTable;
import com.mimerex.style.ResourceUtils;

public final class EducationDao extends RecordTable {
	private static EducationDao _instance = null;
	public EducationDao(Context context) {
		super("bookEducation","id",new EducationRecord(),context);
	}
	
	public static EducationDao getInstance(Context context){
		if(_instance == null){
			_instance = new EducationDao(context);
		}
		return _instance;
	}


	@Override
	protected final int fillValues(ContentValues values, Object entry) {
		EducationRecord e = (EducationRecord)entry;
		// The time and subsection are written as text and isSync as 1 or 0.
		// EducationRecord.readCursor parses them back.
		values.put("lastReadDateTime", ""+e.lastReadDateTime);
		values.put("pageID", e.pageId);
		values.put("lastReadSubSection", ""+e.lastReadSubSection);
		values.put("state", e.state);
		values.put("previousSubSection", e.previousSubSection);
		values.put("lastReadSubSectionTitle", e.lastReadSubSectionTitle);
		values.put("readPercent", e.readPercent);
		values.put("isSync", e.isSync?1:0);
		return e.id;
	}
	
	@Override
	public final void deleteById(int id) {
		open2();
		db.delete(tableName,"id='"+id+"'",null);
		close();
	}

	public final EducationRecord findByPageId(String pageId) {
		Vector ret = queryWhere("pageID='"+pageId.replace("'","''")+"'");
		if(ret.size()>0){
			// Only the first row for the page is returned, or null when there is none.
			return (EducationRecord)ret.elementAt(0);
		}
		return null;
	}

	
	public static void syncInBackground(String url,Activity activity){
		// Nothing starts unless the login check passes. The upload then runs on a new thread, off
		// the caller's thread.
		if(ResourceUtils.checkLoggedIn(activity,false)==false)
			return;
		new Thread(new SyncUploader(activity,url)).start();
	}
}
