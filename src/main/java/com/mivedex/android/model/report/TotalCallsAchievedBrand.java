/*
 * Gson-mapped per-brand call counts: a brand's id and English name, per-cycle counts, and a second
 * list under "cycle_total" that uses the same CycleCallCount type.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalCallsAchievedBrand {

    @SerializedName("cycles")
    @Expose
    public List<CycleCallCount> cycleList = null;

    @SerializedName("brand_id")
    @Expose
    public String brandId;
    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;
    @SerializedName("cycle_total")
    @Expose
    public List<CycleCallCount> cycleTotal = null;

}
