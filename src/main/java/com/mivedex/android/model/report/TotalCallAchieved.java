/*
 * Gson target for the calls achieved report: CallsAchieved rows under
 * InformationForcalls_achieved_jsonElement, a single CycleCallCount under totals, the brand and
 * employee lists, and the Response status. Each list stays null when its key is absent.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalCallAchieved {


    @SerializedName("InformationForcalls_achieved_jsonElement")
    @Expose
    public List<CallsAchieved> callsAchieved;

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
