/*
 * Confirm action for the result dialog: it closes the dialog, then calls back navigation on the
 * CaptchaDialog's page.
 */
package com.mimerex.components.captcha;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class DismissCallback implements DialogCallback
{
	final CaptchaChromeClient owner;
	
	DismissCallback(CaptchaChromeClient owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onConfirm(Dialog dialog)
	{
		dialog.dismiss();
		this.owner.owner.page.onBackPressed();
	}
}
