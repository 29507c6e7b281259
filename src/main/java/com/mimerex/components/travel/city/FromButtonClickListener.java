/*
 * Each tap opens a new place list. The list is built from the response JSON and fonts the dialog
 * stored, and the pick goes to a FromPlaceCallback that wraps this listener.
 */
package com.mimerex.components.travel.city;

import android.view.View;

/** Lists the cities loaded when the dialog opened; the chosen one fills the origin field. */
final class FromButtonClickListener implements android.view.View.OnClickListener {
	final TravelSearchDialog dialog;

	FromButtonClickListener(TravelSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		new PlaceListDialog(dialog.activity, dialog.responseJson, dialog.fonts, new FromPlaceCallback(this)).show();
	}
}
