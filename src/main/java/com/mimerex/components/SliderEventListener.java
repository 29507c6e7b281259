/*
 * Handles taps on the image slider that SliderSetupRunnable sets up and opens the link stored with
 * the slide currently shown.
 */
package com.mimerex.components;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.welrivo.utils.message.MessageUtils;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StringKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the adsLinkKey URL of the image item at the index returned by slider.getCurrentPosition().
 */
final class SliderEventListener implements BaseSliderView.OnSliderClickListener
{

    final SliderSetupRunnable owner;

    SliderEventListener(SliderSetupRunnable sliderSetupRunnable) {
        owner = sliderSetupRunnable;
    }

    @Override
    public final void onSliderClick(BaseSliderView slide)
    {
        try {
            // The slide argument is not used. The slider's current position indexes the images
            // array, which SliderSetupRunnable added in the same order.
            final JSONObject tmpItem = owner.owner.images.getJSONObject(owner.owner.slider.getCurrentPosition());
            // A missing link key yields an empty string, which is still passed to openUrl.
            final String adsLink = ResourceUtils.getStringOr(tmpItem, StringKeys.adsLinkKey, "");

            MessageUtils.openUrl(adsLink, owner.owner.activity);
        } catch (final JSONException e) {e.printStackTrace();}
    }
}
