/*
 * Persists test results per index id. Besides the shared instance the constructor is public, so
 * the sync code creates its own instances.
 */
package com.mimerex.storage;

import android.content.ContentValues;
import android.content.Context;

import java.util.Vector;

import com.welrivo.utils.db.RecordTable;

public final class TestingDao extends RecordTable {
	private static TestingDao _instance = null;
	public TestingDao(Context context) {
		super("bookTesting","id",new TestingRecord(),context);
	}
	
	public static TestingDao getInstance(Context context){
		if(_instance == null){
			_instance = new TestingDao(context);
		}
		return _instance;
	}

	@Override
	protected final int fillValues(ContentValues values, Object entry) {
		TestingRecord e = (TestingRecord)entry;
		// The time goes in as text and isSync as 1 or 0, which TestingRecord.readCursor parses
		// back.
		values.put("testingDateTime", ""+e.testingDateTime);
		values.put("indexId", e.indexId);
		values.put("grade", ""+e.grade);
		values.put("state", e.state);
		values.put("failCount", e.failCount);
		values.put("allTestIndexArray", e.allTestIndexArray);
		values.put("userTestIndexArray", e.userTestIndexArray);
		values.put("isSync",e.isSync?1:0);
		return e.id;
	}
	
	@Override
	public final void deleteById(int id) {
		open2();
		db.delete(tableName,"id='"+id+"'",null);
		close();
	}

	public final TestingRecord findByIndexId(String indexId) {
		Vector ret = queryWhere("indexId='"+indexId.replace("'","''")+"'");
		// Only the first row for the index id is returned, or null when there is none.
		if(ret.size()>0){
			return (TestingRecord)ret.elementAt(0);
		}
		return null;
	}
}
