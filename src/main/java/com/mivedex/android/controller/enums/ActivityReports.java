/*
 * Defines three activity report entries. Each one bundles Android resource ids for a title string,
 * a colour, a header string array and an image, plus a relative REST path. Every constant is shown
 * as a list item through the same view holder and layout.
 */
package com.mivedex.android.controller.enums;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ReportVH;

public enum ActivityReports implements Listable {

    /**
     * The arguments run title, color, array, url, img here. Most sibling report enums pass url
     * before array, so check the order when copying an entry across.
     */
    ACTUAL_DAYS(R.string.report_activity_actual, R.color.sky,
            R.array.report_report_actual_day_header, "/rest/report/Actual_days_in_field", R.drawable.calendar_15x),
    AVERAGE_CALLS(R.string.report_avg_calls, R.color.sky,
            R.array.report_avg_calls_header, "/rest/report/average_call", R.drawable.activity_calls_per_day_med_reps15x),
    DIST_BRAND(R.string.report_activity_dist_brand, R.color.sky,
            R.array.report_activity_dist_brand_header, "/rest/report/call_distribution_brand", R.drawable.activity_brand_detailed15x);

    /**
     * These fields are public and not final, and each constant is a single shared instance, so
     * writing to a field changes it for every user.
     */
    public int title, color, array, img;
    public String url;

    ActivityReports(int title, int color, int array, String url, int img) {
        this.title = title;
        this.color = color;
        this.array = array;
        this.url = url;
        this.img = img;
    }

    @Override
    public HolderClass getListItemType() {
        // Each call builds a new HolderClass that pairs ReportVH with the module_item layout.
        return new HolderClass(ReportVH.class, R.layout.module_item);
    }
}
