package com.mimerex.components;

import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the gallery slider with one slide per image item, then configures the slider itself.
 */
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
            try {item = owner.images.getJSONObject(i);} catch (final JSONException e) {e.printStackTrace();}

            final com.welrivo.daimajia.slider.library.b.h textSliderView =
                new com.welrivo.daimajia.slider.library.b.h(owner.activity);
            textSliderView.a(ResourceUtils.getStringOr(item, "title", "")).b(
                ResourceUtils.getStringOr(item, "url", ""))
                    .a(com.welrivo.daimajia.slider.library.b.g.a);

            // Each slide gets a listener that opens the ad link of the item at the slider's
            // current index.
            textSliderView.a(new SliderEventListener(this));

            owner.slider.a(textSliderView);
        }

        // Slider settings are applied only after all slides have been added.
        owner.slider.setOnClickListener(owner);
        owner.slider.setPresetTransformer(owner.url);
        owner.slider.setPresetIndicator(com.welrivo.daimajia.slider.library.h.Center_Bottom);
        owner.slider.setCustomAnimation(new com.welrivo.daimajia.slider.library.a.b_2());
        owner.slider.setDuration(owner.height);
        // slider.b() is skipped in fullscreen mode.
        if (!owner.fullscreen)
            owner.slider.b();
    }
}
