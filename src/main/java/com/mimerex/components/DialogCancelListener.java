/*
 * Cancel button of a confirm dialog: when a callback is set, onCancel decides what happens;
 * otherwise the dialog simply dismisses.
 */
package com.mimerex.components;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	DialogCancelListener(ConfirmDialog d) {
		this.dialog = d;
	}

	@Override
	public final void onClick(View view) {
		if (dialog.callback != null) {
			dialog.callback.onCancel(dialog);
			return;
		}
		dialog.dismiss();
	}
}
