/*
 * Handles the result of the gallery list download. A non-empty result is saved as
 * galleryList<pageId>.lib in the data directory; an empty one is replaced by that cached copy. The
 * text is then parsed into the view's items. With exactly one item it posts OpenSingleItemRunnable
 * to go straight to that item's detail; otherwise it posts RefreshRunnable. Both are posted with
 * runOnUiThread.
 */
package com.mimerex.components;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.file.FileUtils;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;

final class GalleryListCallback implements ResultCallback {
    final GalleryListView view;

    GalleryListCallback(GalleryListView view) {
        this.view = view;
    }

    @Override
    public final void onResult(NetworkResponse response, String result) {
        response.close();
        // The page id keeps each page's cache separate.
        String cachePath = FileUtils.getDataDirPath(this.view.activity) + "galleryList" + this.view.fragment.getPageId() + ".lib";
        // Falls back to the cached copy when nothing was downloaded
        if(result == null || result.length() <= 0) {
            if((result = FileUtils.readFile(cachePath)) == null) {
                // No download and no cache: items stays null and nothing is posted.
                return;
            }
        } else if(result != null && result.length() > 0) {
            ResourceUtils.saveFileAsync(cachePath, result);
        }

        try {
            this.view.items = new JSONArray(result);
            if(this.view.items != null && this.view.items.length() == 1) {
                this.view.activity.runOnUiThread(new OpenSingleItemRunnable(this));
                return;
            }

            this.view.activity.runOnUiThread(new RefreshRunnable(this));
            return;
        } catch (JSONException e) {
            // A parse failure leaves items as before and posts no UI update.
            e.printStackTrace();
        }

    }
}
