/*
 * Double-call counts for four cycles plus a cycle id, each a string mapped from its JSON key.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoachingCallsDoneCycleList {


    @SerializedName("Cycle1_double_calls")
    @Expose
    public String cycle1DoubleCalls;

    @SerializedName("Cycle2_double_calls")
    @Expose
    public String cycle2DoubleCalls;

    @SerializedName("Cycle3_double_calls")
    @Expose
    public String cycle3DoubleCalls;

    @SerializedName("Cycle4_double_calls")
    @Expose
    public String cycle4DoubleCalls;

    /**
     * Stored next to all four cycle counts; nothing here ties the id to one of them.
     */
    @SerializedName("cycle_id")
    @Expose
    public String cycleId;
}
