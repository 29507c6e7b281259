/*
 * Long press on a list cell starts selection mode. It toggles the cell into the shared
 * SelectionTracker, copies the selections into pending and sets selectionActive, so later taps
 * select as well.
 */
package com.mimerex.components;

import android.view.View;

final class CellLongClickListener implements View.OnLongClickListener {
	final AppListAdapter adapter;

	final int position;
	final SelectionTracker cell;
	final String text;

	CellLongClickListener(AppListAdapter adapter, int position,
			SelectionTracker cell, String text) {
		this.adapter = adapter;
		this.position = position;
		this.cell = cell;
		this.text = text;
	}

	@Override
	public final boolean onLongClick(View view) {
		// Returning false leaves the press unconsumed, so no selection starts while sharing is
		// off.
		if (adapter.listView.shareStyle == null) {
			return false;
		}
		this.cell.setSelectedBook((Integer) ((Label) view).value);
		this.cell.setListView(adapter.listView);
		this.cell.setAnchor(view);
		this.cell.setTitle(this.text);
		this.cell.setPosition(this.position);
		this.cell.toggleSelection();
		adapter.listView.pending = this.cell.getSelections();
		adapter.listView.selectionActive = true;
		adapter.listView.invalidateSelection();
		return true;
	}
}
