/*
 * Opens a one-field dialog asking for an email or phone number when the forgot-password button is
 * tapped, and hands the entered text to ForgetPasswordDialogListener, which reaches back through
 * forgetView for the link and the activity.
 */
package com.mimerex.components.announcement;

import android.view.View;

import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.Layout2;
import com.mimerex.StringIds;

final class ForgetPasswordClickListener implements View.OnClickListener {

	final SignInView forgetView;

	ForgetPasswordClickListener(SignInView signInView) {
		forgetView = signInView;
	}

	@Override
	public final void onClick(View arg0) {
		EditTextDialog dialog = new EditTextDialog(forgetView.activity, "", forgetView.activity.getString(
				StringIds.email_or_phone
				), new ForgetPasswordDialogListener(this), Layout2.dialog_forget_password);
		dialog.show();
	}

}
