/*
 * Sorts the page's flight list in place by ascending price and tells the adapter to redraw, so the
 * order lasts until another sort.
 */
package com.mimerex.components.travel;

import android.view.View;

import java.util.Collections;

final class SortByPriceClickListener implements View.OnClickListener {
	final FlightListPage page;

	SortByPriceClickListener(FlightListPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		Collections.sort(page.pageList, new PriceComparator(page));
		page.adapter.notifyDataSetChanged();
	}
}
