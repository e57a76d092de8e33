/*
 * One rep's coaching calls done, with the name from "rep_name", an employee id and counts for four
 * cycles in a nested CallsCountCycle.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoachingCallsDone {


    @SerializedName("rep_name")
    @Expose
    public String name;

    @SerializedName("emp_id")
    @Expose
    public String empId;

    @SerializedName("callsCountCycle")
    @Expose
    public CallsCountCycle callsCountCycle;



}
