/*
 * Mutable holder for one reminder's id, subject, note and from/to values, with plain getters and
 * setters and no validation or conversion.
 */
package com.mivedex.android.model;

public class AddReminder_model {

    /**
     * All five fields are null until set. From and to are kept as the raw strings given, so any
     * date parsing is left to the caller.
     */
    private String reminder_id, reminder_subject, reminder_note, reminder_from, reminder_to;

    public String getReminder_id() {
        return reminder_id;
    }

    public void setReminder_id(String reminder_id) {
        this.reminder_id = reminder_id;
    }

    public String getReminder_subject() {
        return reminder_subject;
    }

    public void setReminder_subject(String reminder_subject) {
        this.reminder_subject = reminder_subject;
    }

    public String getReminder_note() {
        return reminder_note;
    }

    public void setReminder_note(String reminder_note) {
        this.reminder_note = reminder_note;
    }

    public String getReminder_from() {
        return reminder_from;
    }

    public void setReminder_from(String reminder_from) {
        this.reminder_from = reminder_from;
    }

    public String getReminder_to() {
        return reminder_to;
    }

    public void setReminder_to(String reminder_to) {
        this.reminder_to = reminder_to;
    }
}
