/*
 * Handles the reply to a password change. If the JSON key is "true", the MD5 of the new password
 * is saved as the stored password and a success message appears. A non-JSON body is shown as the
 * message itself, and a null or empty body shows an internet error.
 */
package com.mimerex.components.user;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordResponseHandler implements ResultCallback {
	final ChangePasswordListener parent;
	final String newPass;

	PasswordResponseHandler(ChangePasswordListener changePasswordListener,
			String pass) {
		parent=changePasswordListener;
		newPass=pass;
	}

	@Override
	public final void onResult(NetworkResponse rq, String res) {
		rq.dismissProgress();
		if (res != null && res.length() > 0) {
			try {
				JSONObject credit = new JSONObject(res);
				String key = credit.getString("key");
				// Any other key value ends quietly, with nothing saved or shown. A JSON body
				// without key throws, so the catch shows it as raw text.
				if (key.compareTo("true") == 0) {
					SettingsStore tmpSettings = new SettingsStore(parent.settings.page);
					tmpSettings.putString("password",
							CommonUtils.md5(newPass));
					parent.settings.page
							.showMessage(parent.settings.page.getString(StringIds.save_success));
				}
			} catch (JSONException e1) {
				// Not JSON: the response itself is the message to show
				parent.settings.page.showMessage(res);
			}
		} else {
			parent.settings.page.showMessage(parent.settings.page
					.getString(StringIds.internet_error));
		}
	}
}
