/*
 * Hands the passenger form of the dialog it holds to its submit step on click.
 */
package com.mimerex.components.travel;

import android.view.View;

final class ConfirmPassengerListener implements View.OnClickListener {
	final PassengerInfoDialog dialog;

	ConfirmPassengerListener(PassengerInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.submit();
	}
}
