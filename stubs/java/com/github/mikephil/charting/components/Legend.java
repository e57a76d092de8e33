// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from its callers only.
package com.github.mikephil.charting.components;

/**
 * The chart's legend, which this stand-in does not draw; its one caller switches it off.
 */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
