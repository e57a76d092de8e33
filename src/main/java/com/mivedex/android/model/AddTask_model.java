/*
 * Mutable holder for one task, carrying ids, display names, status and several date and time
 * values, all stored as plain strings. Every accessor reads or writes one field directly, with no
 * parsing, defaults or cross-checks between fields.
 */
package com.mivedex.android.model;

/**
 * No equals or hashCode is defined, so two instances compare by identity even when every field
 * matches.
 */
public class AddTask_model {

    /**
     * Ids and their display names sit side by side with nothing linking them: owner id and
     * owner_name, assigned id and assigned_name, status id and status name. Setting one does not
     * update its partner. The deadline, submission, creation, taskDate and modification values are
     * unparsed strings whose format nothing here checks. Every field starts null.
     */
    private String task_id, task_owner_id, task_assgined_id, task_status_id, task_subject, task_note, task_deadline, task_submission_date,
            owner_name, assigned_name, task_status_name, deadlinetime, cratetime, taskDate, empid,modification_date;

    public String getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_owner_id() {
        return task_owner_id;
    }

    public void setTask_owner_id(String task_owner_id) {
        this.task_owner_id = task_owner_id;
    }

    public String getTask_assgined_id() {
        return task_assgined_id;
    }

    public void setTask_assgined_id(String task_assgined_id) {
        this.task_assgined_id = task_assgined_id;
    }

    public String getTask_status_id() {
        return task_status_id;
    }

    public void setTask_status_id(String task_status_id) {
        this.task_status_id = task_status_id;
    }

    public String getTask_subject() {
        return task_subject;
    }

    public void setTask_subject(String task_subject) {
        this.task_subject = task_subject;
    }

    public String getTask_note() {
        return task_note;
    }

    public void setTask_note(String task_note) {
        this.task_note = task_note;
    }

    public String getTask_deadline() {
        return task_deadline;
    }

    public void setTask_deadline(String task_deadline) {
        this.task_deadline = task_deadline;
    }

    public String getTask_submission_date() {
        return task_submission_date;
    }

    public void setTask_submission_date(String task_submission_date) {
        this.task_submission_date = task_submission_date;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getAssigned_name() {
        return assigned_name;
    }

    public void setAssigned_name(String assigned_name) {
        this.assigned_name = assigned_name;
    }

    public String getTask_status_name() {
        return task_status_name;
    }

    public void setTask_status_name(String task_status_name) {
        this.task_status_name = task_status_name;
    }

    public String getDeadlinetime() {
        return deadlinetime;
    }

    public void setDeadlinetime(String deadlinetime) {
        this.deadlinetime = deadlinetime;
    }

    public String getCratetime() {
        return cratetime;
    }

    public void setCratetime(String cratetime) {
        this.cratetime = cratetime;
    }

    public String getModification_date() {
        return modification_date;
    }

    public void setModification_date(String modification_date) {
        this.modification_date = modification_date;
    }
}
