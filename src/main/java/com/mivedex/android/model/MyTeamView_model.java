/*
 * Holds one team member's call entry, with minibrick, date, id, employee id and name, time and
 * color, as strings. Calender_Week_model groups these in its week list.
 */
package com.mivedex.android.model;

import com.mivedex.android.controller.util.DateTimeUtils;

import java.util.Date;

public class MyTeamView_model {
    private String minibrick, call_date, call_id, emp_id, employeeName, call_time, color;

    public String getCall_id() {
        return call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getMinibrick() {
        return minibrick;
    }

    public void setMinibrick(String minibrick) {
        this.minibrick = minibrick;
    }

    public String getCall_date() {
        return call_date;
    }

    public void setCall_date(String call_date) {
        this.call_date = call_date;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Parses call_date with the full timestamp pattern on every call. It returns null when
     * call_date is unset or does not parse.
     */
    public Date getDate() {
        if (call_date != null)
            return DateTimeUtils.parseDateTimeIgnoreTimezone(call_date);
        return null;
    }
}
