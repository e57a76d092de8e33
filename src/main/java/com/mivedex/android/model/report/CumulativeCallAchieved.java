/*
 * Wraps the cumulative-calls report body and the response status as Gson reads them from the
 * top-level JSON.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CumulativeCallAchieved {
    /**
     * The report body is a single nested object, not a list.
     */
    @SerializedName("cumulative_call_achieved")
    @Expose
    public CumulativeCallChieved cumulativeCallChieved;
    @SerializedName("response")
    @Expose
    public Response response;
}
