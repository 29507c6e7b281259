/*
 * Handles the server reply to a settings save started by SaveSettingsListener. A JSON reply whose
 * key is true stores the phone field's current text and shows a success message. Any other JSON
 * reply returns silently, a non-JSON reply is shown as is, and an empty or null reply shows the
 * internet error.
 */
package com.mimerex.components.user;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveSettingsCallback implements ResultCallback {

	final SaveSettingsListener listener;

	SaveSettingsCallback(SaveSettingsListener l) {
		listener = l;
	}

	@Override
	public final void onResult(NetworkResponse response, String content) {
		// The response is released first; after this only the content string is used.
		response.release();

		FirstPage page;

		if (content != null && content.length() > 0) {
			try {
				JSONObject response2 = new JSONObject(content);
				String key = response2.getString("key");
				if (key.compareTo("true") == 0) {
					(new SettingsStore(listener.settings.page))
						.putString("phone", listener.settings.phoneField.getText().toString());
					
					listener.settings.page.showMessage(listener.settings.page.getString(StringIds.save_success));
				}
				return;
			} catch (JSONException e) {
				page = listener.settings.page;
			}
		} else {
			page = listener.settings.page;
			content = page.getString(StringIds.internet_error);
		}

		page.showMessage(content);
	}
}
