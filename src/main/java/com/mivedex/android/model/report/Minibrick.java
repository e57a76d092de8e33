/*
 * Holds a minibrick's id and English name as Strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Minibrick {

    @SerializedName("minibrick_id")
    @Expose
    public String minibrickId;
    @SerializedName("minibrick_name_en")
    @Expose
    public String minibrickNameEn;

}
