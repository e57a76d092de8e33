/*
 * Top-level reply of the average-calls-per-employee report: the rows, their totals, the shared
 * Response, and the brand and employee lists sent with it.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvgCallEmpResponse {

    @SerializedName("Avg_Call_Emp")
    @Expose
    public List<AvgCallEmp> avgCallEmp = null;

    @SerializedName("totals")
    @Expose
    public AverageTotal total;

    @Expose
    @SerializedName("response")
    public Response response;

    @Expose
    @SerializedName("Brand_list")
    public List<ReportBrand> brandList;

    @Expose
    @SerializedName("Employee_list")
    public List<ReportEmployee> employeeList;

}
