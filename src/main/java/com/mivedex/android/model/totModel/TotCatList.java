/*
 * Gson bean for one category entry in the totModel package, with the same keys and accessors as
 * the TotCatList in totDetails_model: an id and a name from "tot_cat_id" and "tot_cat_name".
 */
package com.mivedex.android.model.totModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotCatList {

    /**
     * Both fields stay null until Gson or a setter fills them.
     */
    @SerializedName("tot_cat_id")
    @Expose
    private String totCatId;
    @SerializedName("tot_cat_name")
    @Expose
    private String totCatName;

    /**
     * No args constructor for use in serialization
     *
     */
    public TotCatList() {
    }

    public String getTotCatId() {
        return totCatId;
    }

    public void setTotCatId(String totCatId) {
        this.totCatId = totCatId;
    }

    public String getTotCatName() {
        return totCatName;
    }

    public void setTotCatName(String totCatName) {
        this.totCatName = totCatName;
    }

}
