/*
 * Checks the two promotional-item reports end to end under Robolectric. Each test opens a report
 * screen through ReportDriver over seeded calls, picks values in its filter fields, runs the
 * filter and asserts on the rows' text joined by newlines. The summed counts come straight from
 * the seed: three calls times 1 item gives the 3 the assertions expect.
 */
package com.mivedex.android.controller.fragment.report.promotionalItems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.PromotionalReport;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The promotional items reports, filtered to a rep whose three calls today each left 1 item 501. */
@RunWith(RobolectricTestRunner.class)
public class PromotionalReportsTest {

    /**
     * The item picked in the promotional field and expected in every Cardivon row.
     */
    private static final String ITEM = "Cardivon blood pressure diary";

    /**
     * Shared by the two summing tests: it opens the report over the rep's calls, then passes it to
     * filterToRepBrandAnd with the promotional field set to ITEM, handing expected through
     * unchanged.
     */
    private static String rows(PromotionalReport report, String expected) {
        return ReportDriver.filterToRepBrandAnd(ReportDriver.openWithRepCalls(report), R.id.promotionalTextView, ITEM, expected);
    }

    @Test
    public void onCustomerSumsTheItemsLeftWithTheAccount() {
        String rows = rows(PromotionalReport.PROMOTIONAL_DROPPED_ON_CUSTOMER, "Adam Test");
        assertTrue(rows, rows.startsWith("Adam Test\nCardivon\nCardiology\nA\nHeliopolis\n" + ITEM + "\n3\n"));
    }

    @Test
    public void byEmployeeSumsTheRepsItemsPerCycle() {
        String rows = rows(PromotionalReport.PROMOTIONAL_DROPPED_BY_EMPLOYEE, ReportDriver.REP);
        // By-employee rows carry no customer columns: the rep, brand and item come first, then the
        // text ReportDriver.cycles builds from the pattern with 3 as its value.
        assertTrue(rows, rows.startsWith(ReportDriver.REP + "\nCardivon\n" + ITEM + "\n" + ReportDriver.cycles("%2$s\n", "3")));
    }

    @Test
    public void filteringWithoutABrandAsksForOne() {
        assertEquals("Brand must selected", ReportDriver.filterWithoutBrand(PromotionalReport.PROMOTIONAL_DROPPED_BY_EMPLOYEE));
    }

    @Test
    public void anotherBrandDropsThePromotionAndASecondFilterTheTeamMember() {
        // Picking Glycora, then a Glycora item, then switching back to Cardivon must clear the
        // item, or the first filter would find no ITEM row. The second filter, with another item,
        // must then show Mona Fathy's call.
        ReportDetailsActivity report = ReportDriver.openWithRepCallsAndMonasCallToday(PromotionalReport.PROMOTIONAL_DROPPED_BY_EMPLOYEE);
        View root = ReportDriver.fragment(report).getView();
        ReportDriver.pick(root.findViewById(R.id.teamMemberTextView), ReportDriver.REP);
        ReportDriver.pick(root.findViewById(R.id.brandTextView), "Glycora");
        ReportDriver.pick(root.findViewById(R.id.promotionalTextView), "Glycora glucose log book");
        ReportDriver.pick(root.findViewById(R.id.brandTextView), "Cardivon");
        assertTrue(ReportDriver.filter(report, ReportDriver.REP).contains(ITEM));
        assertTrue(ReportDriver.filter(report, "Cardivon desk calendar").contains("Mona Fathy"));
    }

    @Test
    public void leavingBeforeTheReportArrivesDoesNotCrash() {
        ReportDetailsActivity report = ReportDriver.openWithRepCalls(PromotionalReport.PROMOTIONAL_DROPPED_ON_CUSTOMER);
        View root = ReportDriver.fragment(report).getView();
        ReportDriver.pick(root.findViewById(R.id.brandTextView), "Cardivon");
        AppDriver.tap(root.findViewById(R.id.filter));
        // Leaves while the filter's reply is still pending. awaitReplies then delivers that reply
        // to the closed screen, and the test passes if nothing throws.
        ReportDriver.leave(report);
        AppDriver.awaitReplies();
    }
}
