/*
 * Holds one reading-progress row, maps it to and from a cursor and renders it as JSON for upload.
 * The JSON leaves out isSync. SyncCallback finds each pending row's JSON text in what was sent to
 * decide which rows to mark as synced.
 */
package com.mimerex.storage;

import android.database.Cursor;
import android.text.format.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.DbRecord;

public final class EducationRecord extends DbRecord {
	public int id;
	public long lastReadDateTime;
	public int lastReadSubSection;
	public String lastReadSubSectionTitle;
	public String readPercent;
	public String pageId;
	public int state;
	public int previousSubSection;
	public boolean isSync = false;
	
	@Override
	public final DbRecord copy() {
		EducationRecord entry = new EducationRecord();
		entry.id = id;
		entry.lastReadDateTime = lastReadDateTime;
		entry.lastReadSubSection = lastReadSubSection;
		entry.pageId = pageId;
		entry.state = state;
		entry.previousSubSection = previousSubSection;
		entry.isSync = isSync;
		entry.lastReadSubSectionTitle = lastReadSubSectionTitle;
		entry.readPercent = readPercent;
		return entry;
	}
	@Override
	public final void readCursor(Cursor cursor) {
		id = cursor.getInt(0);
		pageId = cursor.getString(1);
		// The time is stored as text, so it is parsed back into epoch milliseconds here.
		lastReadDateTime = CommonUtils.parseLong(cursor.getString(2));
		lastReadSubSection = CommonUtils.parseInt(cursor.getString(3),1);
		state = (int)cursor.getInt(4);
		previousSubSection = (int)cursor.getInt(5);
		lastReadSubSectionTitle = cursor.getString(6);
		// Any stored value above 0 counts as synced, matching the 1 or 0 that EducationDao writes.
		isSync = cursor.getInt(7)>0;
		readPercent = cursor.getString(8);
	}
	@Override
	public final String columns() {
		// This order fixes the cursor indexes used in readCursor, from id at 0 to readPercent at
		// 8.
		return "id,pageID,lastReadDateTime,lastReadSubSection,state,previousSubSection,lastReadSubSectionTitle,isSync,readPercent";
	}
	public final JSONObject toJson() {
		JSONObject jobj = new JSONObject();
		// A JSONException is swallowed, so the object comes back holding only the keys added
		// before it.
		try {
		jobj.put("id", id);
		jobj.put("pageID", pageId);
		// Epoch milliseconds are formatted in device local time. "HH" is the 24-hour hour, so
		// 14:05:09 is sent as 14:05:09.
		jobj.put("lastReadDateTime", (String)DateFormat.format("yyyy-MM-dd HH:mm:ss",new Date(lastReadDateTime)));
		jobj.put("lastReadSubSection", lastReadSubSection);
		jobj.put("state", state);
		jobj.put("previousSubSection", previousSubSection);
		jobj.put("lastReadSubSectionTitle", lastReadSubSectionTitle);
		jobj.put("readPercent", readPercent);
		} catch (JSONException e) {
		}
		return jobj;
	}
	@Override
	public final Object clone() {
		return copy();
	}
}
