/*
 * Handles the gallery download result: fresh data is cached to a per-page file, an empty result
 * falls back to that file, and the JSON array is stored on the section before the adapter is
 * refreshed on the UI thread.
 */
package com.mimerex.components;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.file.FileUtils;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;

final class GalleryLoadCallback implements ResultCallback {

	final GallerySection section;

	GalleryLoadCallback(GallerySection section) {
		this.section = section;
	}

	@Override
	public final void onResult(NetworkResponse response, String data) {
		response.close();
		// One cache file per page id keeps pages from overwriting each other's lists.
		String cacheFile = FileUtils.getStoragePath(this.section.activity)
				+ "galleryListDetails" + this.section.fragment.getPageId() + ".lib";

		if (data != null && data.length() > 0) {
			if (data != null && data.length() > 0) {
				ResourceUtils.saveFileAsync(cacheFile, data);
			}
		} else {
			// Fall back to the cached copy when nothing was downloaded
			data = FileUtils.readFile(cacheFile);
			if (data == null)
				return;
		}

		try {

			this.section.imageList = new JSONArray(data);
			this.section.activity.runOnUiThread(new GalleryNotifyRunnable(this));

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
