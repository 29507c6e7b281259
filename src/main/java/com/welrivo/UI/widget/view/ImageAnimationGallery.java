/*
 * Embeds an animated slider of page-item images in a LinearLayout and opens FullScreenImageSlider
 * on request. The six-argument constructor stores the items and the slider settings. createView
 * must then be called to inflate the layout, add one slide per item with its title as the caption,
 * apply the transformer, indicator and duration, and register this view as the fullscreen button's
 * click listener. onClick passes the same settings and every item's imagePath to the full-screen
 * activity through Intent extras.
 */
package com.welrivo.UI.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrivo.LayoutResources;
import com.welrivo.IdResources;
import com.daimajia.slider.library.SliderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

@SuppressLint("UseSparseArrays")
public class ImageAnimationGallery extends LinearLayout implements View.OnClickListener{


    private Vector items;
    private Activity activity;
    private SliderLayout sliderLayout;
    private String animation;
    private int animationTime;
    private String slideShow;
    private boolean autoSlide;
    public Button fullscreenButton;
    public ImageAnimationGallery(Activity activity, Vector items, String animation, String slideShow, int animationTime, boolean autoSlide) {
        super(activity);
        this.activity = activity;
        this.items = items;
        this.animation = animation;
        this.slideShow = slideShow;
        this.animationTime = animationTime;
        this.autoSlide = autoSlide;
    }

    /**
     * This constructor leaves items and the settings null or zero, so createView and onClick need
     * the six-argument constructor instead.
     */
    public ImageAnimationGallery(Context context) {
        super(context);
    }

    public final View createView(Activity activity){
        View view = activity.getLayoutInflater().inflate(LayoutResources.image_animation_gallery, null);

        addView(view);

        fullscreenButton = (Button) view.findViewById(IdResources.fullscreen);
        fullscreenButton.setOnClickListener(this);

        sliderLayout = (SliderLayout) view.findViewById(IdResources.slider);
        HashMap<Integer, String> file_maps = new HashMap<>();

        for (int i = 0; i < items.size(); i++) {
            // imagePath is treated as a path inside the app's assets, both here and in
            // FullScreenImageSlider.
            file_maps.put(i, ((PageItem) items.get(i)).imagePath);
        }

        for (Integer name : file_maps.keySet()) {
            com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(activity);
            textSliderView
                    .description(((PageItem) items.get(name)).title)
                    .image("file:///android_asset/" + file_maps.get(name))
                    .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterCrop);
            sliderLayout.addSlider(textSliderView);
        }

        sliderLayout.setPresetTransformer(animation);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        sliderLayout.setDuration(animationTime);

        // A true autoSlide makes no call here and leaves cycling as the slider already has it.
        if (!autoSlide)
            sliderLayout.stopAutoCycle();


        return view;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == IdResources.fullscreen)
        {
            Intent myIntent = new Intent(activity, FullScreenImageSlider.class);

            // Only the exact string "true" turns on auto-cycling in the full-screen view, and
            // slideShow must not be null here.
            myIntent.putExtra("slideShow",(this.slideShow.equals("true"))? true : false);
            myIntent.putExtra("animation",this.animation);
            // Stored as an int, to match the getIntExtra read in FullScreenImageSlider.
            myIntent.putExtra("animationTime",this.animationTime);

            ArrayList<String> imageNames  = new ArrayList<>();

            for (int i = 0; i < items.size() ; i++)
                imageNames.add(((PageItem) items.get(i)).imagePath);

            // An ArrayList is Serializable, which matches the getSerializableExtra read in the
            // receiving activity.
            myIntent.putExtra("images",imageNames);
            activity.startActivity(myIntent);

        }
    }
}
