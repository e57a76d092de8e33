/*
 * One row of the coaching-calls-per-day report: a name from "name_flsm", an employee id, four
 * per-cycle strings and a nested cycleCoaching object under "cycles".
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoachingCallsCoachDay {


    @SerializedName("name_flsm")
    @Expose
    public String name;

    @SerializedName("cycle1")
    @Expose
    public String cycle1;

    @SerializedName("emp_id")
    @Expose
    public String empId;

    @SerializedName("cycle2")
    @Expose
    public String cycle2;

    @SerializedName("cycle3")
    @Expose
    public String cycle3;

    @SerializedName("cycle4")
    @Expose
    public String cycle4;

    /**
     * Carried alongside cycle1 to cycle4; the class does not keep the two in step.
     */
    @SerializedName("cycles")
    @Expose
    public cycleCoaching cycles;

}
