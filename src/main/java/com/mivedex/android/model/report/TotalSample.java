/*
 * Gson-mapped sample totals: an overall quantity and one total for each of four cycles, all held
 * as strings; a missing key leaves its field null.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalSample {

    @SerializedName("totalQty")
    @Expose
    public String totalQty;

    @SerializedName("totalCycle1")
    @Expose
    public String cycle1;

    @SerializedName("totalCycle2")
    @Expose
    public String cycle2;

    @SerializedName("totalCycle3")
    @Expose
    public String cycle3;

    @SerializedName("totalCycle4")
    @Expose
    public String cycle4;


}
