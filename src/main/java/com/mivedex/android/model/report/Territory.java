/*
 * Per-minibrick and per-brand entry with two CycleCallCount lists, read from the cycles and
 * cycle_total keys; both start null and stay null when their key is absent.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Territory {

    @SerializedName("minibrick_name_en")
    @Expose
    public String minibrickNameEn;
    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;

    @SerializedName("cycles")
    @Expose
    public List<CycleCallCount> cycleList = null;

 @SerializedName("cycle_total")
    @Expose
    public List<CycleCallCount> cycleTotal = null;



}
