/*
 * Remove callback for the draggable list: looks up the record at the removed position and drops it
 * from the adapter and the items vector, without reloading.
 */
package com.mimerex.components;

import com.welrivo.UI.widget.listviewdragable.ItemRemoveListener;
import com.welrivo.utils.db.DbRecord;

final class RemoveListener implements ItemRemoveListener {
	final SortableList list;

	RemoveListener(SortableList list) {
		this.list = list;
	}

	@Override
	public final void remove(int whichWasRemoved) {
		DbRecord record = list.adapter.getEntry(whichWasRemoved);
		list.adapter.removeEntry(record);
	}
}
