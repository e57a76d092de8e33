/*
 * One rep's calls-achieved row for a brand: call counts per cycle under "cycles" and a totals row
 * of the same CycleCallCount shape.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallsAchieved {


    @SerializedName("brand_id")
    @Expose
    public String brandId;

    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;

    @SerializedName("emp_id")
    @Expose
    public String empId;

    @SerializedName("rep_name")
    @Expose
    public String repName;

    @SerializedName("cycles")
    @Expose
    public List<CycleCallCount> cycleList = null;

    /**
     * Reuses CycleCallCount, so totals and cycle rows share fields; null if "totals" is absent.
     */
    @SerializedName("totals")
    @Expose
    public CycleCallCount cycleTotal = null;
}
