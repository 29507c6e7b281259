/*
 * Receives the flight list response for a tapped date. It hides the progress indicator the
 * listener showed and reports an internet error when no body arrived. Otherwise it opens the
 * flight list page on the UI thread.
 */
package com.mimerex.components.travel;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import org.json.JSONObject;

final class FlightDetailsResponseHandler implements ResultCallback {
	final JSONObject item;
	final DateItemClickListener parent;

	FlightDetailsResponseHandler(DateItemClickListener parent, JSONObject item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void onResult(NetworkResponse response, String result) {
		response.hideProgress();
		if (result == null) {
			parent.dialog.page.showMessage(parent.dialog.page.getString(StringIds.internet_error));
			return;
		}

		// The response body is not passed on; the opened page receives only the tapped entry's
		// link.
		parent.dialog.page.runOnUiThread(new OpenFlightListRunnable(this));
	}
}
