/*
 * Despite its plural name, each instance is one category entry of a ToTType: a string id and a
 * string name mapped from "tot_cat_id" and "tot_cat_name", with no checks in the accessors.
 */
package com.mivedex.android.model.addTotcat_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotCatList {

    @SerializedName("tot_cat_id")
    @Expose
    private String totCatId;
    @SerializedName("tot_cat_name")
    @Expose
    private String totCatName;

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
