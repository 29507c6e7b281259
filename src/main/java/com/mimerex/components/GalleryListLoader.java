/*
 * Turns the gallery download result into the gallery's items. A non-empty response is saved
 * asynchronously to a per-page cache file. An empty one falls back to that file, and the call ends
 * if the file can't be read. The text is then parsed as a JSONArray and the adapter is refreshed
 * on the UI thread.
 */
package com.mimerex.components;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.file.FileUtils;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;

final class GalleryListLoader implements ResultCallback {
    final GalleryVideoList gallery;

    GalleryListLoader(GalleryVideoList gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onResult(NetworkResponse networkResponse, String resultValue) {
        networkResponse.release();
        String resultFile = FileUtils.getDataDirPath(gallery.activity);
        // The cache path is the data directory plus "galleryList", the page id and ".lib", so page
        // id 7 gives galleryList7.lib.
        resultFile = resultFile + "galleryList" + gallery.fragment.getPageId() + ".lib";
        if (resultValue != null && resultValue.length() > 0) {
            if (resultValue != null && resultValue.length() > 0) {
                ResourceUtils.saveFileAsync(resultFile, resultValue);
            }
        } else {
            if ((resultValue = FileUtils.readFile(resultFile)) == null)
                return;
        }

        try {
            gallery.items = new JSONArray(resultValue);
            gallery.activity.runOnUiThread(new NotifyDataChangedTask(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
