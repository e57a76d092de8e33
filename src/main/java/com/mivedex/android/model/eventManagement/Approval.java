/*
 * Holds one approval record for an event as plain strings: a status id and status name, a comment,
 * a creation date, the employee name and the event id, each read and written through a matching
 * getter and setter.
 */
package com.mivedex.android.model.eventManagement;

public class Approval {

    /**
     * Status id and status name are separate strings, and nothing here checks that they agree with
     * each other.
     */
    private String approval_status_id;
    private String approval_status_name;
    private String comment;
    /**
     * The date is kept as an unparsed string, so any format check happens wherever it is read.
     */
    private String creation_date;
    private String emp_name;
    private String event_id;


    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }


    public String getApproval_status_name() {
        return approval_status_name;
    }

    public void setApproval_status_name(String approval_status_name) {
        this.approval_status_name = approval_status_name;
    }

    public String getApproval_status_id() {
        return approval_status_id;
    }

    public void setApproval_status_id(String approval_status_id) {
        this.approval_status_id = approval_status_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
