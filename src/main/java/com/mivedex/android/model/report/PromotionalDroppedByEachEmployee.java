/*
 * Gson target for the per-employee promotional item reply: PromotionalDropped rows under
 * getPromotionalItemDroppedByEachEmployee, the Response status and a TotalSample total, with the
 * row list left null if absent.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionalDroppedByEachEmployee {

    @SerializedName("getPromotionalItemDroppedByEachEmployee")
    @Expose
    public List<PromotionalDropped> samplesDropped = null;


    @SerializedName("response")
    @Expose
    public Response response;

    @SerializedName("total_quantity")
    @Expose
    public TotalSample totalQuantity;

}
