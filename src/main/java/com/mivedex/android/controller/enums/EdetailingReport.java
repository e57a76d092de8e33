/*
 * Defines four e-detailing report entries, each pairing resource ids for title, colour, header
 * array and image with a relative REST path. Every entry is listed through ReportVH and the
 * module_item layout.
 */
package com.mivedex.android.controller.enums;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ReportVH;

public enum EdetailingReport implements Listable {

    /**
     * The arguments run title, color, url, array, img, the same order as the calls, coaching,
     * marketing, promotional and samples enums.
     */
    AVG_PRESENTATION_BY_EMPLOYEE(R.string.report_edetailing_avgtime_employee, R.color.sky, "/rest/report/getAveragePresentationTimebyEmployee", R.array.report_edetailing_avgtime_employee_header,R.drawable.avgpresentation_byemployee),
    NUM_PRESENTATION_ON_CUSTOMER(R.string.report_edetailing_num_customer, R.color.sky, "/rest/report/getNumberOfPresentationsOnCustomerlevel", R.array.report_edetailing_num_customer_header,R.drawable.numpresentation_oncustomer),
    NUM_PRESENTATION_BY_EMPLOYEE(R.string.report_edetailing_num_byemployee, R.color.sky, "/rest/report/getNumberOfPresentationsDonebyEmployee", R.array.report_edetailing_num_byemployee_header, R.drawable.numpresentation_onemployee),
    CUSTOMER_FEEDBACK_PER_MESSAGE(R.string.report_edetailing_feedback_customer, R.color.sky, "/rest/report/NumberOfPresentationsOnCustomerfeedbackPerMsg", R.array.report_edetailing_feedback_customer_header,R.drawable.customerfeedback);

    /**
     * The fields are public and writable, and each constant is one shared instance.
     */
    public int title;
    public String url;
    public int color, array, img;

    EdetailingReport(int title, int color, String url, int array, int img) {
        this.title = title;
        this.url = url;
        this.color = color;
        this.array = array;
        this.img = img;
    }

    @Override
    public HolderClass getListItemType() {
        // A new HolderClass is built on every call; it is identical for all four constants.
        return new HolderClass(ReportVH.class, R.layout.module_item);
    }
}
