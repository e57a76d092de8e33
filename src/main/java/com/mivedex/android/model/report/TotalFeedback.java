/*
 * Gson-mapped like, dislike and neutral feedback totals, all kept as strings, so callers parse
 * them before doing arithmetic and handle null for missing keys.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalFeedback {
    @SerializedName("total_num_like")
    @Expose
    public String totalNumOfLike;

    @SerializedName("total_num_dislike")
    @Expose
    public String totalNumOfDisLike;

    @SerializedName("total_num_neutral")
    @Expose
    public String totalNumOfNeutral;

}
