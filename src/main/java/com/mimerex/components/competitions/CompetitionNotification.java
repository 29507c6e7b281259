/*
 * Maps one row of the CompetitionsNotification table: a reminder for a page, with its key, message
 * and show time. readCursor reads columns by position in the order that columns() lists them, and
 * clone delegates to copy.
 */
package com.mimerex.components.competitions;

import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;

public final class CompetitionNotification extends DbRecord {

    public int id;
    public String key;
    /**
     * showAttDate holds milliseconds as text; CompetitionsView writes the current time plus the
     * wait time here.
     */
    public String showAttDate;
    public String message;
    public String pageId;

    @Override
    public final DbRecord copy() {
        CompetitionNotification notification = new CompetitionNotification();
        notification.id = id;
        notification.key = key;
        notification.showAttDate = showAttDate;
        notification.message = message;
        notification.pageId = pageId;
        return notification;
    }

    @Override
    public final void readCursor(Cursor cursor) {
        this.id = cursor.getInt(0);
        this.key = cursor.getString(1);
        this.showAttDate = cursor.getString(2);
        this.message = cursor.getString(3);
        this.pageId = cursor.getString(4);
    }

    @Override
    public final String columns() {
        return "id,key,showAttDate,message,pageId";
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
