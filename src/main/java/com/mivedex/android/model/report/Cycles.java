/*
 * Holds one cycle's coaching-day figures for an employee: the day count, the percentage and the
 * target working days, all as Strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cycles {
    @SerializedName("cycleId")
    @Expose
    public String cycleId;
    @SerializedName("coachingDays")
    @Expose
    public String coachingDays;
    @SerializedName("coachingDaysPercentage")
    @Expose
    public String coachingDaysPercentage;

    /**
     * A snake-case key, unlike the camel-case keys above it; Gson needs the exact spelling.
     */
    @SerializedName("target_working_days")
    @Expose
    public String targetWorkingDays;

}
