/*
 * One detail row of a ToT report, filled by Gson and also reachable through plain getters and
 * setters. Every value, dates and call counts included, is a string exactly as received; nothing
 * is parsed or checked, so a missing key simply leaves its field null. Since the fields are
 * public, the accessors and direct field access read and write the same storage.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotReportDetailsModel {

    @SerializedName("empName")
    @Expose
    public String empName;
    /**
     * The totType and totCategory keys fill typeTot and categoryTot; the accessor names follow
     * these field names, not the JSON keys.
     */
    @SerializedName("totType")
    @Expose
    public String typeTot;
    @SerializedName("totCategory")
    @Expose
    public String categoryTot;
    /**
     * The fromDate and toDate keys fill dateFrom and dateTo as raw strings; this class does no
     * date parsing.
     */
    @SerializedName("fromDate")
    @Expose
    public String dateFrom;
    @SerializedName("toDate")
    @Expose
    public String dateTo;
    @SerializedName("totValue")
    @Expose
    public String totValue;

    @SerializedName("accountId")
    @Expose
    public String accountId;

    @SerializedName("accountName")
    @Expose
    public String accountName;
    @SerializedName("segment_name_en")
    @Expose
    public String segmentNameEn;

    /**
     * Target, actual and pending calls are independent strings; nothing here keeps them consistent
     * with one another.
     */
    @SerializedName("targetCalls")
    @Expose
    public String targetCalls;
    @SerializedName("actualCalls")
    @Expose
    public String actualCalls;
    @SerializedName("pendingCalls")
    @Expose
    public String pendingCalls;

    /**
     * Each getter returns its stored field unchanged, null included, and each setter assigns
     * without validation.
     */
    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getTypeTot() {
        return typeTot;
    }

    public void setTypeTot(String typeTot) {
        this.typeTot = typeTot;
    }

    public String getCategoryTot() {
        return categoryTot;
    }

    public void setCategoryTot(String categoryTot) {
        this.categoryTot = categoryTot;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getTotValue() {
        return totValue;
    }

    public void setTotValue(String totValue) {
        this.totValue = totValue;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getSegmentNameEn() {
        return segmentNameEn;
    }

    public void setSegmentNameEn(String segmentNameEn) {
        this.segmentNameEn = segmentNameEn;
    }

    public String getTargetCalls() {
        return targetCalls;
    }

    public void setTargetCalls(String targetCalls) {
        this.targetCalls = targetCalls;
    }

    public String getActualCalls() {
        return actualCalls;
    }

    public void setActualCalls(String actualCalls) {
        this.actualCalls = actualCalls;
    }

    public String getPendingCalls() {
        return pendingCalls;
    }

    public void setPendingCalls(String pendingCalls) {
        this.pendingCalls = pendingCalls;
    }
}
