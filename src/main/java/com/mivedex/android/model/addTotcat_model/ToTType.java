/*
 * Maps one type entry from the AddTot reply. It carries four strings (id, name, work and kpi) and
 * the list of categories filed under this type, giving a two-level tree of types and categories.
 * Getters and setters only read or assign the fields, with no conversion.
 */
package com.mivedex.android.model.addTotcat_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToTType {

    @SerializedName("tot_type_id")
    @Expose
    private String totTypeId;
    @SerializedName("tot_type_name")
    @Expose
    private String totTypeName;
    /**
     * Work and kpi arrive as strings even if the payload holds numbers in text, so any arithmetic
     * needs parsing first.
     */
    @SerializedName("tot_type_work")
    @Expose
    private String totTypeWork;
    @SerializedName("tot_type_kpi")
    @Expose
    private String totTypeKpi;
    /**
     * The list is null when "totCatList" is missing, so callers must check for null before
     * iterating. An empty JSON array yields an empty list instead.
     */
    @SerializedName("totCatList")
    @Expose
    private List<TotCatList> totCatList = null;

    public String getTotTypeId() {
        return totTypeId;
    }

    public void setTotTypeId(String totTypeId) {
        this.totTypeId = totTypeId;
    }

    public String getTotTypeName() {
        return totTypeName;
    }

    public void setTotTypeName(String totTypeName) {
        this.totTypeName = totTypeName;
    }

    public String getTotTypeWork() {
        return totTypeWork;
    }

    public void setTotTypeWork(String totTypeWork) {
        this.totTypeWork = totTypeWork;
    }

    public String getTotTypeKpi() {
        return totTypeKpi;
    }

    public void setTotTypeKpi(String totTypeKpi) {
        this.totTypeKpi = totTypeKpi;
    }

    public List<TotCatList> getTotCatList() {
        return totCatList;
    }

    public void setTotCatList(List<TotCatList> totCatList) {
        this.totCatList = totCatList;
    }

}
