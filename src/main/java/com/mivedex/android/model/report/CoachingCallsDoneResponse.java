/*
 * Top-level reply of the coaching-calls-done report: CoachingCallsDone rows, the shared Response,
 * and brand and employee lists, each filled by Gson from its named key.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoachingCallsDoneResponse {


    @SerializedName("Coaching_calls_done")
    @Expose
    public List<CoachingCallsDone> coachingCallsDone = null;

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
