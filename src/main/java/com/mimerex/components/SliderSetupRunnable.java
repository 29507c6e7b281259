/*
 * Fills the gallery's slider from its images JSON array: one center-cropped text slide per entry,
 * with the entry's title and url and its own SliderEventListener. It then configures the whole
 * slider: the click handler, a transformer from the gallery's url field, a centered bottom
 * indicator, a description animation and a duration taken from the gallery's height field.
 */
package com.mimerex.components;

import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SliderSetupRunnable implements Runnable
{
    final OnlineImageGallery owner;

    SliderSetupRunnable(OnlineImageGallery onlineImageGallery) {owner = onlineImageGallery;
    }

    public final void run()
    {
        for (int i = 0; i < owner.images.length(); i++)
        {
            JSONObject item = null;
            // A bad entry is logged and left null, and getStringOr is still called with it.
            try {item = owner.images.getJSONObject(i);} catch (final JSONException e) {e.printStackTrace();}

            final com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView =
                new com.daimajia.slider.library.SliderTypes.TextSliderView(owner.activity);
            textSliderView.description(ResourceUtils.getStringOr(item, "title", "")).image(
                ResourceUtils.getStringOr(item, "url", ""))
                    .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterCrop);

            textSliderView.setOnSliderClickListener(new SliderEventListener(this));

            owner.slider.addSlider(textSliderView);
        }

        // The gallery itself is the slider's click listener, separate from the per-slide
        // listeners.
        owner.slider.setOnClickListener(owner);
        owner.slider.setPresetTransformer(owner.url);
        owner.slider.setPresetIndicator(com.daimajia.slider.library.SliderLayout.PresetIndicators.Center_Bottom);
        owner.slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        owner.slider.setDuration(owner.height);
        // slider.stopAutoCycle() is skipped in fullscreen mode.
        if (!owner.fullscreen)
            owner.slider.stopAutoCycle();
    }
}
