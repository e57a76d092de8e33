/*
 * Top-level reply of the coaching-days report: CoachingDaysRep rows, the shared Response and a
 * brand list.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoachingByDays {


    @SerializedName("Coaching_days_rep")
    @Expose

    public List<CoachingDaysRep> coachingDaysRep = null;

    @Expose
    @SerializedName("response")
    public Response response;

    @SerializedName("Brand_list")
    @Expose
    public List<ReportBrand> brandList;

    /**
     * Filled from "Flsm_list", not "Employee_list" as in the other report replies.
     */
    @SerializedName("Flsm_list")
    @Expose
    public List<ReportEmployee> employeeList;
}
