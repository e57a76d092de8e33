/*
 * Checks the calls reports: the cumulative chart's data, the per-team, per-brand, per-territory
 * and per-segment rows, and the tracking drill-down into the Track screen and back. It also checks
 * the no-data state for a member without calls, and that a report module removed from a user hides
 * that report's menu entry after login. Most tests seed the rep's calls, filter to the rep and
 * expect plan 4, done 3 and 75 percent, where 3 × 100 / 4 = 75.
 */
package com.mivedex.android.controller.fragment.report.calls;

import static com.mivedex.android.controller.fragment.report.ReportDriver.REP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.Track;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.CallsReport;
import com.mivedex.android.controller.enums.Report;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import com.google.gson.JsonPrimitive;
import com.mivedex.android.controller.activity.main.Login_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.stub.StubData;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calls reports, each filtered to a rep whose account (plan 4 a cycle) got 3 calls today. */
@RunWith(RobolectricTestRunner.class)
public class CallsReportsTest {

    @Test
    public void cumulativeChartShowsActualAgainstTarget() {
        ReportDetailsActivity a = ReportDriver.openWithRepCalls(CallsReport.CALLS_ACHIEVED_CUMMULITAVE);
        CallsReportAchievedCummulitaveFragment f = (CallsReportAchievedCummulitaveFragment) ReportDriver.fragment(a);
        ReportDriver.pick(f.getView().findViewById(R.id.teamMemberTextView), REP);
        // Clears the chart data so the wait below ends only on data produced by this filter tap,
        // not on data left from an earlier load.
        f.BARDATA = null;
        AppDriver.tap(f.getView().findViewById(R.id.filter));
        AppDriver.await(() -> f.BARDATA != null);
        // Entry 1 of the data set holds the 3 calls done and entry 2 the plan of 4, which is the
        // actual-against-target pair the test name describes.
        assertEquals(3f, f.BARDATA.getDataSet().getYVals().get(1).getVal(), 0);
        assertEquals(4f, f.BARDATA.getDataSet().getYVals().get(2).getVal(), 0);
        assertTrue(f.BARDATA.getXVals().get(1).endsWith(" 3"));
    }

    @Test
    public void byTeamShowsPlanDoneAndPercentOfTheCycle() {
        String rows = ReportDriver.filterToRep(ReportDriver.openWithRepCalls(CallsReport.CALLS_BY_TEAM));
        // Checks both that the rep's row is present and that it shows plan, done and percent in
        // that order.
        assertTrue(rows, rows.contains(REP) && rows.contains("4\n3\n75\n"));
    }

    @Test
    public void byBrandShowsTheBrandsFigures() {
        ReportDetailsActivity a = ReportDriver.openWithRepCalls(CallsReport.CALLS_BY_BRAND);
        String rows = ReportDriver.filterToRep(a, "Cardivon");
        assertTrue(rows, rows.startsWith("Cardivon") && rows.contains("4\n3\n75\n"));
    }

    @Test
    public void byTerritoryShowsTheMinibricksFigures() {
        ReportDetailsActivity a = ReportDriver.openWithRepCalls(CallsReport.CALLS_BY_TOT);
        // Uses the first seeded minibrick's name as the text the filter waits for, so the test
        // follows whatever that stub row is called.
        String minibrick = StubData.rows("minibricks").get(0).get("name").getAsString();
        String rows = ReportDriver.filterToRep(a, minibrick);
        assertTrue(rows, rows.contains("4\n3\n75\n"));
    }

    @Test
    public void bySegmentShowsTheBrandsSegmentFigures() {
        ReportDetailsActivity a = ReportDriver.openWithRepCalls(CallsReport.CALLS_BY_SEGMENTS);
        String rows = ReportDriver.filterToRep(a, "Cardivon");
        assertTrue(rows, rows.contains("A\n") && rows.contains("4\n3\n75\n"));
    }

    @Test
    public void trackingCountsTheAccountUnderThreeCallsAndOpensItTwice() {
        ReportDetailsActivity a = ReportDriver.openWithRepCalls(CallsReport.CALLS_TRACKING);
        ReportDriver.filterToRep(a, "Cardivon");
        // The tracking layout nests a t3TextView inside both the brand row and the segment row, so
        // `segmentCell` is used to pick the segment's own cell. Its value 1 is the one account
        // counted in that column.
        TextView three = segmentCell(ReportDriver.laidOut(ReportDriver.list(a)), R.id.t3TextView);
        assertEquals("1", three.getText().toString());
        // Tapping the count drills down into the Track screen for that bucket.
        AppDriver.tap(three);
        Track track = AppDriver.started(Track.class);
        View list = track.findViewById(R.id.rv);
        // Track fills its list asynchronously, so the test waits until the account's name shows
        // before it reads the rows.
        AppDriver.await(() -> ReportDriver.rows(ReportDriver.laidOut((RecyclerView) list)).contains("Adam Test"));
        String rows = ReportDriver.rows((RecyclerView) list);
        // The account's row shows plan 4, done 3 and the figure 1.
        assertTrue(rows, rows.contains("4\n3\n1\n"));
        AppDriver.tap(track.findViewById(R.id.img_back));
        AppDriver.tap(three); // a second drill-down, after Back, is for the same member
        RecyclerView again = AppDriver.started(Track.class).findViewById(R.id.rv);
        // Waiting for the same account proves that the second drill-down kept the member chosen
        // before Back.
        AppDriver.await(() -> ReportDriver.rows(ReportDriver.laidOut(again)).contains("Adam Test"));
    }

    /** The innermost view with that id: the segment row's cell, not the brand row's sum. */
    private static TextView segmentCell(View v, int id) {
        // A depth-first search. The view itself matches first, then any non-null result from a
        // child replaces it, so a descendant wins over its ancestor and the last matching child
        // wins over earlier siblings. Returns null when nothing in the subtree has the id.
        TextView found = v.getId() == id ? (TextView) v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView inner = segmentCell(((ViewGroup) v).getChildAt(i), id);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    @Test
    public void aMemberWithoutCallsShowsTheNoDataText() {
        // Only the rep is added and no calls are seeded, so filtering to the rep returns nothing.
        ReportDetailsActivity a = ReportDriver.open(CallsReport.CALLS_BY_BRAND, ReportDriver::addRep);
        View root = ReportDriver.fragment(a).getView();
        ReportDriver.pick(root.findViewById(R.id.teamMemberTextView), REP);
        // Hides the no-data text first, so the wait below can only succeed if this filter makes it
        // visible again.
        root.findViewById(R.id.noDataTextView).setVisibility(View.GONE);
        AppDriver.tap(root.findViewById(R.id.filter));
        AppDriver.await(() -> root.findViewById(R.id.noDataTextView).getVisibility() == View.VISIBLE);
        // The empty-state text must come with an empty list, not with rows left over from before.
        assertEquals(0, ReportDriver.list(a).getAdapter().getItemCount());
    }

    @Test
    public void aReportNotInTheUsersModulesIsNotListed() {
        AppDriver.startServer();
        // Removes module "3" from the first employee's report modules before login. The assertions
        // below show that this hides calls by team while calls by brand stays listed.
        StubData.rows("employees").get(0).getAsJsonArray("report_modules").remove(new JsonPrimitive("3"));
        Login_activity login = Robolectric.buildActivity(Login_activity.class).setup().get();
        AppDriver.typeLogin(login, "sara.adel", "Sara@2024");
        // The login screen finishes once the login request succeeds; only then is MainActivity
        // started.
        AppDriver.await(login::isFinishing);
        MainActivity main = AppDriver.started(MainActivity.class);
        AppDriver.tapTile(main, "My Report");
        // Opens the calls category from the report menu so its list of report titles can be read.
        ReportDetailsActivity menu = ReportDriver.openCategory(main, Report.CALL);
        String rows = ReportDriver.rows(ReportDriver.list(menu));
        assertTrue(rows, rows.contains(menu.getString(R.string.calls_by_brand)));
        assertFalse(rows, rows.contains(menu.getString(R.string.calls_by_team)));
    }
}
