package com.mivedex.android.controller.fragment.report.coaching;

import static org.junit.Assert.assertTrue;

import com.mivedex.android.AppDriver;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.CoachingReport;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import com.mivedex.stub.StubData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coaching reports, with the manager's coaching session of a new rep this morning. */
@RunWith(RobolectricTestRunner.class)
public class CoachingReportsTest {

    private static String rows(CoachingReport report, String expected) {
        ReportDetailsActivity a = ReportDriver.open(report, () -> {
            ReportDriver.addRep();
            StubData.insert("coachings", ReportDriver.obj("coach_id", "90", "emp_id", "90", "manager_id", "1",
                    "minibrick_id", "1", "coaching_date", ReportDriver.TODAY + " 00:01", "from_time", "00:01",
                    "to_time", "00:02", "coaching_obj", "Field visit", "colore", "#123456"));
        });
        AppDriver.await(() -> ReportDriver.rows(ReportDriver.list(a)).contains(expected));
        return ReportDriver.rows(ReportDriver.list(a));
    }

    @Test
    public void daysPerRepCountsTheNewRepsCoachingDay() {
        String rows = rows(CoachingReport.COACHING_PER_DAY, ReportDriver.REP);
        assertTrue(rows, rows.contains(ReportDriver.REP + "\n1\n"));
    }

    @Test
    public void callsDoneListsTheRepWithNoCallsOnTheCoachingDay() {
        String rows = rows(CoachingReport.COACHING_CALLS_DONE, ReportDriver.REP);
        assertTrue(rows, rows.contains(ReportDriver.REP + "\n0\n0\n0\n0\n"));
    }
}
