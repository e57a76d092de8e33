/*
 * One row of a promotional item report, read by Gson into the PromotionalDroppedResponse and
 * PromotionalDroppedByEachEmployee lists. Every value, counts included, stays a string, and the
 * per-cycle totals also arrive nested in the Total object.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionalDropped {

    /**
     * The empName key fills customerNameEMp, a separate field from customerName below.
     */
    @SerializedName("empName")
    @Expose
    public String customerNameEMp;

    @SerializedName("customerName")
    @Expose
    public String customerName;
    @SerializedName("brand_name")
    @Expose
    public String brandName;
    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;
    @SerializedName("promotion_name")
    @Expose
    public String promotionName;
    @SerializedName("segment")
    @Expose
    public String segment;
    @SerializedName("Specialty_en")
    @Expose
    public String specialtyEn;
    /**
     * The minibirck key, spelled exactly as here, fills areaEn; respelling it breaks the mapping.
     */
    @SerializedName("minibirck")
    @Expose
    public String areaEn;

    @SerializedName("droppedQty")
    @Expose
    public String samplesDropped;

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
}
