/*
 * Callback given the position of a row taken out of a drag-sortable list.
 */
package com.welrivo.UI.widget.listviewdragable;

/**
 * Told that the row at position which has been taken out of a drag-sortable list.
 */
public interface ItemRemoveListener {
	void remove(int which);
}
