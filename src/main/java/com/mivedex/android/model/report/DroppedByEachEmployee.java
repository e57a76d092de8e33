/*
 * Top-level Gson target for the samples-dropped-per-employee report. It carries the total
 * quantity, the per-employee rows, the brand, employee and pack lists, and the response status.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DroppedByEachEmployee {
    /**
     * Filled from the total_quantity key into a TotalSample object; the field name does not follow
     * the key.
     */
    @SerializedName("total_quantity")
    @Expose
    public TotalSample totalSample;
    /**
     * Per-employee rows come from the samples_dropped_emp key and stay null if it is absent.
     */
    @SerializedName("samples_dropped_emp")
    @Expose
    public List<SamplesDropped> samplesDropped = null;
    @SerializedName("Brand_list")
    @Expose
    public List<ReportBrand> brandList = null;
    @SerializedName("Employee_list")
    @Expose
    public List<ReportEmployee> employeeList = null;
    @SerializedName("Pack_list")
    @Expose
    public List<ReportPack> packList = null;
    @SerializedName("response")
    @Expose
    public Response response;
}
