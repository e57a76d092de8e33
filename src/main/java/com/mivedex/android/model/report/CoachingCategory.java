/*
 * Coaching days, target working days and a coaching-days percentage, all strings; the percentage
 * is read as sent, not computed here.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoachingCategory {


    @SerializedName("Coaching_days_per")
    @Expose
    public String coachingDaysPer;

    @SerializedName("target_working_days")
    @Expose
    public String targetWorkingDays;

    @SerializedName("Coaching_days")
    @Expose
    public String coachingDays;

}
