/*
 * Top-level Gson target for the messages-per-employee report: the total quantity, the message rows
 * and the response status.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.controller.fragment.report.marketingMessages.MessageDropped;
import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageDroppedByEachEmployee {
    @SerializedName("total_quantity")
    @Expose
    public TotalSample totalQuantity;
    /**
     * Named samplesDropped, but it holds MessageDropped rows read from getMsgByEachEmployee. Their
     * type comes from the controller package.
     */
    @SerializedName("getMsgByEachEmployee")
    @Expose
    public List<MessageDropped> samplesDropped = null;
    @SerializedName("response")
    @Expose
    public Response response;
}
