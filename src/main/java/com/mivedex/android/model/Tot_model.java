/*
 * Holds one ToT row in eleven String fields, each with a setter and a getter. Values are stored
 * unparsed, so the start and end of a period are four separate strings, and an unset field reads
 * null.
 */
package com.mivedex.android.model;

/**
 * One time-off-territory row of the ToT list: dates and times are split into separate strings,
 * status_id is "1" submitted or "2" planned.
 */
public class Tot_model {

    private String id;
    private String tot_type_name;
    private String tot_cat_id;
    private String tot_cat_name;
    private String from_date;
    private String to_date;
    /**
     * Times are kept apart from dates: a full start moment needs from_date joined with fromtime,
     * and the end needs to_date joined with totime.
     */
    private String fromtime;
    private String totime;
    /**
     * totEmpID is the employee id text kept beside emp_name, and the two are set independently.
     */
    private String totEmpID;
    /**
     * The status is held as text, so tests on it use string equality, not numeric comparison.
     */
    private String status_id;
    private String emp_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTot_type_name() {
        return tot_type_name;
    }

    public void setTot_type_name(String tot_type_name) {
        this.tot_type_name = tot_type_name;
    }

    /**
     * This getter is named getCat_id while its setter is setTot_cat_id; both reach the same
     * tot_cat_id field.
     */
    public String getCat_id() {
        return tot_cat_id;
    }

    public void setTot_cat_id(String tot_cat_id) {
        this.tot_cat_id = tot_cat_id;
    }

    public String getTot_cat_name() {
        return tot_cat_name;
    }

    public void setTot_cat_name(String tot_cat_name) {
        this.tot_cat_name = tot_cat_name;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getFromtime() {
        return fromtime;
    }

    public void setFromtime(String fromtime) {
        this.fromtime = fromtime;
    }

    public String getTotime() {
        return totime;
    }

    public void setTotime(String totime) {
        this.totime = totime;
    }

    public String getTotEmpID() {
        return totEmpID;
    }

    public void setTotEmpID(String totEmpID) {
        this.totEmpID = totEmpID;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }
}
