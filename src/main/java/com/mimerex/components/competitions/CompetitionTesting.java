/*
 * Holds one competition attempt for a page: question order, the user's answers, grade, state, fail
 * count, time and sync flag. readCursor reads columns by position in the order that columns()
 * lists them. toJson builds the upload entry, and copy and clone make a field-by-field duplicate.
 */
package com.mimerex.components.competitions;

import android.database.Cursor;
import android.text.format.DateFormat;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.DbRecord;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompetitionTesting extends DbRecord {

    /**
     * state above 0 marks a finished attempt, which CompetitionsView shows read-only; TimeoutTask
     * raises failCount on each timeout.
     */
    public int rowId, state, failCount = 0;
    /**
     * Milliseconds taken from System.currentTimeMillis().
     */
    public long testingTime;
    /**
     * The two index arrays are comma-separated integer lists such as "4,0,2".
     */
    public String grade, pageId, allTestIndexArray, userTestIndexArray;
    public boolean synced = false;

    @Override
    public final DbRecord copy() {
        CompetitionTesting testing = new CompetitionTesting();
        testing.rowId = rowId;
        testing.testingTime = testingTime;
        testing.grade = grade;
        testing.pageId = pageId;
        testing.state = state;
        testing.failCount = failCount;
        testing.userTestIndexArray = userTestIndexArray;
        testing.allTestIndexArray = allTestIndexArray;
        testing.synced = synced;
        return testing;
    }

    @Override
    public final void readCursor(Cursor cursor) {
        this.rowId = cursor.getInt(0);
        this.pageId = cursor.getString(1);
        // The column holds the time as decimal text, so it is parsed back into a long.
        this.testingTime = CommonUtils.parseLong(cursor.getString(2));
        this.grade = cursor.getString(3);
        this.state = cursor.getInt(4);
        this.failCount = cursor.getInt(5);
        this.userTestIndexArray = cursor.getString(6);
        this.allTestIndexArray = cursor.getString(7);
        // Any positive isSync value counts as synced.
        this.synced = cursor.getInt(8) > 0;
    }

    @Override
    public final String columns() {
        return "id,pageId,testingDateTime,grade,state,failCount,userTestIndexArray,allTestIndexArray,isSync";
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public final JSONObject toJson() {
        JSONObject result = new JSONObject();
        // A JSONException is swallowed, so the fields put before it are still returned.
        try {
            result.put("id", rowId);
            result.put("pageId", pageId);
            // "HH" is the 24-hour field, so a time of 14:05:09 is sent as 14:05:09. synced is not
            // included in the JSON.
            result.put("testingDateTime", (String) DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(testingTime)));
            result.put("grade", grade);
            result.put("state", state);
            result.put("failCount", failCount);
            result.put("userTestIndexArray", userTestIndexArray);
            result.put("allTestIndexArray", allTestIndexArray);
        } catch (JSONException e) {
        }
        return result;
    }
}
