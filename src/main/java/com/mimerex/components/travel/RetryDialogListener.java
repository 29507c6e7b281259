/*
 * When the retry dialog is confirmed, stops and restarts the failed connection and then closes the
 * dialog; the new response goes to the callback the connection already holds.
 */
package com.mimerex.components.travel;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.network.NetworkResponse;

final class RetryDialogListener implements DialogCallback {
	final FlightListPage page;
	final NetworkResponse connection;

	RetryDialogListener(FlightListPage page, NetworkResponse connection) {
		this.page = page;
		this.connection = connection;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		connection.stop();
		connection.start();
		dialog.dismiss();
	}
}
