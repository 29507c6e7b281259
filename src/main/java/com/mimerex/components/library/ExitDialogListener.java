/*
 * Handles confirming the message shown by ShowMessageRunnable. It navigates back, then closes the
 * activity if there was no previous fragment.
 */
package com.mimerex.components.library;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.fragment.PageFragment;

final class ExitDialogListener implements DialogCallback
{
	final ShowMessageRunnable showMessage;

	ExitDialogListener(ShowMessageRunnable showMessage)
	{
		this.showMessage = showMessage;
	}

	public final void onConfirm(Dialog dialog)
	{
		// The previous fragment is looked up before going back. Its absence later decides whether
		// the activity is closed.
		PageFragment page = showMessage.view.page.getPreviousFragment(showMessage.view.host.getHost());
		dialog.dismiss();
		showMessage.view.page.onBackPressed();
		if (page == null) FontUtils.closeActivity(showMessage.view.page);
	}
}
