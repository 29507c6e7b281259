/*
 * Handles the reply to a library info request. An empty reply shows an internet error. Otherwise
 * it reads the section's items from a bundled library file into library.sectionItems, then starts
 * a dialog zip download whose callback comes from GridLibrary.createSectionCallback.
 */
package com.mimerex.components.library;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.StringIds;
import com.mimerex.download.DialogZipDownloader;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class LibraryInfoCallback implements ResultCallback {
	final GridLibrary library;

LibraryInfoCallback(final GridLibrary thiz) {
		super();
		library = thiz;
	}
@Override
public final void onResult(final NetworkResponse response, final String result) {
		response.dismissProgress();
		if (result == null || result.length() <= 0) {
			library.activity.showMessage(library.activity.getString(StringIds.internet_error));
			return;
		}

		final String library_content = ResourceUtils.readFileText("0up1122.lib",
				library.activity);
		JSONObject dataJSON;
		try {
			dataJSON = new JSONObject(library_content);
			dataJSON = dataJSON.getJSONObject("content");
			// The path read is content, then the first entry of content.items, then that entry's
			// items; if any step is missing, an error is shown and no download starts.
			dataJSON = dataJSON.getJSONArray("items").getJSONObject(0);
			library.sectionItems = dataJSON.getJSONArray("items");
		} catch (final JSONException e) {
			library.activity.showMessage(library.activity.getString(StringIds.internet_error));
			return;
		}

		final JSONObject json = (JSONObject) response.data;
		final SettingsStore settingsStore = new SettingsStore(library.activity);
		// The download URL is the reply's updateLink with the device id and the stored user id
		// appended as did and uid parameters, joined with '&'.
		final String url = ResourceUtils.getStringOr(json, "updateLink", "") + "&did="
				+ FontUtils.getDeviceId(library.activity) + "&uid="
				+ settingsStore.getString("userID");
		final DialogZipDownloader downloader = new DialogZipDownloader(url, library.activity, GridLibrary.createSectionCallback(library));
		downloader.showDialog();
		downloader.start();
	}
}
