/*
 * Totals row for the field-days report, all strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActualTotal {

    /**
     * The JSON keys differ from the field names, so a field can be renamed but its SerializedName
     * must stay.
     */
    @SerializedName("targetWorkingDaysTotal")
    @Expose
    public String targetWorkingDays;

    @SerializedName("fieldDayTotal")
    @Expose
    public String daysInField;

    @SerializedName("percentageTotal")
    @Expose
    public String percentage;
}
