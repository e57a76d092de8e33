/*
 * Values for four cycles plus total_invite, all strings, nested under the Total key in
 * SamplesDropped and PromotionalDropped rows.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Total {

    @SerializedName("cycle_1")
    @Expose
    public String cycle1;
    @SerializedName("cycle_2")
    @Expose
    public String cycle2;
    @SerializedName("cycle_3")
    @Expose
    public String cycle3;
    @SerializedName("cycle_4")
    @Expose
    public String cycle4;
    @SerializedName("total_invite")
    @Expose
    public String totalInvite;

}
