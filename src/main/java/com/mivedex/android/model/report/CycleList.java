/*
 * Holds one cycle's call count and its category, as read by Gson.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CycleList {
    @SerializedName("category")
    @Expose
    public Category category;
    @SerializedName("cycle_id")
    @Expose
    public String cycleId;
    /**
     * The count arrives as text; parse it before using it as a number.
     */
    @SerializedName("callsCount")
    @Expose
    public String callsCount;

}
