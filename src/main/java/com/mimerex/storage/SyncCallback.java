package com.mimerex.storage;

import java.util.Enumeration;
import java.util.Vector;

import com.welrivo.network.NetworkResponse;
import com.mimerex.download.ResultCallback;

/**
 * After a successful upload, sets isSync on every row of both tables that is still pending as it
 * was sent; a row saved or changed since then stays pending for the next sync.
 */
final class SyncCallback implements ResultCallback{
	final SyncUploader owner;
	SyncCallback(SyncUploader owner){
		this.owner = owner;
	}
	@Override
	public final void onResult(NetworkResponse response, String content) {
		// No reply, or any reply other than exactly "OK", leaves every row pending, so the next
		// sync sends it again.
		if(content==null  || content.compareTo("OK")!=0)
			return;
		//EducationDao
		EducationDao educationDao = new EducationDao(owner.activity);
		Vector vec = educationDao.queryWhere("isSync<=0");
		String sent = owner.educationsJson.toString();
		Enumeration e = vec.elements();
		while(e.hasMoreElements()){
			EducationRecord er = (EducationRecord)e.nextElement();
			if(sent.indexOf(er.toJson().toString())<0)
				continue;
			er.isSync = true;
			educationDao.update(er);
		}

		//TestingDao
		TestingDao testingDao = new TestingDao(owner.activity);
		vec = testingDao.queryWhere("isSync<=0");
		sent = owner.testingJson.toString();
		e = vec.elements();
		while(e.hasMoreElements()){
			TestingRecord tr = (TestingRecord)e.nextElement();
			if(sent.indexOf(tr.toJson().toString())<0)
				continue;
			tr.isSync = true;
			testingDao.update(tr);
		}
	}
	
}
