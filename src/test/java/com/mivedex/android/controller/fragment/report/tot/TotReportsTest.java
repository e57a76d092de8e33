/*
 * Seeds one ToT row for a rep added today and opens the ToT report. It checks the rep's summary
 * row, then taps the personal cell of the current cycle and checks the details screen that tap
 * starts.
 */
package com.mivedex.android.controller.fragment.report.tot;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.TotReportDetails;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.Report;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import com.mivedex.stub.StubData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ToT report, with a submitted day of annual leave of the new rep today. */
@RunWith(RobolectricTestRunner.class)
public class TotReportsTest {

    @Test
    public void byCategoryCountsTheRepsPersonalDayAndOpensIt() {
        // The lambda seeds the store before the report loads: it adds the rep and one tots row
        // spanning today from 09:00 to 17:00.
        ReportDetailsActivity a = ReportDriver.open(Report.TOT, () -> {
            ReportDriver.addRep();
            StubData.insert("tots", ReportDriver.obj("id", "90", "emp_id", "90", "cat_id", "1",
                    "from_date", ReportDriver.TODAY + "T09:00", "to_date", ReportDriver.TODAY + "T17:00",
                    "note", "", "status_id", "1"));
        });
        // The rows arrive asynchronously, so the test waits until the rep is listed before reading
        // them.
        AppDriver.await(() -> ReportDriver.rows(ReportDriver.list(a)).contains(ReportDriver.REP));
        String rows = ReportDriver.rows(ReportDriver.list(a));
        // The rep's row is last; its cells are built by cycles from a pattern whose Business count
        // is a literal 0.
        assertTrue(rows, rows.endsWith(ReportDriver.REP + "\n\n" + ReportDriver.cycles("C%d\nPersonal\n%s\nBusiness\n0\n", "1")));
        // cycle() is 1-based, so cycle 1 taps p1TextView; only four cycles have a cell in
        // PERSONAL.
        AppDriver.tap(ReportDriver.cellOf(ReportDriver.list(a), ReportDriver.REP, PERSONAL[ReportDriver.cycle() - 1]));
        RecyclerView list = AppDriver.started(TotReportDetails.class).findViewById(R.id.rv);
        AppDriver.await(() -> ReportDriver.rows(list).contains("Annual leave"));
        String details = ReportDriver.rows(list);
        assertTrue(details, details.startsWith(ReportDriver.REP + "\nPersonal\nAnnual leave\n"
                + ReportDriver.TODAY + " 09:00\n" + ReportDriver.TODAY + " 17:00\n1\n"));
    }

    private static final int[] PERSONAL = {R.id.p1TextView, R.id.p2TextView, R.id.p3TextView, R.id.p4TextView};
}
