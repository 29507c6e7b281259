package com.mimerex.components;

import android.view.View;

/**
 * Closes the dialog on click without calling its callback.
 */
final class DismissClickListener3 implements View.OnClickListener {
	final SendSmsDialog dialog;

	DismissClickListener3(SendSmsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		this.dialog.dismiss();
	}
}
