/*
 * Downloads the ad list and then either shows and rotates it or hides the ad image. loadAds starts
 * the download. onResult parses the reply as a JSON array. With autoRotate set, it shows the image
 * and schedules AdsRotateTask from index 0 every 5000 ms, and that task posts AdsImageUpdater.
 * Clicks on the image read the {link, id} tag.
 */
package com.mimerex.components.competitions;

import android.view.View;

import com.welrivo.network.NetworkResponse;
import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.message.MessageUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.ResultCallback;
import com.mimerex.fragment.PageFragment;

import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

public final class AdsRotator implements View.OnClickListener, ResultCallback {

    OnlineImageView adImage;
    FirstPage activity;
    JSONArray ads;
    public boolean autoRotate = true;
    /**
     * Shared by all instances; it maps an ad id to the bitmap last shown for it.
     */
    static HashMap imageCache = new HashMap();

    public AdsRotator(OnlineImageView adImage, FirstPage activity) {
        this.adImage = adImage;
        this.activity = activity;
    }

    private Timer rotateTimer;
    /**
     * index is the position in ads to show next; AdsImageUpdater advances and wraps it.
     */
    int index;

    private void hideAds() {
        if (rotateTimer != null) {
            rotateTimer.cancel();
        }
        activity.runOnUiThread(new AdsHideTask(this));
    }

    public final void loadAds() {
        BaseDownloadTask task = new BaseDownloadTask(activity.getString(StringIds.ads_url), activity, this);
        task.start();
    }

    @Override
    public final void onResult(NetworkResponse result, String content) {
        // If there are no ads to show, hide it
        if (content == null || content.length() <= 0) {
            this.hideAds();
        } else {
            // A parse failure leaves ads unchanged, which is null on a first load, so the check
            // below then hides the image.
            try {
                ads = new JSONArray(content);
            } catch (JSONException e) {
            }
            if (ads == null || ads.length() <= 0) {
                this.hideAds();
            } else {
                if (autoRotate) {
                    // Start ads rotator
                    activity.runOnUiThread(new AdsShowTask(this));
                    // An earlier timer is cancelled, so a repeated load does not leave a second
                    // rotation running.
                    if (rotateTimer != null) {
                        rotateTimer.cancel();
                    }
                    this.rotateTimer = new Timer();
                    index = 0;
                    rotateTimer.schedule(new AdsRotateTask(this), 0, 5000);
                } else {
                    this.hideAds();
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        String[] linkPage = (String[]) v.getTag();
        // A missing tag, an empty link or the literal "undefined" does nothing.
        if (linkPage == null) {
            return;
        }
        String link = linkPage[0];
        if (link.length() <= 0) {
            return;
        }
        if (link.compareTo("undefined") == 0) {
            return;
        }
        // Only http and https links go to MessageUtils.openLink; any other link is used as a page
        // id for a new PageFragment.
        if (link.startsWith("http://") || link.startsWith("https://")) {
            MessageUtils.openLink(link, activity);
        } else {
            PageFragment pageFragment = new PageFragment(link, activity);
            activity.addFragment(pageFragment);
        }
    }
}
