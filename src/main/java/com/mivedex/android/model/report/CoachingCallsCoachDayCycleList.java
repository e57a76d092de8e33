/*
 * A per-cycle average for coaching calls per day with its cycle id, both strings from the JSON.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoachingCallsCoachDayCycleList {


    @SerializedName("Cycle1_av")
    @Expose
    public String cycle1Av;
    @SerializedName("cycle_id")
    @Expose
    public String cycleId;
}
