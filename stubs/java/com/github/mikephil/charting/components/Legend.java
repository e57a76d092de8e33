// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from its callers only.
package com.github.mikephil.charting.components;

/**
 * Whether the chart shows its data set's colour and label.
 */
public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
