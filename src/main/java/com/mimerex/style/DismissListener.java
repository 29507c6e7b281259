/*
 * Dialog callback for the not-logged-in prompt; confirming just dismisses the dialog, and
 * onConfirm does not use the stored owner task.
 */
package com.mimerex.style;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class DismissListener
implements DialogCallback
{
	final LoginPromptTask owner;

	DismissListener(LoginPromptTask loginpromptTask)
	{
		super();
		owner = loginpromptTask;
	}

	@Override
	public void onConfirm(Dialog dialog)
	{
		dialog.dismiss();
	}
}
