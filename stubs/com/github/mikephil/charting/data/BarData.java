/*
 * Stand-in for MPAndroidChart 2.x: the x labels and the bar series of a BarChart. The series
 * are drawn side by side in each x slot.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
    List<String> xVals;
    List<BarDataSet> dataSets;

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    /** The number of entries over all series. */
    public int getYValCount() {
        int count = 0;
        for (BarDataSet set : dataSets)
            count += set.entries.size();
        return count;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : dataSets)
            for (BarEntry e : set.entries)
                min = Math.min(min, e.getVal());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : dataSets)
            for (BarEntry e : set.entries)
                max = Math.max(max, e.getVal());
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
