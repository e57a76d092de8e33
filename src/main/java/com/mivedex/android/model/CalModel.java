/*
 * Flat record for one calendar entry that can hold call, coaching, reminder, session and "tot"
 * category/type/employee/status data in one object. Each field has a plain accessor, except
 * setSession_date, which also returns its argument. getDate is the only derived value: it parses
 * session_date through DateTimeUtils on every call. Nothing requires the groups to be filled
 * together, so any field may be null.
 */
package com.mivedex.android.model;

import com.mivedex.android.controller.util.DateTimeUtils;

import java.util.Date;

public class CalModel {

    /**
     * Color is stored as given and only read back through getColor; no format is enforced.
     */
    private String minibrick_calls, minibrick_coaching, color, coaching_id;
    /**
     * The tot_ group carries ids together with their names; nothing keeps an id and its name in
     * step.
     */
    private String tot_catId, tot_typeId, tot_typeName, tot_catName, tot_empId, tot_empName, tot_statusId, tot_toDate, id;
    private String f_name, l_name, call_id, account_id;
    private String reminder_id, remi_toDate, remi_note;
    private String type_name;
    private String session_name, session_date;

    public String getMinibrick_calls() {
        return minibrick_calls;
    }

    public void setMinibrick_calls(String minibrick_calls) {
        this.minibrick_calls = minibrick_calls;
    }

    public String getMinibrick_coaching() {
        return minibrick_coaching;
    }

    public void setMinibrick_coaching(String minibrick_coaching) {
        this.minibrick_coaching = minibrick_coaching;
    }

    public String getCoaching_id() {
        return coaching_id;
    }

    public void setCoaching_id(String coaching_id) {
        this.coaching_id = coaching_id;
    }

    public String getColor() {
        return color;
    }

    public String getSession_date() {
        return session_date;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * Unlike the other setters, this one returns the value it was given, so a call can be used
     * inline as an expression.
     */
    public String setSession_date(String session_date) {
        this.session_date = session_date;
        return session_date;
    }

    public String getSession_name() {
        return session_name;
    }

    public void setSession_name(String session_name) {
        this.session_name = session_name;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getL_name() {
        return l_name;
    }

    public void setL_name(String l_name) {
        this.l_name = l_name;
    }

    public String getCall_id() {
        return call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getReminder_id() {
        return reminder_id;
    }

    public void setReminder_id(String reminder_id) {
        this.reminder_id = reminder_id;
    }

    public String getRemi_toDate() {
        return remi_toDate;
    }

    public void setRemi_toDate(String remi_toDate) {
        this.remi_toDate = remi_toDate;
    }


    public String getRemi_note() {
        return remi_note;
    }

    public void setRemi_note(String remi_note) {
        this.remi_note = remi_note;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTot_catId() {
        return tot_catId;
    }

    public void setTot_catId(String tot_catId) {
        this.tot_catId = tot_catId;
    }

    public String getTot_typeId() {
        return tot_typeId;
    }

    public void setTot_typeId(String tot_typeId) {
        this.tot_typeId = tot_typeId;
    }

    public String getTot_typeName() {
        return tot_typeName;
    }

    public void setTot_typeName(String tot_typeName) {
        this.tot_typeName = tot_typeName;
    }

    public String getTot_catName() {
        return tot_catName;
    }

    public void setTot_catName(String tot_catName) {
        this.tot_catName = tot_catName;
    }

    public String getTot_empId() {
        return tot_empId;
    }

    public void setTot_empId(String tot_empId) {
        this.tot_empId = tot_empId;
    }

    public String getTot_empName() {
        return tot_empName;
    }

    public void setTot_empName(String tot_empName) {
        this.tot_empName = tot_empName;
    }

    public String getTot_statusId() {
        return tot_statusId;
    }

    public void setTot_statusId(String tot_statusId) {
        this.tot_statusId = tot_statusId;
    }

    public String getTot_toDate() {
        return tot_toDate;
    }

    public void setTot_toDate(String tot_toDate) {
        this.tot_toDate = tot_toDate;
    }

    /**
     * Parses session_date with the full timestamp pattern each time it is called, without caching.
     * It yields null both when session_date is unset and when parsing fails, so callers cannot
     * tell those cases apart.
     */
    public Date getDate() {
        if (session_date != null)
            return DateTimeUtils.parseDateTimeIgnoreTimezone(session_date);
        return null;
    }

    public void setColor(String newColor) {
        this.color = newColor;
    }
}
