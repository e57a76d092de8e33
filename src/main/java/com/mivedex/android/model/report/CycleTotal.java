/*
 * Collects the totals row of a per-cycle calls report. It has eleven call-count slots, plus plan
 * and TCPA totals for cycles one to four, all kept as Strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CycleTotal {

    /**
     * Slots 0 and 5 through 10 read total_calls_countN keys, so the slot number matches the key
     * number.
     */
    @SerializedName("total_calls_count0")
    @Expose
    public String totalCallsCount0;
    /**
     * Slots 1 to 4 read totalSumPercentageCycleN keys instead, so the field name does not show the
     * JSON key. For example, totalCallsCount2 is filled from totalSumPercentageCycle2, not from
     * total_calls_count2.
     */
    @SerializedName("totalSumPercentageCycle1")
    @Expose
    public String totalCallsCount1;
    @SerializedName("totalSumPercentageCycle2")
    @Expose
    public String totalCallsCount2;
    @SerializedName("totalSumPercentageCycle3")
    @Expose
    public String totalCallsCount3;
    @SerializedName("totalSumPercentageCycle4")
    @Expose
    public String totalCallsCount4;
    @SerializedName("total_calls_count5")
    @Expose
    public String totalCallsCount5;
    @SerializedName("total_calls_count6")
    @Expose
    public String totalCallsCount6;
    @SerializedName("total_calls_count7")
    @Expose
    public String totalCallsCount7;
    @SerializedName("total_calls_count8")
    @Expose
    public String totalCallsCount8;
    @SerializedName("total_calls_count9")
    @Expose
    public String totalCallsCount9;
    @SerializedName("total_calls_count10")
    @Expose
    public String totalCallsCount10;

    /**
     * Plan totals for cycles one to four; the field names match the keys.
     */
    @SerializedName("totalSumPlanCycle1")
    @Expose
    public String totalSumPlanCycle1;
    @SerializedName("totalSumPlanCycle2")
    @Expose
    public String totalSumPlanCycle2;
    @SerializedName("totalSumPlanCycle3")
    @Expose
    public String totalSumPlanCycle3;
    @SerializedName("totalSumPlanCycle4")
    @Expose
    public String totalSumPlanCycle4;

    /**
     * TCPA totals for cycles one to four; these also match their keys.
     */
    @SerializedName("totalSumTCPACycle1")
    @Expose
    public String totalSumTCPACycle1;
    @SerializedName("totalSumTCPACycle2")
    @Expose
    public String totalSumTCPACycle2;
    @SerializedName("totalSumTCPACycle3")
    @Expose
    public String totalSumTCPACycle3;
    @SerializedName("totalSumTCPACycle4")
    @Expose
    public String totalSumTCPACycle4;

}
