/*
 * Handles the sign-in button. It reads the user name and password fields and shows a message if
 * either is empty. Otherwise it hashes the password with AnnouncementUtils.encodeKey and sends
 * both as parameters of a login request to the view's link. The reply goes to a PaymentFragment
 * built with the view and the hashed password.
 */
package com.mimerex.components.announcement;

import android.view.View;

import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;

import java.util.Vector;

final class SignInClickListener implements View.OnClickListener {

	
	final SignInView signInView;

	SignInClickListener(SignInView signInView) {
		this.signInView = signInView;
	}

	@Override
	public final void onClick(View arg0) {
		String userName = signInView.userNameField.getText().toString();
		String password = signInView.passwordField.getText().toString();
		if (userName.length() > 0 && password.length() > 0) {
			// From here on, password holds the digest, so PaymentFragment also receives the hashed
			// value.
			password = AnnouncementUtils.encodeKey(password);
			String requestUrl = signInView.linkUrl + "?action=login&module=Customer";
			Vector params = new Vector();
			params.add(new RequestParam("userName", userName));
			params.add(new RequestParam("password", password));
			BaseDownloadTask task = new BaseDownloadTask(requestUrl, 1, signInView.activity, new PaymentFragment(signInView, password), params);
			task.prepare();
			task.start();
		} else {
			signInView.activity.showMessage(signInView.activity.getString(StringIds.fill_form_please));
		}
	}

}
