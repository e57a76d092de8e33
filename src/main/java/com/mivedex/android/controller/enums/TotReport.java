/*
 * Holds a single report entry with a title, a purple colour, an array value of 0 and a REST path.
 * It does not implement Listable.
 */
package com.mivedex.android.controller.enums;

import com.mivedex.android.R;

public enum TotReport {

    TOT_BY_CATEGORY(R.string.report_tot_report, R.color.purple,
            0, "/rest/report/ToT_by_category");

    public int title, color, array;
    public String url;

    /**
     * The arguments run title, color, array, url.
     */
    TotReport(int title, int color, int array, String url) {
        this.title = title;
        this.color = color;
        this.array = array;
        this.url = url;
    }
}
