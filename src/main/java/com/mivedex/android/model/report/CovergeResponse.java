/*
 * Top-level Gson target for the coverage report: the Coverge rows, the brand and employee lists
 * that go with them, and the response status.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CovergeResponse {
    /**
     * The key Coverge is capitalized and must match the JSON exactly, because Gson keys are
     * case-sensitive.
     */
    @SerializedName("Coverge")
    @Expose
    public List<Coverge> coverge = null;
    @SerializedName("Brand_list")
    @Expose
    public List<ReportBrand> brandList = null;
    @SerializedName("Employee_list")
    @Expose
    public List<ReportEmployee> employeeList = null;
    @SerializedName("response")
    @Expose
    public Response response;
}
