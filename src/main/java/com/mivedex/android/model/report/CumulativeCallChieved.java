/*
 * Holds the cumulative-calls figures, a chart and the filter lists: brands, team members,
 * specialties, territories and segments. Gson fills each field from its annotated key.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CumulativeCallChieved {

    @SerializedName("actual")
    @Expose
    public String actual;
    /**
     * Filled from the JSON key target, so code that reads planned is getting the server's target
     * value.
     */
    @SerializedName("target")
    @Expose
    public String planned;
    @SerializedName("chart")
    @Expose
    public Chart chart;
    @SerializedName("brands")
    @Expose
    public List<ReportBrand> brands = null;
    @SerializedName("team_members")
    @Expose
    public List<ReportEmployee> teamMembers = null;
    @SerializedName("specialties")
    @Expose
    public List<ReportSpecialty> specialties = null;
    /**
     * Each territory is a Minibrick, so it carries a minibrick id and an English name.
     */
    @SerializedName("territories")
    @Expose
    public List<Minibrick> territories = null;
    @SerializedName("segments")
    @Expose
    public List<ReportSegment> segments = null;

}
