/*
 * Pairs one call_date string with a list of MyTeamView_model entries. getDate parses call_date
 * with the full timestamp pattern and gives null when the date is unset or unparseable.
 */
package com.mivedex.android.model;

import com.mivedex.android.controller.util.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class Calender_Week_model {
    private String call_date;
    public List<MyTeamView_model> week;

    public String getCall_date() {
        return call_date;
    }

    public void setCall_date(String call_date) {
        this.call_date = call_date;
    }

    public Date getDate() {
        if (call_date != null)
            return DateTimeUtils.parseDateTimeIgnoreTimezone(call_date);
        return null;
    }

    public List<MyTeamView_model> getWeek() {
        return week;
    }

    public void setWeek(List<MyTeamView_model> week) {
        this.week = week;
    }
}
