/*
 * Stand-in for the slider library (a repackaged daimajia AndroidImageSlider, served by no package
 * registry): the animation of a slide's description when the slide comes into view
 * (DescriptionAnimation): the description rises from the bottom edge.
 */
package com.welrivo.daimajia.slider.library.a;

import android.view.View;

public class b_2 {
    /** Lets the description of the slide now shown rise into place. */
    public void a(View description) {
        description.setTranslationY(description.getHeight());
        description.animate().translationY(0).setDuration(400).start();
    }
}
