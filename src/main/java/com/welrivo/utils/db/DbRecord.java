/*
 * A row type that RecordTable uses as a prototype. createRecord copies the prototype and readFrom
 * fills the copy from the cursor. Each step goes through an overridable method that defaults to
 * the simpler columns/readCursor pair.
 */
package com.welrivo.utils.db;

import android.database.Cursor;

/**
 * One table row. An instance also serves RecordTable as a prototype: getColumns gives the select
 * list, createRecord a fresh row and readFrom fills that row from the cursor.
 *
 * A subclass describes its row either with columns() and readCursor(Cursor), or by overriding
 * getColumns() and load(Cursor) directly. The cursor columns arrive in the order of the select
 * list.
 */
public abstract class DbRecord {

	/**
	 * A new record with the same field values.
	 */
	public abstract DbRecord copy();

	/**
	 * Comma-separated select list, e.g. "id,title". "*" unless overridden.
	 */
	public String columns() {
		return "*";
	}

	/**
	 * Reads the fields from the cursor's current row. Does nothing unless overridden.
	 */
	public void readCursor(Cursor cursor) {
	}

	public String getColumns() {
		return columns();
	}

	public void load(Cursor cursor) {
		readCursor(cursor);
	}

	/**
	 * Fields that load does not overwrite keep the prototype's values, because the new row starts
	 * as a copy of it.
	 */
	public final DbRecord createRecord() {
		return copy();
	}

	public final void readFrom(Cursor cursor) {
		load(cursor);
	}
}
