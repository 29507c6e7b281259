/*
 * Opens the city search dialog with the page's style and the agency's id and key, which the dialog
 * takes for its lookups.
 */
package com.mimerex.components.travel;

import android.view.View;

import com.mimerex.components.travel.city.TravelSearchDialog;

/** Opens the city picker with the agency's id and key. */
final class SearchButtonClickListener implements View.OnClickListener {
	final TravelAgencyFirstPage page;

	SearchButtonClickListener(TravelAgencyFirstPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		new TravelSearchDialog(page.activity, page.style, page.id, page.key).show();
	}
}
