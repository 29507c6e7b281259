/*
 * Confirm handler for the forgot-password dialog. It appends the entered text to the sign-in
 * view's link as a forgetPassword request and starts a download task whose reply goes to
 * ForgetPasswordResponseHandler.
 */
package com.mimerex.components.announcement;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.download.BaseDownloadTask;

final class ForgetPasswordDialogListener implements DialogCallback {

	final ForgetPasswordClickListener forgetClickListener;

	ForgetPasswordDialogListener(ForgetPasswordClickListener forgetClickListener) {
		this.forgetClickListener = forgetClickListener;
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		EditTextDialog edittext = (EditTextDialog) dialog;
		String requestUrl = forgetClickListener.forgetView.linkUrl + "?action=forgetPassword&module=Customer&userName=&userName=" + edittext.getInputText();
		// The dialog is closed before the request starts, so it does not stay open during the
		// network call.
		edittext.dismiss();
		BaseDownloadTask task = new BaseDownloadTask(requestUrl, forgetClickListener.forgetView.activity, new ForgetPasswordResponseHandler(this));
		task.prepare();
		task.start();
	}

}
