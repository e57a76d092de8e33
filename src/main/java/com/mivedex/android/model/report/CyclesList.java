/*
 * Holds four per-cycle values, keyed cycle1 to cycle4, as Strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CyclesList {
    /**
     * A cycle missing from the JSON leaves its field null.
     */
    @SerializedName("cycle1")
    @Expose
    public String cycle1;
    @SerializedName("cycle2")
    @Expose
    public String cycle2;
    @SerializedName("cycle3")
    @Expose
    public String cycle3;
    @SerializedName("cycle4")
    @Expose
    public String cycle4;

}
