// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from its callers only.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * The bars of a chart with their label, colours, spacing and value text size.
 */
public class BarDataSet {

    private final List<BarEntry> yVals;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private float barSpace = 0.15f;
    private float valueTextSize = 17f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<BarEntry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /**
     * Colour of the entry at the given position; the colours repeat in order.
     */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /**
     * Part of each x slot left empty beside its bar, in percent.
     */
    public void setBarSpacePercent(float percent) {
        barSpace = percent / 100f;
    }

    public float getBarSpace() {
        return barSpace;
    }

    /**
     * Value text size in dp.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
