/*
 * Mirrors the promotional tests for sample packs. Each test opens a report over seeded calls via
 * ReportDriver, sets filter fields, filters and asserts on the newline-joined row text. The totals
 * follow the seed: three calls times 2 packs gives 6.
 */
package com.mivedex.android.controller.fragment.report.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.SamplesReport;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The samples reports, filtered to a rep whose three calls today each left 2 packs of strength 401. */
@RunWith(RobolectricTestRunner.class)
public class SamplesReportsTest {

    private static final String PACK = "Cardivon 5 mg, 30 tablets";

    private static String rows(SamplesReport report, String expected) {
        return ReportDriver.filterToRepBrandAnd(ReportDriver.openWithRepCalls(report), R.id.packTextView, PACK, expected);
    }

    @Test
    public void onCustomerSumsThePacksLeftWithTheAccount() {
        String rows = rows(SamplesReport.DROPPED_ON_CUSTOMER, "Adam Test");
        // On-customer rows put the pack right after the account and the summed total, 6, after the
        // area.
        assertTrue(rows, rows.startsWith("Adam Test\n" + PACK + "\nCardiology\nA\nHeliopolis\n6\n"));
    }

    @Test
    public void byEmployeeSumsTheRepsPacksPerCycle() {
        String rows = rows(SamplesReport.DROPPED_BY_EMPLOYEE, ReportDriver.REP);
        // There is no brand column by employee: the rep and pack lead, then the text cycles builds
        // with 6.
        assertTrue(rows, rows.startsWith(ReportDriver.REP + "\n" + PACK + "\n" + ReportDriver.cycles("%2$s\n", "6")));
    }

    @Test
    public void filteringWithoutABrandAsksForOne() {
        assertEquals("Brand must selected", ReportDriver.filterWithoutBrand(SamplesReport.DROPPED_ON_CUSTOMER));
    }

    @Test
    public void anotherBrandDropsThePackAndASecondFilterThePackAndTeamMember() {
        // Same flow as the promotional test, except that the Cardivon pack is picked again before
        // the second filter. That filter must drop both the pack and the team member to show Mona
        // Fathy's call under another pack.
        ReportDetailsActivity report = ReportDriver.openWithRepCallsAndMonasCallToday(SamplesReport.DROPPED_BY_EMPLOYEE);
        View root = ReportDriver.fragment(report).getView();
        ReportDriver.pick(root.findViewById(R.id.teamMemberTextView), ReportDriver.REP);
        ReportDriver.pick(root.findViewById(R.id.brandTextView), "Glycora");
        ReportDriver.pick(root.findViewById(R.id.packTextView), "Glycora 500 mg, 60 tablets");
        ReportDriver.pick(root.findViewById(R.id.brandTextView), "Cardivon");
        assertTrue(ReportDriver.filter(report, ReportDriver.REP).contains(PACK));
        root.requestLayout(); // the list laid out for reading covers the filters until the next frame
        // Lets the pending layout run, so the pack field can be reached and picked again.
        AppDriver.frame();
        ReportDriver.pick(root.findViewById(R.id.packTextView), PACK);
        // The result is not checked; this run only makes the next filter the second one.
        ReportDriver.filter(report, ReportDriver.REP);
        assertTrue(ReportDriver.filter(report, "Cardivon 10 mg, 30 tablets").contains("Mona Fathy"));
    }

    @Test
    public void leavingBeforeTheListsOrTheReportArriveDoesNotCrash() {
        // Opening and leaving at once leaves the list requests in flight, and awaitReplies
        // delivers them to the closed screen. The second half then does the same with the report's
        // reply.
        ReportDriver.leave(ReportDriver.openWithRepCalls(SamplesReport.DROPPED_ON_CUSTOMER));
        AppDriver.awaitReplies();
        ReportDetailsActivity report = ReportDriver.openWithRepCalls(SamplesReport.DROPPED_ON_CUSTOMER);
        View root = ReportDriver.fragment(report).getView();
        ReportDriver.pick(root.findViewById(R.id.brandTextView), "Cardivon");
        AppDriver.tap(root.findViewById(R.id.filter));
        ReportDriver.leave(report);
        AppDriver.awaitReplies();
    }
}
