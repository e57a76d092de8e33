/*
 * Checks the e-detailing reports. The helper `data` seeds the rep, the rep's calls, one 300-second
 * session of presentation 1 shown to account 900 today, and feedback on two of its slides. The
 * helper `filter` picks the rep, and optionally the brand, then filters and waits for the expected
 * text. The tests cover average time, counts per customer and per employee, slide feedback totals,
 * the team label resetting for a second filter, leaving a report before its replies arrive, and
 * the message shown when no brand is chosen.
 */
package com.mivedex.android.controller.fragment.report.edetailingReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.EdetailingReport;
import com.mivedex.android.controller.enums.Report;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import com.mivedex.stub.StubData;
import com.mivedex.stub.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-detailing reports, filtered to a rep who showed presentation 1 to account 900 today for 300 s (slide 2 disliked, slide 3 neutral). */
@RunWith(RobolectricTestRunner.class)
public class EdetailingReportsTest {

    private static final String PRESENTATION = "Cardivon: 24-hour control";

    private static void data() {
        ReportDriver.addRep();
        ReportDriver.addRepCalls();
        StubData.insert("edetailing_sessions", ReportDriver.obj("session_id", "90", "emp_id", "90",
                "presentation_id", "1", "account_ids", ReportDriver.arr("900"),
                "start_date", ReportDriver.TODAY + "T00:01", "duration", "300"));
        // Slide 2 gets feedback -1 and slide 3 gets 0. The feedback test expects these to show as
        // one dislike and one neutral.
        StubData.insert("slide_feedback", ReportDriver.obj("session_id", "90", "slide_id", "2", "slide_feedback", "-1"));
        StubData.insert("slide_feedback", ReportDriver.obj("session_id", "90", "slide_id", "3", "slide_feedback", "0"));
    }

    private static String rows(EdetailingReport report, boolean brand, String expected) {
        return filter(ReportDriver.open(report, EdetailingReportsTest::data), brand, expected);
    }

    private static String filter(ReportDetailsActivity a, boolean brand, String expected) {
        pick(a, brand);
        return ReportDriver.filter(a, expected);
    }

    /** Picks REP and, if asked, brand Cardivon; returns the screen's views. */
    private static View pick(ReportDetailsActivity a, boolean brand) {
        View root = ReportDriver.fragment(a).getView();
        ReportDriver.pick(root.findViewById(R.id.teamMemberTextView), ReportDriver.REP);
        // Only the reports that need a brand pick one; the average-time report is filtered by rep
        // alone.
        if (brand) ReportDriver.pick(root.findViewById(R.id.brandTextView), "Cardivon");
        return root;
    }

    @Test
    public void averageTimeIsTheSessionsSecondsInItsCycle() {
        String rows = rows(EdetailingReport.AVG_PRESENTATION_BY_EMPLOYEE, false, PRESENTATION);
        // The presentation's only session lasted 300 s, so its average in the cycle is 300.
        assertTrue(rows, rows.startsWith(PRESENTATION + "\n" + ReportDriver.cycles("%2$s\n", "300")));
    }

    @Test
    public void onCustomerCountsTheSessionWithTheAccount() {
        String rows = rows(EdetailingReport.NUM_PRESENTATION_ON_CUSTOMER, true, "Adam Test");
        // The account's row shows its name, brand, specialty, class and area, then the
        // presentation and a count of 1.
        assertTrue(rows, rows.startsWith("Adam Test\nCardivon\nCardiology\nA\nHeliopolis\n" + PRESENTATION + "\n1\n"));
    }

    @Test
    public void byEmployeeCountsTheRepsSessionPerCycle() {
        String rows = rows(EdetailingReport.NUM_PRESENTATION_BY_EMPLOYEE, true, ReportDriver.REP);
        assertTrue(rows, rows.startsWith(ReportDriver.REP + "\nCardivon\n" + PRESENTATION + "\n" + ReportDriver.cycles("%2$s\n", "1")));
    }

    @Test
    public void aSecondFilterAfterTheRepsReportCoversTheWholeTeam() {
        ReportDetailsActivity a = ReportDriver.open(EdetailingReport.NUM_PRESENTATION_BY_EMPLOYEE, () -> {
            data();
            // A second session by employee 2 makes the team-wide filter include another member,
            // Omar.
            StubData.insert("edetailing_sessions", ReportDriver.obj("session_id", "91", "emp_id", "2",
                    "presentation_id", "1", "account_ids", ReportDriver.arr("1"), "start_date", ReportDriver.TODAY + "T00:02", "duration", "240"));
        });
        // The first filter is restricted to the rep, so Omar's session must not appear in it.
        assertTrue(filter(a, true, ReportDriver.REP).indexOf("Omar") < 0);
        ReportDriver.fragment(a).getView().requestLayout(); // the list laid out for reading covers the filters until the next frame
        AppDriver.frame();
        assertTrue(ReportDriver.filter(a, "Omar").contains(ReportDriver.REP)); // the team-member label shows the whole team again
    }

    @Test
    public void feedbackCountsEachSlidesLikesNeutralsAndDislikesAndTheirTotals() {
        ReportDetailsActivity a = ReportDriver.open(EdetailingReport.CUSTOMER_FEEDBACK_PER_MESSAGE, EdetailingReportsTest::data);
        String rows = filter(a, true, "Tolerability in elderly");
        // Slide 1 got no feedback and shows three zeros. The other two slides show one count each,
        // in the columns for likes, neutrals and dislikes.
        assertTrue(rows, rows.startsWith("Cardivon\n" + PRESENTATION + "\n24-hour BP curve\n0\n0\n0\nHeart failure outcomes\n0\n0\n1\n"
                + "Tolerability in elderly\n0\n1\n0\n"));
        // The totals row sums each column over the slides: 0 likes, 1 neutral and 1 dislike.
        assertEquals("Total\n0\n1\n1\n", AppDriver.texts(ReportDriver.fragment(a).getView().findViewById(R.id.totalLayout)));
    }

    @Test
    public void leavingTheReportBeforeItsRepliesArriveKeepsTheAppRunning() {
        ReportDetailsActivity menu = ReportDriver.openCategory(Report.EDETAILING, EdetailingReportsTest::data);
        synchronized (StubServer.class) { // the server answers once the user has left: its team members
            ReportDriver.leave(ReportDriver.open(menu, EdetailingReport.NUM_PRESENTATION_BY_EMPLOYEE));
        }
        // The held replies are delivered only after the screen has been left. Reaching the next
        // line shows that their arrival did not crash the app.
        AppDriver.awaitReplies();
        // Reopens the same report from the menu, which is still showing, to repeat the check for
        // the rows request.
        ReportDetailsActivity a = ReportDriver.open(menu, EdetailingReport.NUM_PRESENTATION_BY_EMPLOYEE);
        View filter = pick(a, true).findViewById(R.id.filter);
        synchronized (StubServer.class) { // and its rows
            AppDriver.tap(filter);
            ReportDriver.leave(a);
        }
        AppDriver.awaitReplies();
        String title = menu.getString(EdetailingReport.NUM_PRESENTATION_BY_EMPLOYEE.title);
        // After the second leave the menu still lists the report, so the app kept running.
        assertTrue(ReportDriver.rows(ReportDriver.list(menu)).contains(title)); // back on the menu
    }

    @Test
    public void filteringWithoutABrandAsksForOne() {
        // Filtering without a brand must produce exactly this text.
        assertEquals("Brand must selected", ReportDriver.filterWithoutBrand(EdetailingReport.NUM_PRESENTATION_BY_EMPLOYEE));
    }
}
