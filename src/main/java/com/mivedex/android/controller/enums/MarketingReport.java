/*
 * Defines two marketing message report entries with resource ids for title, colour, header array
 * and image, plus a relative REST path, listed through ReportVH.
 */
package com.mivedex.android.controller.enums;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ReportVH;

public enum MarketingReport implements Listable {

    /**
     * The arguments run title, color, url, array, img.
     */
    MESSAGE_ON_CUSTOMER(R.string.report_message_on_customer, R.color.sky,
            "/rest/report/getMsgOnCustomerlevel", R.array.report_message_on_customer_header,R.drawable.message_on_customer2),
    MESSAGE_BY_EMPLOYEE(R.string.report_message_by_employee, R.color.sky,
            "/rest/report/getMsgByEachEmployee", R.array.report_message_by_employee_header,R.drawable.message_by_employee2);

    /**
     * The fields are public and mutable on shared constants.
     */
    public int title,array,img;
    public String url;
    public int color;


    MarketingReport(int title, int color, String url, int array, int img) {
        this.title = title;
        this.url = url;
        this.color = color;
        this.array = array;
        this.img = img;
    }
    @Override
    public HolderClass getListItemType() {
        // Returns a fresh ReportVH plus module_item descriptor on each call.
        return new HolderClass(ReportVH.class, R.layout.module_item);
    }
}
