/*
 * Uploads reading progress and test results that are not yet synced, on a background thread. run
 * needs a stored positive user id. It collects rows with isSync at or below 0 from both tables as
 * JSON arrays and posts them with the user id. The arrays stay in fields so SyncCallback can mark
 * only the rows that were sent once the server answers OK.
 */
package com.mimerex.storage;

import android.app.Activity;
import android.content.Context;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;

final class SyncUploader implements Runnable{
	final Activity activity;
	final String url;
	/** What the request sent, read by SyncCallback. */
	JSONArray educationsJson, testingJson;
	SyncUploader(Activity activity,String url){
		this.activity = activity;
		this.url = url;
	}
	private static JSONArray buildTestingJson(Context context){
		Vector vec = new TestingDao(context).queryWhere("isSync<=0");
		JSONArray jarr = new JSONArray();
		Enumeration e = vec.elements();
		int index=0;
		while(e.hasMoreElements()){
			TestingRecord tr = (TestingRecord)e.nextElement();
			try {
				// Positions run from 0 in query order. A failed put is only logged, and the index
				// still advances.
				jarr.put(index,tr.toJson());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			index++;
		}
		return jarr;
	}
	
	private static JSONArray buildEducationJson(Context context){
		Vector vec = new EducationDao(context).queryWhere("isSync<=0");
		JSONArray jarr = new JSONArray();
		Enumeration e = vec.elements();
		int index=0;
		while(e.hasMoreElements()){
			EducationRecord er = (EducationRecord)e.nextElement();
			try {
				jarr.put(index,er.toJson());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			index++;
		}
		return jarr;
	}
	@Override
	public final void run() {
		SettingsStore options = new SettingsStore(activity);
		String userId = options.getString("userID");
		int userID = CommonUtils.parseInt(userId,-1);
		// Without a positive numeric user id, nothing is uploaded.
		if(userID<=0)
			return;
		
		educationsJson = buildEducationJson(activity);
		testingJson = buildTestingJson(activity);
		// When both arrays are empty, no request is made.
		if(educationsJson.length()<=0 && testingJson.length()<=0)
			return;

		Vector pairs = new Vector();
		pairs.addElement(new RequestParam("userID",userId));
		pairs.addElement(new RequestParam("educations",educationsJson.toString()));
		pairs.addElement(new RequestParam("testing",testingJson.toString()));
		BaseDownloadTask dtask = new BaseDownloadTask(
				url,1,null,new SyncCallback(this),pairs);
		dtask.start();
	}
	
}
