/*
 * Holds one rep-and-brand row of the distribution report: the three call_with counts and a nested
 * list of totals.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributionBrand {
    @SerializedName("emp_id")
    @Expose
    public String empId;
    /**
     * Filled from rep_name, though the field is called name.
     */
    @SerializedName("rep_name")
    @Expose
    public String name;
    @SerializedName("brand_id")
    @Expose
    public String brandId;
    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;
    @SerializedName("call_with_1")
    @Expose
    public String callWith1;
    @SerializedName("call_with_2")
    @Expose
    public String callWith2;
    @SerializedName("call_with_3")
    @Expose
    public String callWith3;
    /**
     * Each DistTotal entry uses the same three call_with keys as the fields above. The list stays
     * null if the key is missing.
     */
    @SerializedName("total")
    @Expose
    public List<DistTotal> total = null;
}
