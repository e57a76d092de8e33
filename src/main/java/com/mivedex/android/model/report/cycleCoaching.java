/*
 * Gson-mapped holder for four fixed cycle slots, keys "cycle_1" to "cycle_4", each bound to a
 * Cycles object that stays null when its key is absent.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class cycleCoaching {

    @SerializedName("cycle_1")
    @Expose
    public Cycles cycle1;

    @SerializedName("cycle_2")
    @Expose
    public Cycles cycle2;

    @SerializedName("cycle_3")
    @Expose
    public Cycles cycle3;
    @SerializedName("cycle_4")
    @Expose
    public Cycles cycle4;
}
