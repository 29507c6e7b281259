/*
 * Sends the settings form's email and phone to the updateLink attribute when the user is logged in
 * and both fields pass a length check. The reply goes to SaveSettingsCallback, which reads the
 * phone field again on success.
 */
package com.mimerex.components.user;

import android.view.View;

import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;
import com.mimerex.style.ResourceUtils;

import java.util.Vector;

import org.json.JSONException;

final class SaveSettingsListener implements View.OnClickListener {

	final SettingsView settings;

	SaveSettingsListener(SettingsView sv) {
		this.settings = sv;
	}

	@Override
	public final void onClick(final View v) {
		// Unlike the password change, a failed login check just returns without opening a page.
		if (!ResourceUtils.checkLoggedIn(settings.page, true))
			return;
		
		// The phone needs at least 8 characters and the email at least 4; for example, a 7-digit
		// phone shows the fill-the-form message.
		if (settings.phoneField.getText().length() > 7 &&
			settings.emailField.getText().length() > 3) {
			String updateLink = "";

			try {
				updateLink = settings.attributes.getString("updateLink");
			} catch (JSONException e) {
			}

			Vector parameters = new Vector();
			parameters.addElement(new RequestParam
				("email", settings.emailField.getText().toString()));
			parameters.addElement(new RequestParam
				("phone", settings.phoneField.getText().toString()));

			BaseDownloadTask downloadTask = new BaseDownloadTask(updateLink,
				1, settings.page, new SaveSettingsCallback
				(this), parameters);
			downloadTask.prepare();
			downloadTask.start();
		} else
			settings.page.showMessage(settings.page.getString(StringIds.fill_form_please));
	}
}
