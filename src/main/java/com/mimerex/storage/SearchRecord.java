/*
 * Holds one row of the Searchs table: a numeric id, a SearchId string, a fieldKey and a title,
 * read by column position in the order columns() lists.
 */
package com.mimerex.storage;

import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;

final public class SearchRecord extends DbRecord {

    /**
     * SearchTable.syncDownloads puts one of these prefixes in front of a number to build fieldKey.
     */
    public static String CATEGORY_PREFIX = "C", TOPIC_PREFIX = "T";

    public int id;
    public String searchId, fieldKey, title;

    @Override
    public DbRecord copy() {
        final SearchRecord rec = new SearchRecord();
        rec.id = id;
        rec.searchId = searchId;
        rec.fieldKey = fieldKey;
        rec.title = title;
        return rec;
    }

    @Override
    public void readCursor(final Cursor cr) {
        id = cr.getInt(0);
        searchId = cr.getString(1);
        fieldKey = cr.getString(2);
        title = cr.getString(3);
    }

    @Override
    public String columns() {
        return "id,SearchId,fieldKey,title";
    }

    @Override
    public Object clone() {
        return copy();
    }

}
