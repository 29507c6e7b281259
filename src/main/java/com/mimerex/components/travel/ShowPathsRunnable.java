/*
 * Runs on the UI thread once tabs is parsed. It labels the tab buttons, reveals the page, closes
 * the wait dialog and lists the first tab's routes.
 */
package com.mimerex.components.travel;

import android.view.View;

import com.mimerex.ViewIds;
import com.mimerex.style.ResourceUtils;

/** Names the tabs after the origins of the routes answer and shows the first tab. */
final class ShowPathsRunnable implements Runnable {
	final TravelAgencyFirstPage page;

	ShowPathsRunnable(TravelAgencyFirstPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		for (int i = 0; i < page.tabButtons.length; i++) {
			page.tabButtons[i].setText(ResourceUtils.getStringOr(page.tabs.optJSONObject(i), "title", ""));
			// There are always three buttons: with two tabs the third is hidden, and tabs after
			// the third get no button.
			page.tabButtons[i].setVisibility(i < page.tabs.length() ? View.VISIBLE : View.GONE);
		}
		page.findViewById(ViewIds.travel_agency_first_page).setVisibility(View.VISIBLE);
		page.dialog.dismiss();
		page.selectedIndex = 0;
		page.showPath(0);
		page.selectButton(page.tabButtons[0]);
	}
}
