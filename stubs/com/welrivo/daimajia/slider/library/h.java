/*
 * Stand-in for the slider library (a repackaged daimajia AndroidImageSlider, served by no package
 * registry): the preset places of the page indicator (PresetIndicators).
 */
package com.welrivo.daimajia.slider.library;

import android.widget.RelativeLayout;

public enum h {
    /** Centred along the bottom edge of the slider. */
    Center_Bottom(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);

    /** The RelativeLayout rules that place the indicator inside the slider. */
    final int vertical, horizontal;

    h(int vertical, int horizontal) {
        this.vertical = vertical;
        this.horizontal = horizontal;
    }
}
