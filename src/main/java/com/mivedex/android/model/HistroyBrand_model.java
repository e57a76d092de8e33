/*
 * Holds one history row in seventeen independent String fields. The same class serves both the
 * header and every line kind, so a row carries values only in the fields that were set and null in
 * the rest. No field is parsed or checked, and setting one field never changes another.
 */
package com.mivedex.android.model;

/**
 * One row of a call's history: the call header (id, date, time, employee, status JSON text) or one
 * of its brand, sample, promotional-material or attendee lines. Every value is a String.
 */
public class HistroyBrand_model {

    private String callid;
    /**
     * The date and the time of the call are separate strings; showing both means joining them, and
     * neither is parsed or checked here.
     */
    private String calldate;
    private String calltime;
    /**
     * empName is a single name string, distinct from the split emp_first_name and emp_last_name
     * below; setting one form does not fill the other.
     */
    private String empName;
    /**
     * The status stays unparsed text, so reading a value out of it needs a JSON parse, and new
     * JSONObject throws JSONException on malformed text.
     */
    private String status;
    private String brand_name;
    private String objective_name;
    private String msgs_name;
    private String indication_name;
    private String strengthname;
    private String emp_first_name;
    private String emp_last_name;
    private String name;
    /**
     * The quantity is text, so summing quantities needs parsing first.
     */
    private String quantity;
    private String comment;
    /**
     * sample and delivery are free strings with no enforced values, so any check on them compares
     * text.
     */
    private String sample;
    private String delivery;

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public String getCalldate() {
        return calldate;
    }

    public void setCalldate(String calldate) {
        this.calldate = calldate;
    }

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getObjective_name() {
        return objective_name;
    }

    public void setObjective_name(String objective_name) {
        this.objective_name = objective_name;
    }

    public String getMsgs_name() {
        return msgs_name;
    }

    public void setMsgs_name(String msgs_name) {
        this.msgs_name = msgs_name;
    }

    public String getIndication_name() {
        return indication_name;
    }

    public void setIndication_name(String indication_name) {
        this.indication_name = indication_name;
    }

    public String getStrengthname() {
        return strengthname;
    }

    public void setStrengthname(String strengthname) {
        this.strengthname = strengthname;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }
}
