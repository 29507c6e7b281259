package com.mimerex.components;

import android.view.View;

/**
 * Shared click listener of AppListAdapter's cells: runs the list's own item click for the cell's
 * row, then opens the list's nextPageId, unless it is "" or "-".
 */
final class ListRowClickListener implements View.OnClickListener {
	final AppListAdapter adapter;

	ListRowClickListener(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		AppListView listView = adapter.listView;
		// The cells take the touch, so ListView never reports the row click by itself.
		int position = listView.getPositionForView(view);
		listView.performItemClick(view, position, position);
		if (listView.nextPageId.length() > 0 && !listView.nextPageId.equals("-")) {
			listView.page.openPage(listView.nextPageId);
		}
	}
}
