/*
 * Checks three activity reports for one rep. Each test opens the report with the rep's calls
 * seeded, filters it to that rep, and reads the result as one string in which the row's texts are
 * joined by newlines. It then compares the start of that string with the expected figures. The
 * shared helper `rows` performs the open and filter steps, so each test only chooses the report
 * and the expected prefix.
 */
package com.mivedex.android.controller.fragment.report.activity;

import static org.junit.Assert.assertTrue;

import com.mivedex.android.controller.enums.ActivityReports;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activity reports, filtered to a rep with three one-brand calls today. */
@RunWith(RobolectricTestRunner.class)
public class ActivityReportsTest {

    private static String rows(ActivityReports report) {
        // The inner call opens the report on data that already holds the rep's calls. The outer
        // call picks the rep, runs the filter and returns the rows' texts.
        return ReportDriver.filterToRep(ReportDriver.openWithRepCalls(report));
    }

    @Test
    public void actualDaysInFieldCountsTheDayOfTheCalls() {
        String rows = rows(ActivityReports.ACTUAL_DAYS);
        // The blank segment between the name and the count shows that the row's second text is
        // empty. The count is 1 because all three calls fall on today.
        assertTrue(rows, rows.startsWith(ReportDriver.REP + "\n\n1\n"));
    }

    @Test
    public void averageCallsADayAgainstTheRepsTarget() {
        String rows = rows(ActivityReports.AVERAGE_CALLS);
        // Three calls on a single field day average 3 a day. The value after that is the rep's
        // target, as the test name says.
        assertTrue(rows, rows.startsWith(ReportDriver.REP + "\n\n3\n5\n"));
    }

    @Test
    public void distributionCountsCallsByHowManyBrandsTheyDetailed() {
        String rows = rows(ActivityReports.DIST_BRAND);
        // Every call detailed exactly one brand, so all 3 land in the first bucket and the next
        // two buckets stay at 0.
        assertTrue(rows, rows.startsWith(ReportDriver.REP + "\n\n3\n0\n0\n"));
    }
}
