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

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpFirstName() {
        return empFirstName;
    }

    public void setEmpFirstName(String empFirstName) {
        this.empFirstName = empFirstName;
    }

    public String getEmpLastName() {
        return empLastName;
    }

    public void setEmpLastName(String empLastName) {
        this.empLastName = empLastName;
    }

}
