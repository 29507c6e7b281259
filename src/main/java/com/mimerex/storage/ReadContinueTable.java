/*
 * Stores ReadContinueRecord rows in the readcontinue table through one shared instance. save gives
 * each record an orderIndex one above the current maximum before handing it to the base class.
 */
package com.mimerex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrivo.utils.db.RecordTable;

public final class ReadContinueTable extends RecordTable {

    private static ReadContinueTable instance;

    private ReadContinueTable(final Context context) {
        super("readcontinue", "id", new ReadContinueRecord(), context);
    }

    /**
     * Lazily creates the single instance; the context from the first call is the one the table
     * keeps.
     */
    public static ReadContinueTable getInstance(final Context context) {
        if (instance == null) {
            instance = new ReadContinueTable(context);
        }
        return instance;
    }

    @Override
    protected final int fillValues(final ContentValues cv, final Object recordObj) {
        final ReadContinueRecord rec = (ReadContinueRecord) recordObj;
        cv.put("dateTime", rec.dateTime);
        cv.put("pageID", rec.pageId);
        cv.put("title", rec.title);
        cv.put("lastReadScrollTop", rec.lastReadScrollTop);
        cv.put("orderIndex", rec.orderIndex);
        cv.put("key", rec.key);
        // The id column is left out of the values; the row id is returned instead.
        return rec.rowId;
    }

    @Override
    public final void save(final Object rec) {
        final ReadContinueRecord rcr = (ReadContinueRecord) rec;

        // new entries are placed after the highest existing order index
        final Cursor cr = query("MAX(orderIndex) as mx", "", "");
        if (cr.moveToNext()) {
            // Example: if the largest stored orderIndex is 7, the record gets 8, replacing
            // whatever orderIndex it carried.
            rcr.orderIndex = cr.getInt(0) + 1;
        }
        cr.close();

        super.save(rec);
    }

    @Override
    public final void deleteById(final int id) {
        open2();
        db.delete(tableName, "id='" + id + "'", null);
        close();
    }

}
