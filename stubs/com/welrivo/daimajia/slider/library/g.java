/*
 * Stand-in for the slider library (a repackaged daimajia AndroidImageSlider, served by no package
 * registry): the callback a SliderLayout calls when a slide is tapped (SliderLayout.setOnClickEvent).
 */
package com.welrivo.daimajia.slider.library;

public interface g {
    /** A slide of the slider was tapped. */
    void a();
}
