/*
 * Gson target for the ToT by category reply: ToTByCategory rows, the Response status, and the
 * employee and brand lists sent alongside them. The row list is null when ToT_by_category is
 * absent.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToTByCategoryResponse {

    @SerializedName("ToT_by_category")
    @Expose
    public List<ToTByCategory> toTByCategory = null;
    @SerializedName("response")
    @Expose
    public Response response;
    @SerializedName("Employee_list")
    @Expose
    public List<ReportEmployee> employeeList;
    @SerializedName("Brand_list")
    @Expose
    public List<ReportBrand> brandList;
}
