/*
 * Stand-in for the slider library (a repackaged daimajia AndroidImageSlider, served by no package
 * registry): the listener of one slide (OnSliderClickListener), called when that slide is tapped.
 */
package com.welrivo.daimajia.slider.library.b;

public interface f {
    /** The slide was tapped. */
    void a();
}
