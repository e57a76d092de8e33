/*
 * One brand option from a brand list, holding the id and English name exactly as the JSON strings
 * give them.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportBrand {

    @SerializedName("brand_id")
    @Expose
    public String brandId;
    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;
}
