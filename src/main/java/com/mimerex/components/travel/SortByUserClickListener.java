/*
 * Sorts the page's flight list in place by its numeric user value and tells the adapter to redraw,
 * so the order lasts until another sort.
 */
package com.mimerex.components.travel;

import android.view.View;

import java.util.Collections;

final class SortByUserClickListener implements View.OnClickListener {
	final FlightListPage page;

	SortByUserClickListener(FlightListPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		Collections.sort(page.pageList, new UserComparator(page));
		page.adapter.notifyDataSetChanged();
	}
}
