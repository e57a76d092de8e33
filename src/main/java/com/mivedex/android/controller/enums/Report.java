/*
 * Defines the nine top-level report categories as list items, each with a title, a colour, an icon
 * value and an image drawable. Unlike the detailed report enums, these carry no REST path and no
 * header array, and all of them use the totReport colour.
 */
package com.mivedex.android.controller.enums;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ReportVH;

public enum Report implements Listable {

    /**
     * The arguments run title, color, icon, img. Every constant passes R.string.user as its icon
     * value, so icon is a string resource id, not a drawable id.
     */
    CALL(R.string.report_call, R.color.totReport, R.string.user, R.drawable.call_plan15x),
    ACTIVITY(R.string.report_activity, R.color.totReport, R.string.user, R.drawable.activity_report15x),
    SAMPLES(R.string.report_samples, R.color.totReport, R.string.user, R.drawable.samples_15x),
    PROMOTIONAL_ITEMS(R.string.report_promotionalItems, R.color.totReport, R.string.user, R.drawable.promotional_items2),
    MARKETING_MESSAGES(R.string.report_marketingMessages, R.color.totReport, R.string.user, R.drawable.marketing_massages2),
    TOT(R.string.report_tot, R.color.totReport, R.string.user, R.drawable.tot_report15x),
    COACHING(R.string.report_coaching, R.color.totReport, R.string.user, R.drawable.coaching_report15x),
    CI(R.string.report_ci, R.color.totReport, R.string.user, R.drawable.competitor_15xblue),
    EDETAILING(R.string.edetailingReport, R.color.totReport, R.string.user, R.drawable.editalingreport_blue15x);

    /**
     * The fields are public and non-final on shared enum instances.
     */
    public int title, color,icon,img;

    Report(int title, int color,int icon,int img) {
        this.title = title;
        this.color = color;
        this.icon=icon;
        this.img=img;
    }

    @Override
    public HolderClass getListItemType() {
        // Every category is shown through ReportVH with the module_item layout, and a new
        // descriptor is built on each call.
        return new HolderClass(ReportVH.class, R.layout.module_item);
    }
}
