/*
 * On the UI thread, opens FlightListPage with the tapped date entry's link value as the "link"
 * extra, or an empty string if absent, and plays a slide-up transition.
 */
package com.mimerex.components.travel;

import android.content.Intent;

import com.mimerex.AnimationResIds;
import com.mimerex.style.ResourceUtils;

final class OpenFlightListRunnable implements Runnable {
	final FlightDetailsResponseHandler parent;

	OpenFlightListRunnable(FlightDetailsResponseHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(parent.parent.dialog.page, FlightListPage.class);
		intent.putExtra("link", ResourceUtils.getStringOr(parent.item, "link", ""));
		parent.parent.dialog.page.startActivity(intent);
		// This must follow startActivity to apply to that transition.
		parent.parent.dialog.page.overridePendingTransition(AnimationResIds.slide_up_in, AnimationResIds.slide_up_out);
	}
}
