/*
 * Defines four coaching report entries, each carrying resource ids for title, colour, header array
 * and image, plus a relative REST path. Every entry is listed through ReportVH with the
 * module_item layout.
 */
package com.mivedex.android.controller.enums;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ReportVH;

public enum CoachingReport implements Listable {

    /**
     * The arguments run title, color, url, array, img. COACHING_CALLS_PERCENTAGE and
     * COACHING_CALLS_DONE share one header array, so a change to that array affects both reports.
     */
    COACHING_CALLS_PERCENTAGE(R.string.report_coaching_calls_percentage, R.color.sky,
            "/rest/report/Coaching_days_in_field_percentage", R.array.report_coaching_calls_done_header,R.drawable.coaching_percentage15x),
    COACHING_CALLS_DONE(R.string.report_coaching_calls_done, R.color.sky,
            "/rest/report/Coaching_calls_done", R.array.report_coaching_calls_done_header, R.drawable.coaching_by_manager15x),
    COACHING_DAY(R.string.report_coaching_day, R.color.sky,
            "/rest/report/Coaching_calls_coach_day", R.array.report_coaching_day_header, R.drawable.activity_field_med_reps15x),
    COACHING_PER_DAY(R.string.report_coaching_days_per_day, R.color.sky,
            "/rest/report/coaching_days_rep", R.array.report_coaching_per_day_header, R.drawable.coaching_days15x);

    /**
     * These fields are public and non-final on singleton constants, so they act as global state.
     */
    public int title, color, array, img;
    public String url;

    CoachingReport(int title, int color, String url, int array, int img) {
        this.title = title;
        this.color = color;
        this.url = url;
        this.array = array;
        this.img = img;
    }

    @Override
    public HolderClass getListItemType() {
        // Each call pairs ReportVH with module_item in a fresh HolderClass.
        return new HolderClass(ReportVH.class, R.layout.module_item);
    }
}
