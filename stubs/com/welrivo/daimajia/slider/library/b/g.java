/*
 * Stand-in for the slider library (a repackaged daimajia AndroidImageSlider, served by no package
 * registry): how a slide's image fills the slide (BaseSliderView.ScaleType).
 */
package com.welrivo.daimajia.slider.library.b;

import android.widget.ImageView;

public enum g {
    /** CenterCrop: the image covers the whole slide, cut at the edges. */
    a(ImageView.ScaleType.CENTER_CROP),
    /** Fit: the whole image is shown inside the slide. */
    c(ImageView.ScaleType.FIT_CENTER);

    final ImageView.ScaleType scaleType;

    g(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
