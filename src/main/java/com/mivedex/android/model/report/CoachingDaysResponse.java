/*
 * Top-level Gson target for the coaching-days report: the per-employee percentage rows, the
 * employee and brand lists that go with them, and the shared response status.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoachingDaysResponse {
    @SerializedName("Coaching_days_in_field_percentage")
    @Expose
    public List<CoachingDaysInFieldPercentage> coachingDaysInFieldPercentage = null;
    /**
     * These two lists have no explicit null initializer, but like the first one they are left null
     * when their key is missing.
     */
    @SerializedName("Employee_list")
    @Expose
    public List<ReportEmployee> employeeList;
    @SerializedName("Brand_list")
    @Expose
    public List<ReportBrand> brandList;
    @SerializedName("response")
    @Expose
    public Response response;
}
