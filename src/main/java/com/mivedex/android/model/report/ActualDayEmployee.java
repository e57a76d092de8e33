/*
 * One employee's field-days row per brand: target working days, days in the field and a
 * percentage, read by Gson from snake_case keys as strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActualDayEmployee {


    @SerializedName("brand_id")
    @Expose
    public String brandId;

    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;

    @SerializedName("emp_id")
    @Expose
    public String empId;

    @SerializedName("rep_name")
    @Expose
    public String repName;

    @SerializedName("target_working_days")
    @Expose
    public String targetWorkingDays;

    @SerializedName("days_in_field")
    @Expose
    public String daysInField;

    /**
     * Taken as sent; the class does not compute it from the two day counts.
     */
    @SerializedName("percentage")
    @Expose
    public String percentage;

}
