/*
 * Same layout as TotalCallAchieved, but with TotalCallsAchievedBrand rows under
 * total_calls_achieved_brand. The totals key is one CycleCallCount object rather than a list, and
 * Brand_List and Employee_List stay null when their keys are absent.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalCallAchievedByBrand {


    @SerializedName("total_calls_achieved_brand")
    @Expose
    public List<TotalCallsAchievedBrand> totalCallsAchievedBrand;

    @SerializedName("totals")
    @Expose
    public CycleCallCount cycleTotal ;

    @SerializedName("Brand_List")
    @Expose
    public List<ReportBrand> brandList ;

    @SerializedName("Employee_List")
    @Expose
    public List<ReportEmployee> employeeList ;


    @SerializedName("response")
    @Expose
    public Response response;
}
