/*
 * Top-level reply of the calls-tracking report: BrandCallsTracking rows, brand and employee lists
 * and the shared Response, each mapped by Gson from its named key.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallsTracking {


    @Expose
    @SerializedName("BrandCallsTracking")
    public List<BrandCallsTracking> brandCallsTracking = null;

    @Expose
    @SerializedName("Brand_list")
    public List<ReportBrand> brandList;

    @Expose
    @SerializedName("Employee_list")
    public List<ReportEmployee> employeeList;


    @Expose
    @SerializedName("response")
    public Response response;
}
