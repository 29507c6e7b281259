/*
 * Holds one row of the readcontinue table: a page id, title, key, timestamp string, saved scroll
 * offset and ordering index. readCursor and columns must agree on column order, and copy and clone
 * return field-by-field duplicates.
 */
package com.mimerex.storage;

import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;

public final class ReadContinueRecord extends DbRecord {

    public int rowId;
    public String pageId, dateTime, title, key;
    public int lastReadScrollTop;
    public int orderIndex;

    @Override
    public DbRecord copy() {
        final ReadContinueRecord rec = new ReadContinueRecord();
        rec.rowId = rowId;
        rec.dateTime = dateTime;
        rec.lastReadScrollTop = lastReadScrollTop;
        rec.title = title;
        rec.pageId = pageId;
        rec.orderIndex = orderIndex;
        rec.key = key;
        return rec;
    }

    @Override
    public void readCursor(final Cursor cr) {
        // Indexes 0 to 6 follow the order given by columns(), so a column added there must be read
        // here at the same position.
        rowId = cr.getInt(0);
        pageId = cr.getString(1);
        dateTime = cr.getString(2);
        title = cr.getString(3);
        lastReadScrollTop = cr.getInt(4);
        orderIndex = cr.getInt(5);
        key = cr.getString(6);
    }

    @Override
    public String columns() {
        return "id,pageID,dateTime,title,lastReadScrollTop,orderIndex,key";
    }

    @Override
    public Object clone() {
        return copy();
    }

}
