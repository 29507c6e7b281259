/*
 * Stores CompetitionTesting rows in the CompetitionsTesting table and uploads the ones not yet
 * synced. sendTestings needs a login and a positive userID. It collects rows with isSync<=0 as a
 * JSON array via getUnsynced and posts that array with the user id. TestingSyncCallback flags the
 * rows as synced when the server replies with a positive number.
 */
package com.mimerex.components.competitions;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.RecordTable;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;
import com.mimerex.style.ResourceUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public final class CompetitionTestingDb extends RecordTable {

    private static CompetitionTestingDb instance;

    public CompetitionTestingDb(Context context) {
        super("CompetitionsTesting", "id", new CompetitionTesting(), context);
    }

    /**
     * Creates one shared table object on first use; the context from the first call is kept. The
     * public constructor still allows separate instances, as getUnsynced and TestingSyncCallback
     * use.
     */
    public static CompetitionTestingDb getInstance(Context context) {
        if (instance == null) {
            instance = new CompetitionTestingDb(context);
        }
        return instance;
    }


    public static void sendTestings(String url, Activity activity) {
        if(!ResourceUtils.checkLoggedIn(activity, false)) {
            return;
        }
        SettingsStore settings = new SettingsStore(activity);
        String userId = settings.getString("userID");
        // A userID that does not come out above zero stops the upload.
        if(CommonUtils.parseInt(userId, -1) <= 0) {
            return;
        }
        JSONArray array = CompetitionTestingDb.getUnsynced(activity);
        // Nothing is sent when every row is already synced.
        if(array.length() <= 0) {
            return;
        }
        Vector params = new Vector();
        params.addElement(new RequestParam("userID", userId));
        params.addElement(new RequestParam("testing", array.toString()));
        // The request is sent with the user id and the JSON array as parameters, and the reply
        // goes to TestingSyncCallback.
        BaseDownloadTask task = new BaseDownloadTask(url, 1, null, new TestingSyncCallback(activity), params);
        task.start();
    }

    private static JSONArray getUnsynced(Context context) {
        Vector users = new CompetitionTestingDb(context).queryWhere("isSync<=0");
        JSONArray result = new JSONArray();
        int index = 0;
        // Rows go to consecutive array positions 0, 1, 2 and so on, in query order.
        for (CompetitionTesting u : (Vector<CompetitionTesting>) users) {
            try {
                result.put(index, u.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            index++;
        }
        return result;
    }

    @Override
    protected final int fillValues(ContentValues values, Object item) {
        CompetitionTesting competitionTesting = (CompetitionTesting) item;
        // testingTime is written as decimal text, so 1500 becomes "1500" and readCursor parses it
        // back. grade is also turned into text, so a null grade is stored as "null".
        values.put("testingDateTime", "" + competitionTesting.testingTime);
        values.put("pageId", competitionTesting.pageId);
        values.put("grade", "" + competitionTesting.grade);
        values.put("state", Integer.valueOf(competitionTesting.state));
        values.put("failCount", Integer.valueOf(competitionTesting.failCount));
        values.put("allTestIndexArray", competitionTesting.allTestIndexArray);
        values.put("userTestIndexArray", competitionTesting.userTestIndexArray);
        // synced is stored as 1 or 0; readers count any value above 0 as synced.
        values.put("isSync", Integer.valueOf(competitionTesting.synced ? 1 : 0));
        return competitionTesting.rowId;
    }

    @Override
    public final void deleteById(int rowId) {
        // Opens the table, deletes the row whose id matches, then closes it again.
        open2();
        db.delete(tableName, "id='" + rowId + "'", null);
        close();
    }

}
