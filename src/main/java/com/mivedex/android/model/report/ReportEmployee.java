/*
 * One employee option from an employee list: the display name and the emp_id value, both kept as
 * strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportEmployee {


    @SerializedName("employee_name")
    @Expose
    public String employeeName;
    @SerializedName("emp_id")
    @Expose
    public String empId;
}
