package com.mivedex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Employee entry of "manager_list"; the coaching list also adds its own "" and "All" rows.
 */
public class Manager_model {

    @SerializedName("emp_id")
    @Expose
    public String emp_id;
    @SerializedName("employee_name")
    @Expose
    public String employee_name;
}
