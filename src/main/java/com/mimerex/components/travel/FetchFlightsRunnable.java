/*
 * Downloads the page's url and passes the body to TravelAgencyFirstPage.handleResponse through
 * FlightsResponseHandler.
 */
package com.mimerex.components.travel;

import com.mimerex.download.BaseDownloadTask;

final class FetchFlightsRunnable implements Runnable {
	final TravelAgencyFirstPage page;

	FetchFlightsRunnable(TravelAgencyFirstPage host) {
		this.page = host;
	}

	@Override
	public final void run() {
		BaseDownloadTask task = new BaseDownloadTask(page.url, 0,
				page.activity, new FlightsResponseHandler(this));
		// The task is run directly here, whereas the date listener calls start.
		task.run();
	}
}
