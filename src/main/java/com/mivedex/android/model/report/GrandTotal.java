/*
 * Holds grand totals for cycles one to four across plan, percentage and TCPA, all as Strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GrandTotal {

    /**
     * Plan grand totals; the field names match the keys.
     */
    @SerializedName("grandTotalSumPlanCycle1")
    @Expose
    public String grandTotalSumPlanCycle1;
    @SerializedName("grandTotalSumPlanCycle2")
    @Expose
    public String grandTotalSumPlanCycle2;
    @SerializedName("grandTotalSumPlanCycle3")
    @Expose
    public String grandTotalSumPlanCycle3;
    @SerializedName("grandTotalSumPlanCycle4")
    @Expose
    public String grandTotalSumPlanCycle4;

    /**
     * The keys grandTotalSumPercentageCycleN fill fields named grandTotalCycleN. For example,
     * grandTotalSumPercentageCycle1 fills grandTotalCycle1.
     */
    @SerializedName("grandTotalSumPercentageCycle1")
    @Expose
    public String grandTotalCycle1;
    @SerializedName("grandTotalSumPercentageCycle2")
    @Expose
    public String grandTotalCycle2;
    @SerializedName("grandTotalSumPercentageCycle3")
    @Expose
    public String grandTotalCycle3;
    @SerializedName("grandTotalSumPercentageCycle4")
    @Expose
    public String grandTotalCycle4;

    /**
     * TCPA grand totals; the field names match the keys.
     */
    @SerializedName("grandTotalSumTCPACycle1")
    @Expose
    public String grandTotalSumTCPACycle1;
    @SerializedName("grandTotalSumTCPACycle2")
    @Expose
    public String grandTotalSumTCPACycle2;
    @SerializedName("grandTotalSumTCPACycle3")
    @Expose
    public String grandTotalSumTCPACycle3;
    @SerializedName("grandTotalSumTCPACycle4")
    @Expose
    public String grandTotalSumTCPACycle4;

}
