/*
 * Keeps ArrayAdapter's own storage and the SortableList items vector in step. Each insert or
 * remove changes both, while getCount, getItem and getView read the vector and the list. The
 * vector therefore sets every count and position, and callers such as the drag and delete
 * listeners index into it.
 */
package com.mimerex.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrivo.utils.db.DbRecord;

/**
 * Adapter for sortable list.
 */
public final class SortableAdapter extends ArrayAdapter {
	/**
	 * Sortable list instance.
	 */
	final SortableList list;

	/**
	 * Constructor.
	 */
	public SortableAdapter(SortableList list, Context context) {
		super(context, android.R.layout.simple_list_item_1);
		this.list = list;
	}

	/**
	 * Retrieves an entry of this adapter.
	 */
	public final DbRecord getEntry(int index) {
		// elementAt throws for an index outside the vector, so callers must pass a current
		// position.
		return (DbRecord) list.items.elementAt(index);
	}

	/**
	 * Removes an item from adapter.
	 */
	public final void removeEntry(DbRecord record) {
		// super.remove runs ArrayAdapter's own removal, not the override below, so there is no
		// loop back into removeEntry.
		super.remove(record);
		list.items.remove(record);
	}

	/**
	 * Inserts an item into adapter.
	 */
	public final void insertEntry(DbRecord record, int index) {
		// super.insert likewise skips the overriding insert; the vector gets the record at the
		// same index.
		super.insert(record, index);
		list.items.insertElementAt(record, index);
	}

	@Override
	public final int getCount() {
		// A list not yet loaded shows zero rows, not an error.
		if (list.items == null) {
			return 0;
		}
		return list.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Row views come entirely from SortableList.getItemView, so the layout passed to the
		// constructor is never used.
		return list.getItemView(position, convertView);
	}

	@Override
	public final void insert(Object object, int index) {
		insertEntry((DbRecord) object, index);
	}

	@Override
	public final void remove(Object object) {
		removeEntry((DbRecord) object);
	}
}
