package com.mivedex.android.controller.fragment.report.marketingMessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivedex.android.R;
import com.mivedex.android.controller.enums.MarketingReport;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The marketing messages reports, filtered to a rep whose three calls today each gave message 101. */
@RunWith(RobolectricTestRunner.class)
public class MarketingReportsTest {

    private static final String MESSAGE = "24-hour blood pressure control with one tablet";

    private static String rows(MarketingReport report, String expected) {
        return ReportDriver.filterToRepBrandAnd(ReportDriver.openWithRepCalls(report), R.id.messageTextView, MESSAGE, expected);
    }

    @Test
    public void onCustomerCountsTheMessageGivenToTheAccount() {
        String rows = rows(MarketingReport.MESSAGE_ON_CUSTOMER, "Adam Test");
        assertTrue(rows, rows.startsWith("Adam Test\nCardivon\nCardiology\nA\nHeliopolis\n" + MESSAGE + "\n3\n"));
    }

    @Test
    public void byEmployeeCountsTheRepsMessagePerCycle() {
        String rows = rows(MarketingReport.MESSAGE_BY_EMPLOYEE, ReportDriver.REP);
        assertTrue(rows, rows.startsWith(ReportDriver.REP + "\nCardivon\n" + MESSAGE + "\n" + ReportDriver.cycles("%2$s\n", "3")));
    }

    @Test
    public void filteringWithoutABrandAsksForOne() {
        assertEquals("Brand must selected", ReportDriver.filterWithoutBrand(MarketingReport.MESSAGE_ON_CUSTOMER));
    }
}
