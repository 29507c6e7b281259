/*
 * Handles confirmation of the exit message: it refreshes the fragment if there is one, dismisses
 * the dialog and navigates back. When there is no fragment, it also closes the activity.
 */
package com.mimerex.components.library;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.font.FontUtils;

final class ConfirmExitListener implements DialogCallback
{
	final ConfirmExitRunnable confirmExit;

	ConfirmExitListener(ConfirmExitRunnable confirmExit)
	{
		this.confirmExit = confirmExit;
	}

	public final void onConfirm(Dialog dialog)
	{
		if (confirmExit.fragment != null) confirmExit.fragment.refreshView();
		dialog.dismiss();
		confirmExit.view.page.onBackPressed();
		// The fragment being null decides whether going back is enough or the whole activity must
		// close.
		if (confirmExit.fragment == null) FontUtils.closeActivity(confirmExit.view.page);
	}
}
