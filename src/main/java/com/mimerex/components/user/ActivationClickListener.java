/*
 * Submits the activation key typed on the login view's activation page. It posts the key with the
 * registered user name to the activeLink attribute and hands the reply to
 * ActivationResponseHandler.
 */
package com.mimerex.components.user;

import android.view.View;

import java.util.Vector;

import org.json.JSONException;

import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;

final class ActivationClickListener implements View.OnClickListener {
	final LoginView parent;
	ActivationClickListener(LoginView loginView) {
		parent=loginView;
	}

	@Override
	public final void onClick(View v) {
		// An empty key stops here with a fill-the-form message, so no request is sent.
		if (parent.keyField.getText().length() <= 0) {
			parent.page.showMessage(parent.page
					.getString(StringIds.fill_form_please));
			return;
		}
		String link = "";
		// If the attributes have no activeLink, the link stays empty and the request is still
		// built and started.
		try {
			link = parent.attributes
					.getString("activeLink");
		} catch (JSONException ignored) {}
		Vector<RequestParam> v2 = new Vector<>();
		v2.addElement(new RequestParam("email",
				parent.registerUserName));
		v2.addElement(new RequestParam("key",
				parent.keyField.getText().toString()));
		BaseDownloadTask signupdownload = new BaseDownloadTask(
				link, 1, parent.page, new ActivationResponseHandler(this), v2);
		signupdownload.showProgress();
		signupdownload.start();
	}
}
