/*
 * Holds one test-result row, maps it to and from a cursor and renders it as JSON for upload.
 * isSync is left out of the JSON. SyncCallback matches a pending row by finding its JSON text in
 * what was sent.
 */
package com.mimerex.storage;

import android.database.Cursor;
import android.text.format.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.DbRecord;

public final class TestingRecord extends DbRecord {
	public int id;
	public long testingDateTime;
	public String indexId;
	public String grade;
	public int state;
	public int failCount=0;
	public String userTestIndexArray;
	public String allTestIndexArray;
	public boolean isSync = false;
	
	@Override
	public final DbRecord copy() {
		TestingRecord entry = new TestingRecord();
		entry.id = id;
		entry.testingDateTime = testingDateTime;
		entry.grade = grade;
		entry.indexId = indexId;
		entry.state = state;
		entry.failCount = failCount;
		entry.userTestIndexArray = userTestIndexArray;
		entry.allTestIndexArray = allTestIndexArray;
		entry.isSync = isSync;
		return entry;
	}
	@Override
	public final void readCursor(Cursor cursor) {
		id = cursor.getInt(0);
		indexId = cursor.getString(1);
		// The time is stored as text and parsed back into epoch milliseconds.
		testingDateTime = CommonUtils.parseLong(cursor.getString(2));
		grade = cursor.getString(3);
		state = cursor.getInt(4);
		failCount = cursor.getInt(5);
		userTestIndexArray = cursor.getString(6);
		allTestIndexArray = cursor.getString(7);
		// Values above 0 count as synced, matching the 1 or 0 that TestingDao writes.
		isSync = cursor.getInt(8)>0;
	}
	@Override
	public final String columns() {
		// This order sets the cursor indexes in readCursor, from id at 0 to isSync at 8.
		return "id,indexId,testingDateTime,grade,state,failCount,userTestIndexArray,allTestIndexArray,isSync";
	}
	public final JSONObject toJson() {
		JSONObject jobj = new JSONObject();
		// A JSONException is swallowed, leaving an object with only the keys added before it.
		try {
		jobj.put("id", id);
		jobj.put("indexId", indexId);
		// Formatted in device local time with a 24-hour "HH", so 14:05:09 is sent as 14:05:09.
		jobj.put("testingDateTime", (String)DateFormat.format("yyyy-MM-dd HH:mm:ss",new Date(testingDateTime)));
		jobj.put("grade", grade);
		jobj.put("state", state);
		jobj.put("failCount", failCount);
		jobj.put("userTestIndexArray", userTestIndexArray);
		jobj.put("allTestIndexArray", allTestIndexArray);
		} catch (JSONException e) {
		}
		return jobj;
	}
	@Override
	public final Object clone() {
		return copy();
	}
}
