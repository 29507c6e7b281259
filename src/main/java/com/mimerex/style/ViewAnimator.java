/*
 * Builds and starts an Android view animation described by a JSON object: the animation name picks
 * a fade-in, a fade-in with a vertical or horizontal slide, or a horizontal or vertical shake.
 * Distance in pixels and duration in seconds come from the same object and are kept in fields
 * between calls, along with the name.
 */
package com.mimerex.style;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.welrivo.utils.common.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewAnimator {

    private Context context;

    public ViewAnimator(final Context context) {
        this.context = context;
    }

    private int space;
    private float durtion;
    private String style;

    public void play(final View view, final JSONObject animation) {
        if (view == null) {
            return;
        }
        try {
            style = animation.getString(StringKeys.animationNameKey);
        } catch (JSONException ex) {
        }

        if (style == null) {
            return;
        }

        try {
            space = CommonUtils.parseInt(animation.getString(StringKeys.spaceKey), 0);
        } catch (JSONException ex) {
            // A missing space key falls back to 3 pixels.
            space = 3;
        }

        try {
            durtion = CommonUtils.parseFloat(animation.getString(StringKeys.durationKey), 0.5f);
        } catch (JSONException ex) {
            // Without a duration key the animation lasts 2 seconds; every branch multiplies by
            // 1000 for milliseconds, so 0.5 becomes 500 ms.
            durtion = 2;
        }
        Animation anim = null;
        if ((this.style.compareTo(StringKeys.fadeInKey) == 0)) {
            anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration((long) (durtion * 1000));
        } else if ((this.style.compareTo(StringKeys.fadeInBottomKey) == 0)) {
            // AnimationSet(true) gives both parts one shared interpolator so fading and sliding
            // stay in step.
            final AnimationSet animSet = new AnimationSet(true);
            anim = animSet;
            AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
            fade.setDuration((long) (durtion * 1000));
            animSet.addAnimation(fade);

            // Starts space pixels below its layout position and moves up to it; with space 3 the
            // view rises 3 pixels while fading in.
            TranslateAnimation move = new TranslateAnimation(0.0f, 0.0f, space, 0.0f);
            move.setDuration((long) (durtion * 1000));
            animSet.addAnimation(move);
        } else if ((this.style.compareTo(StringKeys.fadeInLeftKey) == 0)) {
            final AnimationSet animSet = new AnimationSet(true);
            anim = animSet;
            AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
            fade.setDuration((long) (durtion * 1000));
            animSet.addAnimation(fade);

            // Starts space pixels to the left and slides right into place.
            TranslateAnimation move = new TranslateAnimation(-space, 0.0f, 0.0f, 0.0f);
            move.setDuration((long) (durtion * 1000));
            animSet.addAnimation(move);

        } else if ((this.style.compareTo(StringKeys.shakeLeftRightKey) == 0)) {
            TranslateAnimation move = new TranslateAnimation(-space, space, 0.0f, 0.0f);
            anim = move;
            move.setDuration((long) (durtion * 1000));
            // Four repeats after the first run make five sweeps from -space to space.
            move.setRepeatCount(4);
        } else if ((this.style.compareTo(StringKeys.shakeTopDownKey) == 0)) {
            TranslateAnimation move = new TranslateAnimation(0.0f, 0.0f, -space, space);
            move.setDuration((long) (durtion * 1000));
            move.setRepeatCount(4);
            // This branch starts its animation itself and returns, skipping the shared start call
            // below.
            view.startAnimation(move);
            return;
        } else {
            // unknown style: nothing to play
            return;
        }

        view.startAnimation(anim);
    }
}
