/*
 * Runs on the UI thread once the flight list body arrives. A body containing ServiceError opens a
 * retry dialog bound to the same connection. Any other body has the three sort buttons wired, is
 * parsed into the page's flightData and pageList, and gets a new adapter attached to the page's
 * list view.
 */
package com.mimerex.components.travel;

import android.widget.Button;
import android.widget.ListView;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;

import org.json.JSONArray;
import org.json.JSONException;

final class FlightListLoadRunnable implements Runnable {
	final FlightListPage page;
	final String body;
	final NetworkResponse connection;

	FlightListLoadRunnable(FlightListPage page, String body, NetworkResponse connection) {
		this.page = page;
		this.body = body;
		this.connection = connection;
	}

	@Override
	public final void run() {
		if (body.contains("ServiceError")) {
			// something went wrong, offer a retry
			FlightListPage page = this.page;
			final NetworkResponse connection = this.connection;
			new ConfirmDialog(page, page.getString(StringIds.error_recieving_data),
					page.getString(StringIds.error_recieving_data), new RetryDialogListener(page, connection)).show();
			return;
		}

		page.listView = (ListView) page.findViewById(ViewIds.flight_list);
		page.priceButton = (Button) page.findViewById(ViewIds.asPrice);
		page.userButton = (Button) page.findViewById(ViewIds.asUsers);
		page.timeButton = (Button) page.findViewById(ViewIds.asTime);

		page.priceButton.setOnClickListener(page.systemClickListener);
		page.userButton.setOnClickListener(page.charterClickListener);
		page.timeButton.setOnClickListener(page.backClickListener);

		try {
			// A parse failure leaves pageList as it was before, and the adapter below then shows
			// that list.
			page.flightData = new JSONArray(body);
			page.pageList = FlightListPage.parseJsonObjects(page.flightData);
		} catch (JSONException e) {
		}

		// The page serves as both the host and the context.
		page.adapter = new FlightListAdapter(page, page, page.pageList);
		page.listView.setAdapter(page.adapter);
	}
}
