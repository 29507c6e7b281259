/*
 * Runs on the UI thread to open a PlaceListDialog from the fetched JSON, passing itself to
 * ToPlaceCallback so the confirmed choice reaches the search dialog's to field.
 */
package com.mimerex.components.travel.city;

import android.app.Dialog;

final class ShowPlaceListTask implements Runnable {
	final CityLookupCallback callback;
	ShowPlaceListTask(CityLookupCallback callback, String json) {
		this.callback = callback;
		this.json = json;
	}

	final String json;
	
	
	@Override
	public final void run() {
		final Dialog placeListDialog = new PlaceListDialog(callback.toButtonListener.dialog.activity, json, callback.toButtonListener.dialog.fonts, new ToPlaceCallback(this));
		placeListDialog.show();
	}
}
