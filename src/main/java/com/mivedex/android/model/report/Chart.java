/*
 * One actual-versus-target pair for a chart; the "target" key fills the planned field.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Chart {


    @SerializedName("actual")
    @Expose
    public String actual;
    @SerializedName("target")
    @Expose
    public String planned;
}
