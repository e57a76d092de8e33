// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from its callers only.
package com.github.mikephil.charting.components;

/**
 * Settings of one y axis: its line, labels and horizontal grid lines at labelCount values.
 */
public class YAxis {

    private boolean enabled = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private int labelCount = 6;
    private boolean forceLabels = false;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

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

    /**
     * With force the axis shows exactly count evenly spaced values from its minimum to its
     * maximum; otherwise at most count values at a rounded step.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }
}
