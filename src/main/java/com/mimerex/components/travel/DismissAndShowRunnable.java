/*
 * On the UI thread, makes the first page's main view visible again, closes the page's dialog and
 * then shows the given message.
 */
package com.mimerex.components.travel;

import android.view.View;

import com.mimerex.ViewIds;

final class DismissAndShowRunnable implements Runnable {
	final TravelAgencyFirstPage page;
	final String message;

	DismissAndShowRunnable(TravelAgencyFirstPage page, String message) {
		this.page = page;
		this.message = message;
	}

	@Override
	public final void run() {
		page.activity.findViewById(ViewIds.travel_agency_first_page).setVisibility(View.VISIBLE);
		page.dialog.dismiss();
		TravelAgencyFirstPage.showMessage(page, message);
	}
}
