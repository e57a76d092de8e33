/*
 * One row of the samples dropped report, read by Gson into SamplesDroppedResponse.samplesDropped.
 * Every value, dropped quantity and cycle counts included, is a string, and per-cycle totals also
 * arrive nested in Total.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SamplesDropped {


    /**
     * The empName key fills customerNameEMp, not customerName.
     */
    @SerializedName("empName")
    @Expose
    public String customerNameEMp;

    @SerializedName("customerName")
    @Expose
    public String customerName;
    /**
     * The minibirck key, as spelled, fills areaEn.
     */
    @SerializedName("minibirck")
    @Expose
    public String areaEn;

    @SerializedName("brandStrength")
    @Expose
    public String packEn;

    /**
     * Starts as an empty string, so it stays that way when strength_name_en is absent; an explicit
     * JSON null still overwrites it with null.
     */
    @SerializedName("strength_name_en")
    @Expose
    public String packEnEmp="";

    @SerializedName("droppedQty")
    @Expose
    public String samplesDropped;

    @SerializedName("Specialty_en")
    @Expose
    public String specialtyEn;

    @SerializedName("Specialty")
    @Expose
    public String specialty;

    @SerializedName("cycle1")
    @Expose
    public String cycle1;
    @SerializedName("cycle2")
    @Expose
    public String cycle2;

    @SerializedName("cycle3")
    @Expose
    public String cycle3;
    @SerializedName("cycle4")
    @Expose
    public String cycle4;

    @SerializedName("Total")
    @Expose
    public Total total;

    @SerializedName("segment")
    @Expose
    public String segment;
    /**
     * The totals key is a plain string, separate from the Total object read from the Total key.
     */
    @SerializedName("totals")
    @Expose
    public String totals;

    @SerializedName("Territory")
    @Expose
    public String territory;

    @SerializedName("Segment_name_en")
    @Expose
    public String segmentNameEn;

    @SerializedName("brand_id")
    @Expose
    public String brandId;

    @SerializedName("account_id")
    @Expose
    public String accountId;
    @SerializedName("emp_id")
    @Expose
    public String empId;
}
