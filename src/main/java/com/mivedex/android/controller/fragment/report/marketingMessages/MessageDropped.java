/*
 * Holds one row of a dropped-messages report as mapped by Gson. Each field reads the JSON key
 * named in its @SerializedName rather than its Java name, and @Expose lets it pass when Gson is
 * set to take only exposed fields.
 */
package com.mivedex.android.controller.fragment.report.marketingMessages;

import com.mivedex.android.model.report.Total;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageDropped {

    /**
     * The "droppedQty" value is kept as text, not as a number.
     */
    @SerializedName("droppedQty")
    @Expose
    public String samplesDropped;
    @SerializedName("Total")
    @Expose
    public Total total;
    @SerializedName("customerName")
    @Expose
    public String customerName;
    @SerializedName("segment")
    @Expose
    public String segment;
    @SerializedName("empName")
    @Expose
    public String customerNameEMp;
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



    @SerializedName("Specialty_en")
    @Expose
    public String specialtyEn;
    /**
     * The JSON key "minibirck" fills areaEn, so the key must match the incoming spelling exactly.
     */
    @SerializedName("minibirck")
    @Expose
    public String areaEn;
    @SerializedName("brand_name_en")
    @Expose
    public String brandName;

    @SerializedName("msg_name")
    @Expose
    public String msgName;







}
