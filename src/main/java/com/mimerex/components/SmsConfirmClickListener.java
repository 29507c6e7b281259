/*
 * Confirm button of the SMS dialog: passes the dialog to its callback's onConfirm, the same path
 * as the keyboard send action.
 */
package com.mimerex.components;

import android.view.View;

final class SmsConfirmClickListener implements View.OnClickListener {
	final SendSmsDialog dialog;

	SmsConfirmClickListener(SendSmsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.callback.onConfirm(this.dialog);
	}
}
