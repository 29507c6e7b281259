/*
 * Handles the change-password button of SettingsView. After a login check and a check that the new
 * and retyped passwords match, it posts the stored user name and CommonUtils.md5 values of the old
 * and new passwords to the updateLinkOnline address. PasswordResponseHandler receives the reply
 * and is also given the plain new password. Each click builds a new download task, and prepare is
 * called before start.
 */
package com.mimerex.components.user;

import android.view.View;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;
import com.mimerex.style.ResourceUtils;

import java.util.Vector;

import org.json.JSONException;

final class ChangePasswordListener implements View.OnClickListener {

	final SettingsView settings;

	ChangePasswordListener(SettingsView sv) {
		this.settings = sv;
	}

	@Override
	public final void onClick(final View v) {			
		// A user who is not logged in is sent to the last login page instead of seeing a message.
		if (!ResourceUtils.checkLoggedIn(settings.page, true)) {
			ResourceUtils.openLastLoginPage(settings.page);
			return;
		}
		
		String np = settings.newPasswordField.getText().toString();
		String rt = settings.retypeField.getText().toString();
		// The retype check runs only for a non-empty new password; an empty one falls through to
		// the fill-the-form message below.
		if (np.length() > 0) {
			if (rt.compareTo(np) != 0) {
				settings.page.showMessage(settings.page.getString(StringIds.msg_retype_password));
				return;
			}
		}
		
		if (settings.oldPasswordField.getText().length() > 0 && np.length() > 0) {
			// Stays empty when the attribute is missing, and the request is still sent.
			String updateLink = "";

			try {
				updateLink = settings.attributes.getString("updateLinkOnline");
			} catch (JSONException e) {
			}

			Vector parameters = new Vector();

			String userName = (new SettingsStore(settings.page)).getString("userName");
			parameters.addElement(new RequestParam
				("email", userName));
			parameters.addElement(new RequestParam
				("oldPassword",
				CommonUtils.md5(settings.oldPasswordField.getText().toString())));
			parameters.addElement(new RequestParam
				("newPassword", CommonUtils.md5(np)));

			BaseDownloadTask downloadTask = new BaseDownloadTask(updateLink,
				1, settings.page, new PasswordResponseHandler
				(this, np), parameters);
			downloadTask.prepare();
			downloadTask.start();
		} else
			settings.page.showMessage(settings.page.getString(StringIds.fill_form_please));
	}
}
