/*
 * Gson bean for one type entry: id, name, work and KPI text, plus the category entries that belong
 * to it under "totCatList". It has the same fields as TotType in totModel, but its list holds this
 * package's TotCatList, so the two types cannot be assigned to each other without copying fields.
 */
package com.mivedex.android.model.totDetails_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotTypeList {

    @SerializedName("tot_type_id")
    @Expose
    private String totTypeId;
    @SerializedName("tot_type_name")
    @Expose
    private String totTypeName;
    @SerializedName("tot_type_work")
    @Expose
    private String totTypeWork;
    @SerializedName("tot_type_kpi")
    @Expose
    private String totTypeKpi;
    /**
     * This JSON key is camelCase, unlike the snake_case keys above; the list stays null, not
     * empty, when the key is missing.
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

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through the
     * getter.
     */
    public void setTotCatList(List<TotCatList> totCatList) {
        this.totCatList = totCatList;
    }

}
