/*
 * Gson-mapped report payload that groups territory, employee and brand lists with a totals object
 * and a response; each list stays null when its JSON key is absent.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalCallAchievedByTerritory {

    @SerializedName("Territory")
    @Expose
    public List<Territory> territory = null;
    @SerializedName("Employee_list")
    @Expose
    public List<ReportEmployee> employeeList = null;
    @SerializedName("Brand_list")
    @Expose
    public List<ReportBrand> brandList = null;
    /**
     * Filled from the JSON key "totals", not from a key named after the field.
     */
    @SerializedName("totals")
    @Expose
    public CycleCallCount cycleTotal;

    @SerializedName("response")
    @Expose
    public Response response;

}
