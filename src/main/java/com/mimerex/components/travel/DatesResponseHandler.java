/*
 * Receives the dates response for a route. It hides the progress indicator and shows an internet
 * error when no body arrived. Otherwise it passes the body and the stored city values to a
 * runnable on the UI thread that opens the date dialog.
 */
package com.mimerex.components.travel;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class DatesResponseHandler implements ResultCallback {
	final TravelAgencyFirstPage page;
	final String fromCityCode;
	final String toCityCode;

	DatesResponseHandler(TravelAgencyFirstPage page, String fromCityCode,
			String toCityCode) {
		this.page = page;
		this.fromCityCode = fromCityCode;
		this.toCityCode = toCityCode;
	}

	@Override
	public void onResult(final NetworkResponse connection, final String data) {
		connection.hideProgress();
		if (data == null) {
			page.activity.showMessage(page.activity.getString(StringIds.internet_error));
			return;
		}
		// The dialog must be built on the UI thread, so its creation is posted there.
		page.activity.runOnUiThread(new ShowDatesDialogRunnable(this, data));
	}
}
