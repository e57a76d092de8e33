/*
 * Holds one employee as three strings, built either empty and then filled by setters, or all at
 * once through the three-argument constructor.
 */
package com.mivedex.android.model;

/**
 * Employee of the company (id, first and last name), as listed under "employees" for a call's
 * internal attendees.
 */
public class InternalAttendees_model {

    private String emp_id;
    private String emp_first_name;
    private String emp_last_name;

    /**
     * GetAllEmployee_model relies on this constructor, because its implicit constructor calls
     * super(); removing it stops that subclass from compiling.
     */
    public InternalAttendees_model() {
    }

    /**
     * The arguments go in the order id, first name, last name; swapping the two names still
     * compiles but stores them in the wrong fields.
     */
    public InternalAttendees_model(String emp_id, String emp_first_name, String emp_last_name) {
        this.emp_id = emp_id;
        this.emp_first_name = emp_first_name;
        this.emp_last_name = emp_last_name;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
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
}
