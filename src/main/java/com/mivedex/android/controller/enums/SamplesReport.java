/*
 * Defines two samples report entries, one at customer level and one by employee. Each holds
 * resource ids for title, colour, header array and image, plus a relative REST path, and is listed
 * through ReportVH.
 */
package com.mivedex.android.controller.enums;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ReportVH;

public enum SamplesReport implements Listable {

    /**
     * The arguments run title, color, url, array, img.
     */
    DROPPED_ON_CUSTOMER(R.string.report_samples_on_customer, R.color.sky,
            "/rest/report/dropped_on_customer", R.array.report_samples_on_customer_header,R.drawable.samples_customer_level15x),
    DROPPED_BY_EMPLOYEE(R.string.report_samples_by_employee, R.color.sky,
            "/rest/report/dropped_by_emp", R.array.report_samples_by_employee_header,R.drawable.samples_employee_level15x);

    /**
     * These public fields can be written by any caller, and each constant is one shared instance.
     */
    public int title, color, array, img;
    public String url;

    SamplesReport(int title, int color, String url, int array, int img) {
        this.title = title;
        this.color = color;
        this.url = url;
        this.array = array;
        this.img=img;
    }

    @Override
    public HolderClass getListItemType() {
        // Each call returns a new ReportVH and module_item holder descriptor.
        return new HolderClass(ReportVH.class, R.layout.module_item);
    }
}
