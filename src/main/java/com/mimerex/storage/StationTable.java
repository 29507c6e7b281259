/*
 * Maps StationRecord to the station table through one lazily created shared instance; fillValues
 * writes lat, lon and name and returns the id.
 */
package com.mimerex.storage;

import android.content.ContentValues;
import android.content.Context;

import com.welrivo.utils.db.RecordTable;

public final class StationTable extends RecordTable {

    private static StationTable instance;

    private StationTable(final Context context) {
        super("station", "id", new StationRecord(), context);
    }

    /**
     * The first caller's context builds the instance; later calls return it whatever context they
     * pass.
     */
    public static StationTable getInstance(final Context context) {
        if (instance == null) {
            instance = new StationTable(context);
        }
        return instance;
    }

    @Override
    protected final int fillValues(final ContentValues cv, final Object recordObj) {
        final StationRecord rec = (StationRecord) recordObj;
        cv.put("lat", rec.lat);
        cv.put("lon", rec.lon);
        cv.put("name", rec.name);
        return rec.id;
    }

}
