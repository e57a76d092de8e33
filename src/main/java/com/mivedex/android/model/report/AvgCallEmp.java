/*
 * One employee's average-calls-per-day row for a brand: target, actual and a third AV_calls_day
 * figure, all strings mapped from the mixed-case JSON keys.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvgCallEmp {

    @SerializedName("brand_id")
    @Expose
    public String brandId;

    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;

    @SerializedName("emp_id")
    @Expose
    public String empId;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("Target_AV_calls_day")
    @Expose
    public String targetAVCallsDay;

    @SerializedName("Actual_AV_calls_day")
    @Expose
    public String actualAVCallsDay;

    /**
     * Read as sent; nothing here derives it from target and actual.
     */
    @SerializedName("AV_calls_day")
    @Expose
    public String aVCallsDay;

}
