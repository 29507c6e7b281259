/*
 * Closes the pay dialog when its dismiss control is tapped, without calling the dialog's callback.
 */
package com.mimerex.components.library;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
	final PayInfoDialog dialog;

	DismissClickListener(PayInfoDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
