/*
 * Totals of the average-calls report: actual and target average calls per day, as strings read
 * from the longer JSON keys.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AverageTotal {

    @SerializedName("totalActualAvgCallsPerDay")
    @Expose
    public String totalActual;

    @SerializedName("totalTargetAvgCallsPerDay")
    @Expose
    public String totalTarget;

}
