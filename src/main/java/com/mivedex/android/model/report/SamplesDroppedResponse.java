/*
 * Gson target for the samples dropped report: the row list, option lists for brands, employees,
 * segments, packs, specialties and minibricks, the Response status and a TotalSample total. Every
 * list is null when its key is absent. Segment_list is read into the full Segment model rather
 * than ReportSegment, so its entries also carry Segment's list-row setup.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SamplesDroppedResponse {


    @SerializedName("samples_dropped_customer")
    @Expose
    public List<SamplesDropped> samplesDropped = null;

    @SerializedName("Brand_list")
    @Expose
    public List<ReportBrand> brandList ;

    @SerializedName("Employee_list")
    @Expose
    public List<ReportEmployee> employeeList ;

    @SerializedName("Segment_list")
    @Expose
    public List<Segment> segmentList ;

    @SerializedName("pack_list")
    @Expose
    public List<ReportPack> packList ;

    @SerializedName("Specialty_list")
    @Expose
    public List<ReportSpecialty> specialtyList ;


    @SerializedName("Minibrick_list")
    @Expose
    public List<Minibrick> minibrickList ;

    @SerializedName("response")
    @Expose
    public Response response;

    @SerializedName("total_quantity")
    @Expose
    public TotalSample totalQuantity;

}
