/*
 * Reads and writes CompetitionNotification rows in the CompetitionsNotification table, keyed by
 * id, through one shared instance.
 */
package com.mimerex.components.competitions;

import android.content.ContentValues;
import android.content.Context;

import com.welrivo.utils.db.RecordTable;

public final class CompetitionNotificationDb extends RecordTable {

    private static CompetitionNotificationDb instance;

    private CompetitionNotificationDb(Context context) {
        super("CompetitionsNotification", "id", new CompetitionNotification(), context);
    }

    /**
     * The constructor is private, so this is the only way to get the table; the context from the
     * first call is the one kept.
     */
    public static CompetitionNotificationDb getInstance(Context context) {
        if (instance == null) {
            instance = new CompetitionNotificationDb(context);
        }
        return instance;
    }


    @Override
    protected final int fillValues(ContentValues values, Object item) {
        CompetitionNotification notification = (CompetitionNotification) item;
        // id is not written as a column value; it is returned instead.
        values.put("showAttDate", notification.showAttDate);
        values.put("key", notification.key);
        values.put("message", notification.message);
        values.put("pageId", notification.pageId);
        return notification.id;
    }

    @Override
    public final void deleteById(int rowId) {
        // Opens the table, deletes the row whose id matches, then closes it again.
        open2();
        db.delete(tableName, "id='" + rowId + "'", null);
        close();
    }

}
