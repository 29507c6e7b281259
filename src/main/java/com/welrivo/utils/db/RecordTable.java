/*
 * Reads rows into DbRecord objects: rowFactory supplies the column list and creates a fresh record
 * per row, which fills itself from the cursor. queryRows collects the records in cursor order,
 * then closes both cursor and connection.
 */
package com.welrivo.utils.db;

import android.content.Context;
import android.database.Cursor;

import java.util.Vector;

public abstract class RecordTable extends DatabaseTable {

	protected DbRecord rowFactory;

	// ctor ========================================
	public RecordTable(String tableName, String keyColumn, DbRecord rowFactory, Context context) {
		super(context);
		this.tableName = tableName;
		this.keyColumn = keyColumn;
		this.rowFactory = rowFactory;
	}

	// public ======================================
	public final Vector queryRows(String where, String order) {
		final Vector result = new Vector();
		final Cursor c = query(rowFactory.getColumns(), where, order);
		while (c.moveToNext()) {
			final DbRecord row = rowFactory.createRecord();
			row.readFrom(c);
			result.add(row);
		}
		c.close();
		close();
		return result;
	}

	final public Vector queryWhere(String where) {
		// An empty order adds no ORDER BY.
		return queryRows(where, "");
	}
}
