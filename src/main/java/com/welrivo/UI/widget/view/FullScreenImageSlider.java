/*
 * Shows a full-screen image slider built from Intent extras. The extras are a list of
 * asset-relative image paths under "images", a transformer name under "animation", a slide
 * duration under "animationTime" and an auto-cycle flag under "slideShow". onCreate adds one slide
 * per path, loaded from the app's assets and fitted to the view. It then sets the transformer, a
 * centered bottom indicator, the description animation and the duration, and finally starts or
 * stops auto-cycling.
 */
package com.welrivo.UI.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.welrivo.LayoutResources;
import com.welrivo.IdResources;
import com.daimajia.slider.library.SliderLayout;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class FullScreenImageSlider extends Activity {


    private SliderLayout sliderLayout;

    private boolean slideShow;

    private String animation;
    private long animationTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.fullscreen_image_slider);
        // slideShow defaults to true and animationTime defaults to 4000 when the extra is absent.
        // animationTime must be stored as an int, because getIntExtra returns the default for a
        // value of any other type.
        slideShow = getIntent().getBooleanExtra("slideShow", true);
        animation = getIntent().getStringExtra("animation");
        animationTime = getIntent().getIntExtra("animationTime", 4000);

        @SuppressWarnings("unchecked")
        ArrayList<String> images = (ArrayList<String>) getIntent().getSerializableExtra("images");
        sliderLayout = (SliderLayout) findViewById(IdResources.slider);
        HashMap<Integer, String> file_maps = new HashMap<>();
        for(int i = 0 ; i< images.size() ; i++)
        {
            file_maps.put(i, images.get(i));
        }

        for (Integer name : file_maps.keySet()) {
            com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(this);
            // empty description, image loaded from the assets folder
            textSliderView
                    .description("")
                    .image("file:///android_asset/" + file_maps.get(name))
                    .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.Fit);

            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(animation);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        sliderLayout.setDuration(animationTime);
        if (slideShow)
            sliderLayout.startAutoCycle();
        else
            sliderLayout.stopAutoCycle();
    }

}
