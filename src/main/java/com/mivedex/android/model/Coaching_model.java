/*
 * Mutable record for one coaching session, covering employee and manager ids and names, minibrick
 * id and name, date, start and end times, and a color, all stored as strings. Accessors read and
 * write single fields, with no parsing or checks between them.
 */
package com.mivedex.android.model;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java serialization; every field is a String, which is
 * itself serializable.
 */
public class Coaching_model implements Serializable {

    /**
     * coaching_date, from_time and to_time are separate raw strings, and nothing here checks that
     * from_time comes before to_time.
     */
    private String coach_id, emp_id, manager_id, minibrick_id, coaching_date, from_time, to_time, employee_name, manager_name, color, minibrick_name;


    public String getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(String coach_id) {
        this.coach_id = coach_id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getMinibrick_id() {
        return minibrick_id;
    }

    public void setMinibrick_id(String minibrick_id) {
        this.minibrick_id = minibrick_id;
    }

    public String getCoaching_date() {
        return coaching_date;
    }

    public void setCoaching_date(String coaching_date) {
        this.coaching_date = coaching_date;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getMinibrick_name() {
        return minibrick_name;
    }

    public void setMinibrick_name(String minibrick_name) {
        this.minibrick_name = minibrick_name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
