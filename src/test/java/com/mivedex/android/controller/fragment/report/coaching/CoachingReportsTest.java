/*
 * Checks the coaching reports. The helper `rows` seeds a coach (employee 91) and the rep, moves
 * the rep under the coach, and adds a coaching session and a double-visit call by the rep today.
 * It then opens the report and waits for the given text. The tests check per-rep coaching days,
 * double calls per cycle, days in field as a percentage of the cycle's working days, and double
 * calls per coaching day.
 */
package com.mivedex.android.controller.fragment.report.coaching;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.mivedex.android.AppDriver;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.CoachingReport;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import com.mivedex.stub.StubData;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coaching reports, with a new coach's session with his new rep this morning and the rep's double call. */
@RunWith(RobolectricTestRunner.class)
public class CoachingReportsTest {
    private static final String COACH = "Test Coach";

    private static String rows(CoachingReport report, String expected) {
        ReportDetailsActivity a = ReportDriver.open(report, () -> {
            StubData.insert("employees", ReportDriver.obj("emp_id", "91", "first_name", "Test", "last_name", "Coach",
                    "manager_id", "1", "active", true, "primary_brand_ids", ReportDriver.arr("1")));
            ReportDriver.addRep();
            // Makes the coach the rep's manager, so the rep appears in the coach's team figures.
            StubData.rows("employees").stream().filter(e -> e.get("emp_id").getAsString().equals("90"))
                    .forEach(e -> e.addProperty("manager_id", "91"));
            StubData.insert("coachings", ReportDriver.obj("coach_id", "90", "emp_id", "90", "manager_id", "91",
                    "minibrick_id", "1", "coaching_date", ReportDriver.TODAY + " 00:01", "from_time", "00:01",
                    "to_time", "00:02", "coaching_obj", "Field visit", "colore", "#123456"));
            // A call with status 8 and `doubleVisit` set to 1, which is the double call the
            // calls-done reports count.
            StubData.insert("calls", ReportDriver.obj("call_id", "90", "emp_id", "90", "account_id", "1",
                    "call_date", ReportDriver.TODAY + " 00:01", "status_id", "8", "doubleVisit", "1",
                    "brands", new JsonArray()));
        });
        // Report rows arrive asynchronously, so the helper waits until the expected text appears
        // before it reads them.
        AppDriver.await(() -> ReportDriver.rows(ReportDriver.list(a)).contains(expected));
        return ReportDriver.rows(ReportDriver.list(a));
    }

    @Test
    public void daysPerRepCountsTheNewRepsCoachingDay() {
        String rows = rows(CoachingReport.COACHING_PER_DAY, ReportDriver.REP);
        assertTrue(rows, rows.contains(COACH + "\n") && rows.contains(ReportDriver.REP + "\n1\n"));
    }

    @Test
    public void callsDoneCountsTheRepsDoubleCall() {
        String rows = rows(CoachingReport.COACHING_CALLS_DONE, ReportDriver.REP);
        // `ReportDriver.cycles` builds the expected per-cycle text from the count 1, and that text
        // must follow the rep's name.
        assertTrue(rows, rows.contains(ReportDriver.REP + "\n" + ReportDriver.cycles("%2$s\n", "1")));
    }

    @Test
    public void daysInFieldPercentageSetsTheCoachingDayAgainstTheCyclesWorkingDays() {
        String rows = rows(CoachingReport.COACHING_CALLS_PERCENTAGE, COACH);
        // `cycle()` is used as a 1-based cycle number, so 1 is subtracted to index the cycles
        // rows.
        String target = StubData.rows("cycles").get(ReportDriver.cycle() - 1).get("target_working_days").getAsString();
        // One coaching day against the target, formatted to two decimals with `Locale.ROOT` so the
        // decimal point is always a dot. For example, a target of 20 gives 100.0 / 20 = "5.00".
        String percent = String.format(Locale.ROOT, "%.2f", 100.0 / Integer.parseInt(target));
        // The search starts at the coach's name so that the days, target and percent are matched
        // in the coach's row only.
        assertTrue(rows, rows.substring(rows.indexOf(COACH)).contains("\n1\n" + target + "\n" + percent + "\n"));
    }

    @Test
    public void callsPerCoachDayDividesTheDoubleCallsByTheCoachingDays() {
        String rows = rows(CoachingReport.COACHING_DAY, COACH);
        assertTrue(rows, rows.contains(COACH + "\n" + ReportDriver.cycles("%2$s\n", "1")));
    }
}
