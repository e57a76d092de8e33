/*
 * Defines two promotional item report entries: one at customer level and one per employee. Each
 * holds resource ids for title, colour, header array and image, plus a relative REST path, and is
 * shown through ReportVH.
 */
package com.mivedex.android.controller.enums;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ReportVH;

public enum PromotionalReport implements Listable {

    /**
     * The arguments run title, color, url, array, img. Both constants use the sky colour.
     */
    PROMOTIONAL_DROPPED_ON_CUSTOMER(R.string.report_promotional_on_customer, R.color.sky,
            "/rest/report/getPromotionalItemDroppedOnCustomerlevel", R.array.report_promotional_on_customer_header,R.drawable.promotional_customer2),
    PROMOTIONAL_DROPPED_BY_EMPLOYEE(R.string.report_promotional_by_employee, R.color.sky,
            "/rest/report/getPromotionalItemDroppedByEachEmployee", R.array.report_promotional_by_employee_header,R.drawable.promotional_employee2);

    /**
     * These fields are public and can be reassigned, and the change is visible to all users of the
     * constant.
     */
    public int title;
    public String url;
    public int color, array, img;

    PromotionalReport(int title, int color, String url, int array, int img) {
        this.title = title;
        this.url = url;
        this.color = color;
        this.array = array;
        this.img = img;
    }

    @Override
    public HolderClass getListItemType() {
        // Builds a new HolderClass per call pairing ReportVH with module_item.
        return new HolderClass(ReportVH.class, R.layout.module_item);
    }
}
