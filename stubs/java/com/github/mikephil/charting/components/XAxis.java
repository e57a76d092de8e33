// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from its callers only.
package com.github.mikephil.charting.components;

/**
 * Settings of the x axis: one label per x index, a grid line per bar, drawn on the chosen side.
 */
public class XAxis {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private XAxisPosition position = XAxisPosition.TOP;
    private float textSize = 10f;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /**
     * Label text size in dp.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
