/*
 * Holds one coaching category together with the cycle id it is paired with; Gson fills both fields
 * from the JSON keys named in the annotations.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoachingCycleList {
    @SerializedName("category")
    @Expose
    public CoachingCategory category;
    @SerializedName("cycle_id")
    @Expose
    public String cycleId;
}
