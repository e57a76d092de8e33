package com.mivedex.android.model.CI;

/**
 * Employee a case can be assigned to: id and name, from "Employee_List".
 */
public class CI_Emp {

    private String emp_id;
    private String employee_name;

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }
}
