/*
 * Gson target holding two ArrayList lists of TotReportDetailsModel, under ToT_by_category_details
 * and BrandCallsTrackingdetails, with the Response status; either list is null when its key is
 * absent.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TotReportDetailsmMod {

    @SerializedName("ToT_by_category_details")
    @Expose
    public ArrayList<TotReportDetailsModel> totByCategoryDetails;

@SerializedName("BrandCallsTrackingdetails")
    @Expose
    public ArrayList<TotReportDetailsModel> BrandCallsTrackingdetails;

    @SerializedName("response")
    @Expose
    public Response response;


}
