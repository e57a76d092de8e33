/*
 * Gson bean for one type entry in the totModel package: id, name, work and KPI text, and the
 * nested category list under "totCatList".
 */
package com.mivedex.android.model.totModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotType {

    @SerializedName("tot_type_id")
    @Expose
    private String totTypeId;
    @SerializedName("tot_type_name")
    @Expose
    private String totTypeName;
    /**
     * This is the only camelCase key in the class; the list is null, not empty, when the key is
     * absent, so check it before iterating.
     */
    @SerializedName("totCatList")
    @Expose
    private List<TotCatList> totCatList = null;
    @SerializedName("tot_type_work")
    @Expose
    private String totTypeWork;
    @SerializedName("tot_type_kpi")
    @Expose
    private String totTypeKpi;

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

    public List<TotCatList> getTotCatList() {
        return totCatList;
    }

    /**
     * Keeps the given list reference instead of copying it, so edits the caller makes later are
     * visible here.
     */
    public void setTotCatList(List<TotCatList> totCatList) {
        this.totCatList = totCatList;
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

}
