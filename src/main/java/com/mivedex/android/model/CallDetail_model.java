/*
 * Holds a call's id, date and doubleVisit value as raw strings with plain accessors, with no
 * parsing or validation. Each field is null until set.
 */
package com.mivedex.android.model;

public class CallDetail_model {
    private String call_id, call_date, doubleVisit;

    public String getCall_id() {
        return call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public String getCall_date() {
        return call_date;
    }

    public void setCall_date(String call_date) {
        this.call_date = call_date;
    }

    public String getDoubleVisit() {
        return doubleVisit;
    }

    public void setDoubleVisit(String doubleVisit) {
        this.doubleVisit = doubleVisit;
    }
}
