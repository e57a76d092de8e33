/*
 * Checks the marketing messages reports. The helper `rows` opens a report with the rep's calls
 * seeded and filters it to the rep, brand Cardivon and message `MESSAGE`. The tests check
 * per-customer and per-employee counts and the brand-required message. They also check that a
 * second filter covers the whole team, that changing the brand clears the chosen message, and that
 * leaving before replies arrive does not crash.
 */
package com.mivedex.android.controller.fragment.report.marketingMessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.gson.JsonArray;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.MarketingReport;
import com.mivedex.android.controller.enums.Report;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import com.mivedex.stub.StubData;
import com.mivedex.stub.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The marketing messages reports, filtered to a rep whose three calls today each gave message 101. */
@RunWith(RobolectricTestRunner.class)
public class MarketingReportsTest {

    private static final String MESSAGE = "24-hour blood pressure control with one tablet";

    private static String rows(MarketingReport report, String expected) {
        // Filters to the rep and the message, then waits for the expected text.
        return ReportDriver.filterToRepBrandAnd(ReportDriver.openWithRepCalls(report), R.id.messageTextView, MESSAGE, expected);
    }

    @Test
    public void onCustomerCountsTheMessageGivenToTheAccount() {
        String rows = rows(MarketingReport.MESSAGE_ON_CUSTOMER, "Adam Test");
        // Each of the three calls today gave the message to this account, so it counts 3.
        assertTrue(rows, rows.startsWith("Adam Test\nCardivon\nCardiology\nA\nHeliopolis\n" + MESSAGE + "\n3\n"));
    }

    @Test
    public void byEmployeeCountsTheRepsMessagePerCycle() {
        String rows = rows(MarketingReport.MESSAGE_BY_EMPLOYEE, ReportDriver.REP);
        // The message was given 3 times in the current cycle.
        assertTrue(rows, rows.startsWith(ReportDriver.REP + "\nCardivon\n" + MESSAGE + "\n" + ReportDriver.cycles("%2$s\n", "3")));
    }

    @Test
    public void filteringWithoutABrandAsksForOne() {
        assertEquals("Brand must selected", ReportDriver.filterWithoutBrand(MarketingReport.MESSAGE_ON_CUSTOMER));
    }

    /** The report by employee, with the rep's calls and Omar's call of today giving Cardivon's 101 and Glycora's 103. */
    private static ReportDetailsActivity byEmployeeWithOmarsCall() {
        return ReportDriver.open(MarketingReport.MESSAGE_BY_EMPLOYEE, () -> {
            ReportDriver.addRep();
            ReportDriver.addRepCalls();
            JsonArray brands = new JsonArray();
            // Omar's call gives one message for each of two brands, so both the Cardivon and the
            // Glycora filters find it.
            brands.add(ReportDriver.obj("brand_id", "1", "msgs_id", "101"));
            brands.add(ReportDriver.obj("brand_id", "2", "msgs_id", "103"));
            StubData.insert("calls", ReportDriver.obj("call_id", "990", "emp_id", "2", "account_id", "1", "org_id", "1",
                    "call_date", ReportDriver.TODAY + " 10:00", "status_id", "8", "brands", brands));
        });
    }

    @Test
    public void filteringAgainAfterTheTeamMemberLabelIsResetCoversTheWholeTeam() {
        ReportDetailsActivity a = byEmployeeWithOmarsCall();
        String rep = ReportDriver.filterToRepBrandAnd(a, R.id.messageTextView, MESSAGE, ReportDriver.REP);
        // The filter restricted to the rep must leave out Omar's call.
        assertFalse(rep, rep.contains("Omar Nabil"));
        // Filtering again without picking anyone must cover the whole team, so both Omar and the
        // rep show.
        String team = ReportDriver.filter(a, "Omar Nabil");
        assertTrue(team, team.contains(ReportDriver.REP + "\n"));
    }

    @Test
    public void pickingAnotherBrandAfterAMessageCoversAllMessagesOfTheNewBrand() {
        ReportDetailsActivity a = byEmployeeWithOmarsCall();
        View root = ReportDriver.fragment(a).getView();
        ReportDriver.pick(root.findViewById(R.id.brandTextView), "Cardivon");
        ReportDriver.pick(root.findViewById(R.id.messageTextView), MESSAGE);
        // Switching the brand after a message was picked must clear that message. Otherwise the
        // Glycora filter would still look for a Cardivon message.
        ReportDriver.pick(root.findViewById(R.id.brandTextView), "Glycora");
        String rows = ReportDriver.filter(a, "Lowers HbA1c without weight gain");
        // Only Omar's call gave a Glycora message, so his row comes first.
        assertTrue(rows, rows.startsWith("Omar Nabil\nGlycora\n"));
    }

    @Test
    public void leavingBeforeTheTeamListArrivesDoesNotCrash() {
        ReportDetailsActivity menu = ReportDriver.openCategory(Report.MARKETING_MESSAGES, ReportDriver::addRep);
        synchronized (StubServer.class) { // the server holds its replies (a slow network) until the screen is closed
            ReportDriver.leave(ReportDriver.open(menu, MarketingReport.MESSAGE_ON_CUSTOMER));
        }
        // The test passes if the held replies reach the closed screen without throwing.
        AppDriver.awaitReplies();
    }

    @Test
    public void leavingBeforeTheReportArrivesDoesNotCrash() {
        ReportDetailsActivity report = ReportDriver.open(MarketingReport.MESSAGE_ON_CUSTOMER, ReportDriver::addRep);
        View root = ReportDriver.fragment(report).getView();
        ReportDriver.pick(root.findViewById(R.id.brandTextView), "Cardivon");
        // Taps filter and leaves while the replies are held, so the report's reply arrives after
        // the screen is gone.
        synchronized (StubServer.class) {
            AppDriver.tap(root.findViewById(R.id.filter));
            ReportDriver.leave(report);
        }
        AppDriver.awaitReplies();
    }
}
