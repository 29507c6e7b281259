package com.mimerex.components.travel;

import com.welrivo.network.NetworkResponse;
import com.mimerex.download.ResultCallback;

final class FlightsResponseHandler implements ResultCallback {
	final FetchFlightsRunnable parent;

	FlightsResponseHandler(FetchFlightsRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(NetworkResponse connection, String data) {
		// data goes on unchecked, including null, and progress is not hidden here.
		TravelAgencyFirstPage.handleResponse(parent.page, data);
	}
}
