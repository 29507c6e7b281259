/*
 * Sorts the page's flight list in place by ascending time of day and tells the adapter to redraw,
 * so the order lasts until another sort.
 */
package com.mimerex.components.travel;

import android.view.View;

import java.util.Collections;

final class SortByTimeClickListener implements View.OnClickListener {
	final FlightListPage page;

	SortByTimeClickListener(FlightListPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		Collections.sort(page.pageList, new TimeComparator(page));
		page.adapter.notifyDataSetChanged();
	}
}
