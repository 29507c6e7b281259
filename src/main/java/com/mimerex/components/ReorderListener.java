/*
 * Drop callback for the draggable list: moves the dragged record to its new position in the
 * adapter and the items vector, then reloads the list.
 */
package com.mimerex.components;

import com.welrivo.UI.widget.listviewdragable.DropListener;
import com.welrivo.utils.db.DbRecord;

final class ReorderListener implements DropListener {
	final SortableList list;

	ReorderListener(SortableList list) {
		this.list = list;
	}

	@Override
	public final void drop(int fromPosition, int toPosition) {
		// A drop on the same position changes nothing. Example: moving 2 to 0 removes the record,
		// then inserts it at index 0.
		if (fromPosition != toPosition) {
			DbRecord record = list.adapter.getEntry(fromPosition);
			list.adapter.removeEntry(record);
			list.adapter.insertEntry(record, toPosition);
			list.reload();
		}
	}
}
