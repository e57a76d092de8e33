/*
 * Top-level Gson target for the brand distribution report: its rows, the brand and employee lists,
 * and the response status.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributionBrandResponse {
    @SerializedName("distribution_brand")
    @Expose
    public List<DistributionBrand> distributionBrand = null;
    /**
     * Left null when Brand_list or Employee_list is absent, since neither field has a default.
     */
    @SerializedName("Brand_list")
    @Expose
    public List<ReportBrand> brandList;
    @SerializedName("Employee_list")
    @Expose
    public List<ReportEmployee> employeeList;
    @SerializedName("response")
    @Expose
    public Response response;
}
