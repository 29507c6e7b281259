/*
 * Handles the server's reply to a testing upload started by sendTestings; the activity it holds
 * must be a FirstPage for the message call.
 */
package com.mimerex.components.competitions;

import android.app.Activity;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import java.util.Vector;

final class TestingSyncCallback implements ResultCallback {
    final Activity activity;

    TestingSyncCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(NetworkResponse result, String content) {
        // Only a reply that parses above zero counts as success. Then every row still unsynced is
        // flagged and saved, the reply replaces "???" in the success message, and the screen goes
        // back on the UI thread. Any other reply changes nothing.
        if(content != null && CommonUtils.parseInt(content, 0) > 0) {
            CompetitionTestingDb db = new CompetitionTestingDb(activity);
            Vector v = db.queryWhere("isSync<=0");
            for(Object o : v) {
                CompetitionTesting testing = (CompetitionTesting) o;
                testing.synced = true;
                db.update(testing);
            }
            ((FirstPage) activity).showMessage(activity.getString(StringIds.save_success).replace("???", content));
            activity.runOnUiThread(new ActivityBackTask(this));
        }
    }
}
