/*
 * Dismiss button of the SMS dialog: closes the dialog without calling its callback.
 */
package com.mimerex.components;

import android.view.View;

final class SmsDismissClickListener implements View.OnClickListener {
	final SendSmsDialog dialog;

	SmsDismissClickListener(SendSmsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
