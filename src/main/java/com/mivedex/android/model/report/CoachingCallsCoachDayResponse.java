/*
 * Top-level reply of the coaching-calls-per-day report: CoachingCallsCoachDay rows under
 * "Coaching_calls_coach_day", the shared Response, and brand and employee lists.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoachingCallsCoachDayResponse {


    @SerializedName("Coaching_calls_coach_day")
    @Expose
    public List<CoachingCallsCoachDay> coachingCallsCoachDay = null;

    @Expose
    @SerializedName("response")
    public Response response;

    @SerializedName("Brand_list")
    @Expose
    public List<ReportBrand> brandList;

    @SerializedName("Employee_list")
    @Expose
    public List<ReportEmployee> employeeList;


}
