/*
 * Stand-in for MPAndroidChart 2.x: one series of bars with its label, colour and whether its
 * values are written above the bars.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    List<BarEntry> entries;
    String label;
    int color = 0xFF8CEAFF;
    boolean drawValues = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
