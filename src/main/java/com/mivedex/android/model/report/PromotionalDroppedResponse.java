/*
 * Gson target for the customer-level promotional item reply, reusing PromotionalDropped rows under
 * Promotional_Item_dropped_on_customer_level with the Response status and a TotalSample total; a
 * missing key leaves the list null.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionalDroppedResponse {


    @SerializedName("Promotional_Item_dropped_on_customer_level")
    @Expose
    public List<PromotionalDropped> samplesDropped = null;


    @SerializedName("response")
    @Expose
    public Response response;

    @SerializedName("total_quantity")
    @Expose
    public TotalSample totalQuantity;

}
