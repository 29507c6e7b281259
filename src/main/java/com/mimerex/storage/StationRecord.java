/*
 * Holds one row of the station table: an id plus latitude, longitude and name as strings, read by
 * position in the order columns() lists.
 */
package com.mimerex.storage;

import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;

final public class StationRecord extends DbRecord {

    public int id;
    public String lat, lon, name;

    @Override
    public DbRecord copy() {
        final StationRecord rec = new StationRecord();
        rec.id = id;
        rec.lon = lon;
        rec.lat = lat;
        rec.name = name;
        return rec;
    }

    @Override
    public void readCursor(final Cursor cr) {
        id = cr.getInt(0);
        lon = cr.getString(1);
        lat = cr.getString(2);
        name = cr.getString(3);

    }

    @Override
    public String columns() {
        return "id,lon,lat,name";
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public String toString() {
        // String conversion yields the station name, for example where the record is shown as
        // text.
        return this.name;
    }

}
