/*
 * Closes the dialog it was built with when the view is clicked; one listener can serve several
 * views.
 */
package com.mimerex.components.travel;

import android.app.Dialog;
import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
	final Dialog dialog;

	CancelDialogClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
