/*
 * Stores small named tables as rows of the smalTables table, each row carrying its values as JSON
 * text in fieldsValues. findRecords loads every row for one table name, parses the JSON into the
 * record's fields object and keeps the rows whose chosen field matches the criterion, or all rows
 * when no field is given.
 */
package com.mimerex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrivo.utils.db.RecordTable;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

final public class SmallTableTable extends RecordTable {

    private static SmallTableTable instance;

    private SmallTableTable(final Context context) {
        super("smalTables", "id", new SmallTableRecord(), context);
    }

    public static SmallTableTable getInstance(final Context context) {
        if (instance == null) {
            instance = new SmallTableTable(context);
        }
        return instance;
    }

    @Override
    protected final int fillValues(final ContentValues cv, final Object recordObj) {
        final SmallTableRecord rec = (SmallTableRecord) recordObj;
        cv.put("fieldsValues", rec.fieldsValues);
        cv.put("tableName", rec.tableName);
        return rec.id;
    }

    public final Vector findRecords(final String tableName, final String criteryField, String criteryvalue) {
        final Vector records = new Vector();
        final SmallTableRecord cloneRec = new SmallTableRecord();
        // Quotes are doubled so the name fits inside the SQL string literal.
        final String quotedName = tableName == null ? null : tableName.replace("'", "''");
        final Cursor cur = super.query("id,tableName,fieldsValues", "tableName='" + quotedName + "'", "");
        while (cur.moveToNext()) {
            final SmallTableRecord rec = (SmallTableRecord) cloneRec.copy();
            rec.readCursor(cur);
            try {
                // A parse failure is ignored and leaves fields unset.
                rec.fields = new JSONObject(rec.fieldsValues);
            } catch (JSONException ex) {
            }

            if (criteryField != null && criteryField.length() > 0) {
                try {
                    final String fieldValue = rec.fields.getString(criteryField);
                    // A value starting with % matches when the field contains the rest; otherwise
                    // the field must equal it exactly, e.g. %ab matches cabd, while ab matches
                    // only ab. A missing field throws JSONException and the row is skipped.
                    if (criteryvalue.startsWith("%") ? (fieldValue.indexOf(criteryvalue.substring(1)) >= 0) : fieldValue.compareTo(criteryvalue) == 0) {
                        records.addElement(rec);
                    }
                } catch (JSONException ex) {
                }
            } else {
                records.addElement(rec);
            }
        }
        cur.close();
        this.close();
        return records;
    }
}
