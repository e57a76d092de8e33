/*
 * Holds the three call_with totals of the brand distribution report, as Strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistTotal {

    @SerializedName("call_with_1")
    @Expose
    public String callWith1;
    @SerializedName("call_with_2")
    @Expose
    public String callWith2;
    @SerializedName("call_with_3")
    @Expose
    public String callWith3;

}
