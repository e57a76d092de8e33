/*
 * Top of a Gson reply tree: a Response plus a list of ToTType entries, each of which holds its own
 * TotCatList entries.
 */
package com.mivedex.android.model.addTotcat_model;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddTot {

    @SerializedName("response")
    @Expose
    private Response response;
    /**
     * The key "ToTType" is case-sensitive. The list stays null if the key is absent and is empty
     * if the array is empty.
     */
    @SerializedName("ToTType")
    @Expose
    private List<ToTType> toTType = null;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public List<ToTType> getToTType() {
        return toTType;
    }

    public void setToTType(List<ToTType> toTType) {
        this.toTType = toTType;
    }

}
