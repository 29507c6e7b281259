/*
 * Each button in the animation list carries its transition name as a String tag. A tap hands that
 * tag to the slider's preset transformer, so every such button must be tagged with a String.
 */
package com.mimerex.fragment;

import android.view.View;

/**
 * A button of the animation list: its tag names the transition the slider switches to.
 */
final class AnimationClickListener implements View.OnClickListener
{

    final FullScreenImageSliderOnline activity;

    AnimationClickListener(FullScreenImageSliderOnline online)
    {
        activity = online;
    }

    @Override
    public final void onClick(View view) {

        activity.slider.setPresetTransformer((String) view.getTag());
    }
}
