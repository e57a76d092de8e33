/*
 * Top-level reply of the average-calls-by-segment report: AverageCallSegment rows under
 * "Average_call_Segment", the shared Response, and brand and employee lists; unlike
 * AvgCallEmpResponse it has no totals object.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvgSegmentResponse {


    @SerializedName("Average_call_Segment")
    @Expose
    public List<AverageCallSegment> averageCallSegment;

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
