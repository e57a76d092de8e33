/*
 * Gson maps emp_id, emp_first_name and emp_last_name onto the fields. The class offers only
 * getters, and nothing here joins the two name parts.
 */
package com.mivedex.android.model.totModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Team member of a picker: employee id, first and last name.
 */
public class Team {

    @SerializedName("emp_id")
    @Expose
    private String empId;
    @SerializedName("emp_first_name")
    @Expose
    private String empFirstName;
    @SerializedName("emp_last_name")
    @Expose
    private String empLastName;

    public String getEmpId() {
        return empId;
    }

    public String getEmpFirstName() {
        return empFirstName;
    }

    public String getEmpLastName() {
        return empLastName;
    }

}
