/*
 * Tap on a list cell: in selection mode it toggles the cell in the shared SelectionTracker;
 * otherwise it behaves like a plain row tap.
 */
package com.mimerex.components;

import android.view.View;

final class CellClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	final int position;
	final SelectionTracker cell;
	final String cellValue;

	CellClickListener(AppListAdapter listView, int position,
			SelectionTracker cell, String cellValue) {
		this.adapter = listView;
		this.position = position;
		this.cell = cell;
		this.cellValue = cellValue;
	}

	@Override
	public final void onClick(View view) {
		// Selection mode is turned on by CellLongClickListener. The tracker needs list, anchor,
		// title and position set before toggleSelection, and the resulting selections are copied
		// into pending.
		if (adapter.listView.selectionActive) {
			cell.setSelectedBook((Integer) ((Label) view).value);
			cell.setListView(adapter.listView);
			cell.setAnchor(view);
			cell.setTitle(this.cellValue);
			cell.setPosition(this.position);
			cell.toggleSelection();
			adapter.listView.pending = this.cell.getSelections();
			adapter.listView.invalidateSelection();
			return;
		}
		adapter.itemClickListener.onClick(view);
	}
}
