/*
 * Shows the current ad from the AdsRotator's list and then advances its index. AdsRotateTask posts
 * one instance to the UI thread on each timer tick. The image view's tag carries {link, id}: the
 * owner's click handler reads it, and the next run reads it to cache the bitmap being replaced.
 */
package com.mimerex.components.competitions;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AdsImageUpdater implements Runnable {

    private final AdsRotateTask task;

    AdsImageUpdater(AdsRotateTask taskObj) {
        this.task = taskObj;
    }

    @Override
    public final void run() {
        try {
            // Before any download has succeeded there is no list, so nothing is shown yet.
            if (task.owner.ads == null) {
                return;
            }
            JSONObject jsonObject = task.owner.ads.getJSONObject(task.owner.index);
            String imgurl = ResourceUtils.getStringOr(jsonObject, "url", "");
            String id = ResourceUtils.getStringOr(jsonObject, "id", "");
            // An empty url is swapped for a non-empty placeholder before it is handed to
            // setImageUrl.
            if (imgurl == null || imgurl.length() <= 0) {
                imgurl = "x";
            }

            // Check if it is cached
            Bitmap cached = (Bitmap) AdsRotator.imageCache.get(id);
            if (cached != null) {
                task.owner.adImage.setImageBitmap(cached);
            } else {
                // Cache
                if (task.owner.adImage.getTag() != null) {
                    if (task.owner.adImage.getDrawable() != null) {
                        Bitmap bImg = ((BitmapDrawable) task.owner.adImage.getDrawable()).getBitmap();
                        String[] prev = (String[]) task.owner.adImage.getTag();
                        AdsRotator.imageCache.put(prev[1], bImg);
                    }
                }
                task.owner.adImage.setImageUrl(imgurl);
            }
            String link = ResourceUtils.getStringOr(jsonObject, "adsLink", "");

            String[] info = new String[2];
            info[0] = link;
            info[1] = id;


            // The tag is set after the cache step above, because that step still needs the
            // previous ad's id.
            task.owner.adImage.setTag(info);
            task.owner.adImage.setOnClickListener(task.owner);

            // Increment the image index
            task.owner.index++;
            if (task.owner.index >= task.owner.ads.length()) {
                task.owner.index = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
