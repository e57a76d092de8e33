/*
 * Call counts for four fixed cycles, one string field per cycle; a fifth cycle would need a new
 * field and key.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallsCountCycle {

    @SerializedName("cycle1")
    @Expose
    public String cycle1;

    @SerializedName("cycle2")
    @Expose
    public String cycle2;

    @SerializedName("cycle3")
    @Expose
    public String cycle3;

    @SerializedName("cycle4")
    @Expose
    public String cycle4;

}
