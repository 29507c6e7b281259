/*
 * Callback for the end of a drag in DragSortListView, given the old and new row positions.
 */
package com.welrivo.UI.widget.listviewdragable;

/**
 * Told by DragSortListView when a dragged row is let go: the row that was at from is to end up at
 * position to.
 */
public interface DropListener {
	void drop(int from, int to);
}
