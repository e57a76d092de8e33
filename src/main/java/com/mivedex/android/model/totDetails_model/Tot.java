/*
 * Gson fills every field from the key in its @SerializedName, and with no setters the object can
 * only be read through getters. Ids, names, status and dates all stay strings, and the type tree
 * comes along in totTypeList.
 */
package com.mivedex.android.model.totDetails_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Time off territory of the details reply, with the type tree for the type and category pickers.
 * from_date and to_date are ISO date-times with an offset; status_id is "1" submitted or "2"
 * planned.
 */
public class Tot {

    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("type_name")
    @Expose
    private String typeName;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    @SerializedName("empName")
    @Expose
    private String empName;
    /**
     * Held as a String, so it is compared by equals against text values.
     */
    @SerializedName("status_id")
    @Expose
    private String statusId;
    /**
     * Kept as the raw date-time text; turning it into a date is left to whoever reads getFromDate.
     */
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("to_date")
    @Expose
    private String toDate;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("totTypeList")
    @Expose
    private List<TotTypeList> totTypeList;

    public String getTypeId() {
        return typeId;
    }

    public String getCatId() {
        return catId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCatName() {
        return catName;
    }

    public String getEmpName() {
        return empName;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the held list itself, so edits made through it change this object.
     */
    public List<TotTypeList> getTotTypeList() {
        return totTypeList;
    }

}
