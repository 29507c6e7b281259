package com.mimerex.components;

import android.view.View;

final class CellLongClickListener implements View.OnLongClickListener {
	final AppListAdapter adapter;

	final int position;
	final SelectionTracker cell;
	final String text;

	CellLongClickListener(AppListAdapter paramWesternValueListView, int position,
			SelectionTracker paramSelectionTracker, String text) {
		this.adapter = paramWesternValueListView;
		this.position = position;
		this.cell = paramSelectionTracker;
		this.text = text;
	}

	@Override
	public final boolean onLongClick(View paramView) {
		// No mark style means selection is off; returning false passes the long press on.
		if (adapter.listView.shareStyle == null) {
			return false;
		}
		// The label's value is its column index, set when the row was built.
		this.cell.setSelectedBook((Integer) ((Label) paramView).value);
		this.cell.setListView(adapter.listView);
		this.cell.setAnchor(paramView);
		this.cell.setTitle(this.text);
		this.cell.setPosition(this.position);
		this.cell.toggleSelection();
		adapter.listView.pending = this.cell.getSelections();
		// A long press turns on selection mode, after which plain clicks toggle cells too.
		adapter.listView.selectionActive = true;
		adapter.listView.invalidateSelection();
		return true;
	}
}
