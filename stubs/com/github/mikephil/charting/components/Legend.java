/*
 * Stand-in for MPAndroidChart 2.x: the legend under the chart, one colour box and label per
 * series.
 */
package com.github.mikephil.charting.components;

public class Legend {
    int textColor = 0xFF000000;
    boolean enabled = true;

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
