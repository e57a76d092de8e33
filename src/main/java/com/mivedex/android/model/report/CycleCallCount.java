/*
 * Holds one cycle's call and plan figures, as read by Gson. It covers per-brand values, four
 * per-cycle values, and per-cycle totals for plan, percentage and TCPA. Several keys differ only
 * by case or underscore, and each one fills its own field.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CycleCallCount {
    @SerializedName("cycleId")
    @Expose
    public String cycleId;
    /**
     * The sumPlan key lands in sumPlanBrand. It is separate from sum_plan at the bottom.
     */
    @SerializedName("sumPlan")
    @Expose
    public String sumPlanBrand;
    /**
     * TCPAPercentage and tcpaPercentage are two distinct keys, because Gson matches them
     * case-sensitively. Whichever spelling the JSON uses fills only its own field, callsCount or
     * callsCount2, and the other stays null. Since the serialized names differ, Gson accepts both
     * fields without a name clash.
     */
    @SerializedName("TCPAPercentage")
    @Expose
    public String callsCount;

    @SerializedName("tcpaPercentage")
    @Expose
    public String callsCount2;

    /**
     * The tcpa key; the capitalized TCPA key near the end goes to a different field.
     */
    @SerializedName("tcpa")
    @Expose
    public String tcpaBrand;
    /**
     * Four per-cycle values, one field for each cycle key, cycle1 through cycle4.
     */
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

    /**
     * Plan totals for each cycle; the field names match the keys.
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
     * The keys totalSumPercentageCycleN fill fields named totalSumCycleN. For example,
     * totalSumPercentageCycle3 fills totalSumCycle3.
     */
    @SerializedName("totalSumPercentageCycle1")
    @Expose
    public String totalSumCycle1;
    @SerializedName("totalSumPercentageCycle2")
    @Expose
    public String totalSumCycle2;
    @SerializedName("totalSumPercentageCycle3")
    @Expose
    public String totalSumCycle3;
    @SerializedName("totalSumPercentageCycle4")
    @Expose
    public String totalSumCycle4;

    /**
     * TCPA totals for each cycle; the field names match the keys.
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

    /**
     * TCPA and sum_plan are keys separate from tcpa and sumPlan above, so each pair fills two
     * different fields.
     */
    @SerializedName("TCPA")
    @Expose
    public String TCPA;
    @SerializedName("sum_plan")
    @Expose
    public String sum_plan;
}
