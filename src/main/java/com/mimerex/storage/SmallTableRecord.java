/*
 * Holds one row of the smalTables table: an id, a table name and a fieldsValues string. The fields
 * object is not read from the database; SmallTableTable.findRecords fills it by parsing
 * fieldsValues.
 */
package com.mimerex.storage;

import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;

import org.json.JSONObject;

public class SmallTableRecord extends DbRecord {

    public int id;
    public JSONObject fields;
    public String fieldsValues, tableName;

    @Override
    public DbRecord copy() {
        final SmallTableRecord rec = new SmallTableRecord();
        rec.id = id;
        rec.fieldsValues = fieldsValues;
        rec.tableName = tableName;
        return rec;
    }

    @Override
    public void readCursor(final Cursor cr) {
        id = cr.getInt(0);
        tableName = cr.getString(1);
        fieldsValues = cr.getString(2);
    }

    @Override
    public String columns() {
        return "id,tableName,fieldsValues";
    }

    @Override
    public Object clone() {
        return copy();
    }

}
