/*
 * Stand-in for MPAndroidChart 2.x: the settings an axis and the legend share.
 */
package com.github.mikephil.charting.components;

/**
 * Keeps an axis's text colour, grid-line and enabled flags in plain fields.
 */
public abstract class AxisBase {
    int textColor = 0xFF000000;
    boolean drawGridLines = true;
    boolean enabled = true;

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
