/*
 * Holds one dropped-presentation row: the employee, customer, area, segment, specialty and brand,
 * a quantity, a presentation id and name, and per-cycle values in two forms.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PresentationDropped {

    @SerializedName("emp_name")
    @Expose
    public String empName;
    /**
     * Several fields are renamed from their keys: account_name fills customerName, and
     * minibrick_name_en fills areaEn.
     */
    @SerializedName("account_name")
    @Expose
    public String customerName;
    @SerializedName("minibrick_name_en")
    @Expose
    public String areaEn;
    /**
     * segment_name fills segment, and specialty_name_en fills specialtyEn.
     */
    @SerializedName("segment_name")
    @Expose
    public String segment;
    @SerializedName("specialty_name_en")
    @Expose
    public String specialtyEn;
    @SerializedName("brand_name")
    @Expose
    public String brandName;
    /**
     * The qty key lands in samplesDropped as a String.
     */
    @SerializedName("qty")
    @Expose
    public String samplesDropped;
    /**
     * The cycle_list key gives a nested list of CyclesList objects, each holding its own cycle1 to
     * cycle4 values.
     */
    @SerializedName("cycle_list")
    @Expose
    public List<CyclesList> cyclesList = null;

    @SerializedName("presentation_id")
    @Expose
    public String presentationID;
    @SerializedName("presentation_name")
    @Expose
    public String presentationName;

    /**
     * These top-level cycle1 to cycle4 fields are separate from the nested cycle list. The JSON
     * may fill either form, both, or neither.
     */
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


}
