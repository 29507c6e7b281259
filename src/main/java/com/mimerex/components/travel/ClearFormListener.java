/*
 * Empties the passenger form of the dialog it holds when its view is clicked.
 */
package com.mimerex.components.travel;

import android.view.View;

final class ClearFormListener implements View.OnClickListener {
	final PassengerInfoDialog dialog;

	ClearFormListener(PassengerInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.clearForm();
	}
}
