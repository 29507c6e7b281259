/*
 * Builds one dropdown adapter over the dialog's loaded cities and gives that same adapter to both
 * the origin and destination fields, so both fields show the same suggestions.
 */
package com.mimerex.components.travel.city;

import android.widget.ArrayAdapter;

/** Offers the loaded cities as suggestions in both city fields. */
final class CityListUpdateTask implements Runnable {
	final CityListCallback callback;

	CityListUpdateTask(CityListCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		TravelSearchDialog dialog = callback.dialog;
		ArrayAdapter adapter = new ArrayAdapter(dialog.activity, android.R.layout.simple_dropdown_item_1line, dialog.cities);
		dialog.fromField.setAdapter(adapter);
		dialog.toField.setAdapter(adapter);
	}
}
