package com.mivedex.android.model.totModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status entry of a picker: id and name (calls: 8 submitted, 9 planned, 10 cancelled; ToT: 1
 * submitted, 2 planned).
 */
public class Status {

    @SerializedName("status_id")
    @Expose
    private String statusId;
    @SerializedName("status_name")
    @Expose
    private String statusName;

    public String getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

}
