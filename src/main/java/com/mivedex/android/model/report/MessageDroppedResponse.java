/*
 * Top-level Gson target for the customer-level message report. It has the same three-field shape
 * as the per-employee version, under a different list key.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.controller.fragment.report.marketingMessages.MessageDropped;
import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageDroppedResponse {
    @SerializedName("total_quantity")
    @Expose
    public TotalSample totalQuantity;
    /**
     * Read from msg_on_customer_level into a field named samplesDropped, with MessageDropped
     * elements.
     */
    @SerializedName("msg_on_customer_level")
    @Expose
    public List<MessageDropped> samplesDropped = null;
    @SerializedName("response")
    @Expose
    public Response response;
}
