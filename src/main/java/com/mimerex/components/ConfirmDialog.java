package com.mimerex.components;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose cancel button (DialogCancelListener) hands the choice to its callback, or closes
 * the dialog when it has none.
 */
class ConfirmDialog extends Dialog {
	/** Told when the dialog is cancelled. */
	interface Callback {
		void onCancel(ConfirmDialog dialog);
	}

	Callback callback;

	ConfirmDialog(Context context) {
		super(context);
	}
}
