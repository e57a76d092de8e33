/*
 * Checks the intelligence reports, which open the competitor, account and market case screens from
 * the CI report category. The helper `rows` seeds the rep and one case of today in the given
 * table, taps the report's title in the category menu, waits for the started screen's ListView to
 * show the expected text, and returns the texts of every list item joined together. Each test
 * passes the columns its table needs and checks how the case is rendered.
 */
package com.mivedex.android.controller.fragment.report.ci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.ci.AccountIntelligenceActivity;
import com.mivedex.android.controller.activity.ci.CompetitorIntelligenceActivity;
import com.mivedex.android.controller.activity.ci.MarketIntelligenceActivity;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.CompetitorIntelligence_enums;
import com.mivedex.android.controller.enums.Report;
import com.mivedex.android.controller.fragment.report.ReportDriver;
import com.mivedex.stub.StubData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The intelligence reports: the CI category opens the case lists in report mode; the new rep's case of today shows first. */
@RunWith(RobolectricTestRunner.class)
public class CiReportsTest {

    /** Adds REP's case (these columns) of today to the table, opens the report and returns its list's rows once they show text. */
    private static String rows(CompetitorIntelligence_enums report, Class<? extends Activity> screen, int list,
            String table, String expected, Object... columns) {
        // The setup lambda seeds the data that the report will read.
        ReportDetailsActivity menu = ReportDriver.openCategory(Report.CI, () -> {
            ReportDriver.addRep();
            // The base case carries the fields common to every case table. Its ids of 90 tie the
            // case to the added rep, and its creation time falls early today so the case counts as
            // today's.
            JsonObject c = ReportDriver.obj("case_id", "90", "emp_id", "90", "assign_to", "90",
                    "creation_date", ReportDriver.TODAY + " 00:01:00", "note", "", "pictures", new JsonArray(),
                    "videos", new JsonArray());
            // Gson's `JsonObject.add` replaces an existing key, so the table-specific columns can
            // both add fields and override the base ones.
            ReportDriver.obj(columns).entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
            StubData.insert(table, c);
        });
        ReportDriver.tapRow(ReportDriver.list(menu), menu.getString(report.title));
        ListView cases = AppDriver.started(screen).findViewById(list);
        // The screen loads its cases asynchronously, so the test waits for the expected text
        // before taking the final snapshot.
        AppDriver.await(() -> texts(cases).contains(expected));
        return texts(cases);
    }

    private static String texts(ListView list) {
        StringBuilder sb = new StringBuilder();
        // The adapter is checked on every pass, so a list whose adapter is not set yet yields an
        // empty string instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Passing null as the convert view makes the adapter build a fresh item view, so each
            // item's texts are read in full.
            sb.append(AppDriver.texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void competitorReportListsTheTeamsCases() {
        String rows = rows(CompetitorIntelligence_enums.COMPETITOR_INTELLIGENCE, CompetitorIntelligenceActivity.class,
                R.id.ci_list, "competitor_cases", "Rivalol", "brand_id", "1", "competitor_brand", "Rivalol",
                "competitor_company", "Test Pharma", "category_id", "1", "case_brief", "Rival samples", "status_id", "1");
        // The item shows competitor brand, category label, rep, competitor company, date and the
        // own brand, in that order. Category 1 appears as "Pricing" and brand 1 as "Cardivon".
        assertTrue(rows, rows.startsWith("Rivalol\nPricing\n" + ReportDriver.REP + "\nTest Pharma\n" + ReportDriver.TODAY + "\nCardivon\n"));
    }

    @Test
    public void accountReportListsTheTeamsCases() {
        String rows = rows(CompetitorIntelligence_enums.ACCOUNT_INTELLIGENCE, AccountIntelligenceActivity.class,
                R.id.ciAccount_list, "account_cases", ReportDriver.REP, "org_type_id", "1", "org_id", "1",
                "org_name_other", "", "minibrick_id", "1", "minibrick_name_other", "", "case_brief", "Clinic closes",
                "status_id", "1");
        // Org 1 and minibrick 1 appear by their names, and org type 1 appears by its label.
        assertTrue(rows, rows.startsWith(ReportDriver.REP + "\nHeliopolis Cardiac Hospital\nHeliopolis\nHospital\n" + ReportDriver.TODAY + "\n"));
    }

    @Test
    public void marketReportListsTheTeamsClosedCases() {
        String rows = rows(CompetitorIntelligence_enums.MARKET_INTELLIGENCE, MarketIntelligenceActivity.class,
                R.id.ciMarket_list, "market_cases", "New tender", "title", "New tender", "category_id", "4",
                "case_box", "A tender", "company_member", "", "status_id", "3");
        // `assertEquals` pins the whole list, so the new case with status 3 must be the only item
        // shown.
        assertEquals("Regulation\n" + ReportDriver.REP + "\nNew tender\n" + ReportDriver.TODAY + "\n", rows);
    }
}
