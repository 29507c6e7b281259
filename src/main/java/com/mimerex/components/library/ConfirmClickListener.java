/*
 * Passes a tap on the pay dialog's confirm control to the dialog's callback, handing it the dialog
 * itself.
 */
package com.mimerex.components.library;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{
	final PayInfoDialog dialog;

	ConfirmClickListener(PayInfoDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View arg0)
	{
		dialog.callback.onConfirm(dialog);
	}
}
