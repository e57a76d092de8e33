/*
 * Holds one call row in eleven independent String fields, each with a plain setter and getter, so
 * fields belonging to the other row shape stay null. No serialVersionUID is declared, so Java
 * computes one from the class shape, and changing the fields changes that value.
 */
package com.mivedex.android.model;

import java.io.Serializable;

/**
 * Planned or listed call: account, name and time of a plan row, or the id, date, employee,
 * minibrick, account and status of a call of the calls list. Serializable because the plan list
 * travels in a fragment Bundle.
 */
public class PlanCall_model implements Serializable {

    /**
     * Every field is a String, so default Java serialization handles the whole object; any new
     * field must also be Serializable or transient, or serializing it fails.
     */
    private String account_id;
    private String cName;
    private String cTime;
    private String call_id;
    /**
     * The call date is unparsed text, so sorting calls by it compares strings, not dates.
     */
    private String call_date;
    private String emp_id;
    private String minibrick;
    private String emp_first_name;
    private String emp_last_name;
    /**
     * ssaccount_id is separate from account_id, and neither setter touches the other.
     */
    private String ssaccount_id;
    private String status_id;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcTime() {
        return cTime;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }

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

    public String getEmp_first_name() {
        return emp_first_name;
    }

    public void setEmp_first_name(String emp_first_name) {
        this.emp_first_name = emp_first_name;
    }

    public String getEmp_last_name() {
        return emp_last_name;
    }

    public void setEmp_last_name(String emp_last_name) {
        this.emp_last_name = emp_last_name;
    }

    public String getSsaccount_id() {
        return ssaccount_id;
    }

    public void setSsaccount_id(String ssaccount_id) {
        this.ssaccount_id = ssaccount_id;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }
}
