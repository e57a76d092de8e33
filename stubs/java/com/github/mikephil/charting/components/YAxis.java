// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from its callers only.
package com.github.mikephil.charting.components;

/**
 * Settings of one y axis: whether its line is drawn.
 */
public class YAxis {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The stand-in draws no y grid lines or labels; its one caller hides them.
     */
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setLabelCount(int count, boolean force) {
    }
}
