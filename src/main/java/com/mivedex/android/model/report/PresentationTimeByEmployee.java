/*
 * Gson target for a presentation report reply: three PresentationDropped lists and one
 * PresCustomerFeedbackDropped list, each under its own JSON key, with the Response status and
 * three summary objects. The lists start as null, so a key missing from the JSON leaves its list
 * null rather than empty.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PresentationTimeByEmployee {

    @SerializedName("getAveragePresentationTimebyEmployee")
    @Expose
    public List<PresentationDropped> presentationDropped = null;

    @SerializedName("NumberOfPresentationsOnCustomerlevel")
    @Expose
    public List<PresentationDropped> numberOfPreOnCustomerList = null;


    @SerializedName("getNumberOfPresentationsDonebyEmployee")
    @Expose
    public List<PresentationDropped> numberOfPreByEmployeeList = null;


    @SerializedName("NumberOfPresentationsOnCustomerfeedbackPerMsg")
    @Expose
    public List<PresCustomerFeedbackDropped> customerFeedbackList = null;




    @SerializedName("response")
    @Expose
    public Response response;

    /**
     * The total_avg_per_time key fills totalQuantity and total_quantity fills totalQuantityNumPre,
     * both TotalSample.
     */
    @SerializedName("total_avg_per_time")
    @Expose
    public TotalSample totalQuantity;

    @SerializedName("total_quantity")
    @Expose
    public TotalSample totalQuantityNumPre;

    @SerializedName("total")
    @Expose
    public TotalFeedback totalFeedback;

}
