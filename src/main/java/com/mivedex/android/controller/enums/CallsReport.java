/*
 * Defines six call report entries, each holding resource ids for a title, colour, header array and
 * image, plus a relative REST path. All of them share the sky colour and appear as list items
 * through ReportVH with the module_item layout.
 */
package com.mivedex.android.controller.enums;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ReportVH;

public enum CallsReport implements Listable {

    /**
     * The arguments run title, color, url, array, img. CALLS_ACHIEVED_CUMMULITAVE and
     * CALLS_BY_TEAM pass the same by-team header array.
     */
    CALLS_ACHIEVED_CUMMULITAVE(R.string.calls_by_Achieved, R.color.sky,
            "/rest/report/total_call_chieved_cum", R.array.report_calls_header_by_team, R.drawable.ic_total_call_cum15x),
    CALLS_BY_TEAM(R.string.calls_by_team, R.color.sky,
            "/rest/report/total_calls_achieved", R.array.report_calls_header_by_team, R.drawable.ic_total_calls_ach15x),
    CALLS_BY_BRAND(R.string.calls_by_brand, R.color.sky,
            "/rest/report/total_calls_achieved_brand", R.array.report_calls_header_by_brand, R.drawable.ic_total_callbrands15x),
    CALLS_BY_TOT(R.string.calls_by_tot, R.color.sky,
            "/rest/report/territory", R.array.report_calls_header_by_tot, R.drawable.ic_total_callterritory15x),
    CALLS_BY_SEGMENTS(R.string.calls_by_segments, R.color.sky,
            "/rest/report/total_calls_achieved_brand_segment", R.array.report_calls_header_by_segment, R.drawable.ic_total_callsegment15x),
    /**
     * CALLS_TRACKING passes 0 for array instead of an R.array id, unlike the other five constants.
     */
    CALLS_TRACKING(R.string.calls_by_segment, R.color.sky,
            "/rest/report/brand_calls_tracking", 0, R.drawable.total_call_tracking15x);

    /**
     * These fields are public and mutable on shared enum instances, so a write here is seen by
     * every reader of that constant.
     */
    public int title, color, array, img;
    public String url;

    CallsReport(int title, int color, String url, int array, int img) {
        this.title = title;
        this.color = color;
        this.url = url;
        this.array = array;
        this.img = img;
    }

    @Override
    public HolderClass getListItemType() {
        // Returns a new holder descriptor on each call, the same for every constant.
        return new HolderClass(ReportVH.class, R.layout.module_item);
    }
}
