/*
 * Stand-in for MPAndroidChart 2.x: a y axis; its labels come from the value formatter, or show
 * the value with one decimal.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    YAxisValueFormatter formatter;

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public String getFormattedLabel(float value) {
        if (formatter != null)
            return formatter.getFormattedValue(value, this);
        // One fixed decimal here; MPAndroidChart's default formatter picks the digits from the
        // axis.
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
