/*
 * Holds field-day report data: the totals, per-employee rows, team members and brands, each filled
 * from its annotated key.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FieldDays {

    @SerializedName("totals")
    @Expose
    public ActualTotal total;
    /**
     * The employee rows come from the long key InformationForcalls_achieved_jsonElement, which
     * must match exactly, including case.
     */
    @SerializedName("InformationForcalls_achieved_jsonElement")
    @Expose
    public List<ActualDayEmployee> employees = null;
    @SerializedName("team_members")
    @Expose
    public List<ReportEmployee> teamMembers = null;
    @SerializedName("brands")
    @Expose
    public List<ReportBrand> brands = null;
}
