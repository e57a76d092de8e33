/*
 * Top-level reply of the calls-by-segment report: BrandSegment rows, one GrandTotal across them,
 * the shared Response, and brand and employee lists.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallsBySegment {


    @SerializedName("Brand_seg")
    @Expose
    public List<BrandSegment> brand = null;

    /**
     * Null when the JSON lacks "grand_totals".
     */
    @SerializedName("grand_totals")
    @Expose
    public GrandTotal grandTotals = null;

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
