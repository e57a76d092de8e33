package com.mivedex.android.controller.fragment.report.edetailingReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.EdetailingReport;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import com.mivedex.stub.StubData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-detailing reports, filtered to a rep who showed presentation 1 to account 900 today for 300 s (slide 2 disliked). */
@RunWith(RobolectricTestRunner.class)
public class EdetailingReportsTest {

    private static final String PRESENTATION = "Cardivon: 24-hour control";

    private static String rows(EdetailingReport report, boolean brand, String expected) {
        ReportDetailsActivity a = ReportDriver.open(report, () -> {
            ReportDriver.addRep();
            ReportDriver.addRepCalls();
            StubData.insert("edetailing_sessions", ReportDriver.obj("session_id", "90", "emp_id", "90",
                    "presentation_id", "1", "account_ids", ReportDriver.arr("900"),
                    "start_date", ReportDriver.TODAY + "T00:01", "duration", "300"));
            StubData.insert("slide_feedback", ReportDriver.obj("session_id", "90", "slide_id", "2", "slide_feedback", "-1"));
        });
        View root = ReportDriver.fragment(a).getView();
        ReportDriver.pick(root.findViewById(R.id.teamMemberTextView), ReportDriver.REP);
        if (brand) ReportDriver.pick(root.findViewById(R.id.brandTextView), "Cardivon");
        return ReportDriver.filter(a, expected);
    }

    @Test
    public void averageTimeIsTheSessionsSecondsInItsCycle() {
        String rows = rows(EdetailingReport.AVG_PRESENTATION_BY_EMPLOYEE, false, PRESENTATION);
        assertTrue(rows, rows.startsWith(PRESENTATION + "\n" + ReportDriver.cycles("%2$s\n", "300")));
    }

    @Test
    public void onCustomerCountsTheSessionWithTheAccount() {
        String rows = rows(EdetailingReport.NUM_PRESENTATION_ON_CUSTOMER, true, "Adam Test");
        assertTrue(rows, rows.startsWith("Adam Test\nCardivon\nCardiology\nA\nHeliopolis\n" + PRESENTATION + "\n1\n"));
    }

    @Test
    public void byEmployeeCountsTheRepsSessionPerCycle() {
        String rows = rows(EdetailingReport.NUM_PRESENTATION_BY_EMPLOYEE, true, ReportDriver.REP);
        assertTrue(rows, rows.startsWith(ReportDriver.REP + "\nCardivon\n" + PRESENTATION + "\n" + ReportDriver.cycles("%2$s\n", "1")));
    }

    @Test
    public void feedbackCountsTheDislikeOfTheSecondSlide() {
        String rows = rows(EdetailingReport.CUSTOMER_FEEDBACK_PER_MESSAGE, true, "Heart failure outcomes");
        assertTrue(rows, rows.startsWith("Cardivon\n" + PRESENTATION + "\n24-hour BP curve\n0\n0\n0\nHeart failure outcomes\n0\n0\n1\n"));
    }

    @Test
    public void filteringWithoutABrandAsksForOne() {
        assertEquals("Brand must selected", ReportDriver.filterWithoutBrand(EdetailingReport.NUM_PRESENTATION_BY_EMPLOYEE));
    }
}
