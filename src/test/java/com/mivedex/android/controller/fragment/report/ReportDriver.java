package com.mivedex.android.controller.fragment.report;

import static com.mivedex.android.AppDriver.started;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivedex.stub.StubData;
import java.time.LocalDate;
import org.robolectric.shadows.ShadowDialog;
import com.mivedex.android.AppDriver;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.ActivityReports;
import com.mivedex.android.controller.enums.CallsReport;
import com.mivedex.android.controller.enums.CoachingReport;
import com.mivedex.android.controller.enums.CompetitorIntelligence_enums;
import com.mivedex.android.controller.enums.EdetailingReport;
import com.mivedex.android.controller.enums.MarketingReport;
import com.mivedex.android.controller.enums.PromotionalReport;
import com.mivedex.android.controller.enums.Report;
import com.mivedex.android.controller.enums.SamplesReport;

/** Opens a report as the manager does: My Report, its category, the report. */
public final class ReportDriver {
    private ReportDriver() {
    }

    /** The rep the fixture adds under sara.adel, and its one account (brand 1, segment A, 4 calls a cycle). */
    public static final String REP = "Test Rep";

    /**
     * Adds REP (emp 90, under sara.adel), with no data yet. Its calls (addRepCalls) each detail brand 1
     * with message 101, 2 packs of strength 401 and 1 item 501.
     */
    public static void addRep() {
        StubData.insert("employees", obj("emp_id", "90", "user_name", "test.rep", "first_name", "Test",
                "last_name", "Rep", "title", "Medical Representative", "manager_id", "1", "active", true,
                "coaching_module", "0", "duration", "7", "home_minibrick_id", "1", "minibrick_ids", arr("1"),
                "brand_ids", arr("1"), "primary_brand_ids", arr("1"), "target_calls_per_day", "5",
                "modules", arr(), "report_modules", arr()));
    }

    /** Adds REP's account 900 (Adam Test, org 1) and its three calls submitted today. */
    public static void addRepCalls() {
        JsonArray brands = new JsonArray();
        brands.add(obj("brand_id", "1", "segment_id", "1", "target_frequency", "4", "key_opinion", "0"));
        StubData.insert("accounts", obj("account_id", "900", "first_name", "Adam", "last_name", "Test",
                "specialty_id", "1", "profile_id", "1", "ss_id", "1", "key_opinion", false, "org_ids", arr("1"),
                "emp_ids", arr("90"), "brands", brands));
        for (int i = 1; i <= 3; i++) {
            JsonArray detailed = new JsonArray();
            detailed.add(obj("brand_id", "1", "objective_id", "201", "nextObjective_id", "201", "msgs_id", "101",
                    "indication_id", "301"));
            JsonArray packs = new JsonArray();
            packs.add(obj("brand_id", "1", "id", "401", "quantity", "2"));
            JsonArray items = new JsonArray();
            items.add(obj("brand_id", "1", "id", "501", "quantity", "1"));
            StubData.insert("calls", obj("call_id", "90" + i, "emp_id", "90", "account_id", "900", "org_id", "1",
                    "call_date", TODAY + " 0" + i + ":00", "status_id", "8", "objective", "", "comment", "",
                    "doubleVisit", "0", "brands", detailed, "strengths", packs, "promotions", items,
                    "internalAttendees", new JsonArray()));
        }
    }

    public static final String TODAY = LocalDate.now().toString();

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    public static JsonArray arr(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    /** Taps a filter view (again until its list has arrived) and picks the entry with that text. */
    public static void pick(View filter, String entry) {
        ShadowDialog.reset();
        AppDriver.await(() -> {
            AppDriver.tap(filter);
            return ShadowDialog.getLatestDialog() != null;
        });
        AppDriver.pick(entry);
    }

    /** Picks REP as team member, taps the filter button and waits until the rows show REP. */
    public static String filterToRep(ReportDetailsActivity report) {
        return filterToRep(report, REP);
    }

    /** Picks REP as team member, taps the filter button and waits until the rows show the text. */
    public static String filterToRep(ReportDetailsActivity report, String expected) {
        pick(fragment(report).getView().findViewById(R.id.teamMemberTextView), REP);
        return filter(report, expected);
    }

    /** Picks REP, brand Cardivon and the entry of the given filter, then filters until the rows show the text. */
    public static String filterToRepBrandAnd(ReportDetailsActivity report, int filterId, String entry, String expected) {
        View root = fragment(report).getView();
        pick(root.findViewById(R.id.teamMemberTextView), REP);
        pick(root.findViewById(R.id.brandTextView), "Cardivon");
        pick(root.findViewById(filterId), entry);
        return filter(report, expected);
    }

    /** Taps the filter button and waits until the screen shows the text; returns the rows' texts. */
    public static String filter(ReportDetailsActivity report, String expected) {
        View root = fragment(report).getView();
        ((RecyclerView) root.findViewById(R.id.rv)).setAdapter(null);
        AppDriver.tap(root.findViewById(R.id.filter));
        AppDriver.await(() -> AppDriver.texts(laidOut(root.findViewById(R.id.rv))).contains(expected));
        return rows(root.findViewById(R.id.rv));
    }

    /** Taps the filter button of a report with no brand picked; returns the message it shows (nothing is loaded). */
    public static String filterWithoutBrand(Enum<?> report) {
        ReportDetailsActivity a = open(report, ReportDriver::addRep);
        ShadowDialog.reset();
        AppDriver.tap(fragment(a).getView().findViewById(R.id.filter));
        RecyclerView.Adapter<?> rows = list(a).getAdapter();
        if (rows != null && rows.getItemCount() > 0) throw new AssertionError("rows loaded");
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    /** Logs in as sara.adel, puts the test's data in the store, taps My Report; returns the home screen. */
    public static MainActivity myReport(Runnable data) {
        MainActivity main = AppDriver.login("sara.adel", "Sara@2024");
        data.run();
        AppDriver.tapTile(main, "My Report");
        return main;
    }

    /** The category a report is listed under. */
    public static Report category(Enum<?> report) {
        if (report instanceof Report) return (Report) report;
        if (report instanceof CallsReport) return Report.CALL;
        if (report instanceof ActivityReports) return Report.ACTIVITY;
        if (report instanceof SamplesReport) return Report.SAMPLES;
        if (report instanceof PromotionalReport) return Report.PROMOTIONAL_ITEMS;
        if (report instanceof MarketingReport) return Report.MARKETING_MESSAGES;
        if (report instanceof CoachingReport) return Report.COACHING;
        if (report instanceof CompetitorIntelligence_enums) return Report.CI;
        if (report instanceof EdetailingReport) return Report.EDETAILING;
        throw new AssertionError(report);
    }

    /** Opens the category screen of the report (a ReportDetailsActivity). */
    public static ReportDetailsActivity openCategory(Report category, Runnable data) {
        return openCategory(myReport(data), category);
    }

    public static ReportDetailsActivity openCategory(MainActivity main, Report category) {
        tapRow(list(main), text(main, category));
        return started(ReportDetailsActivity.class);
    }

    /** Opens the report with REP and its three calls of today in the store. */
    public static ReportDetailsActivity openWithRepCalls(Enum<?> report) {
        return open(report, () -> {
            addRep();
            addRepCalls();
        });
    }

    /** Opens the report over REP's calls, with the seed's call 7 (Mona Fathy's: 2 Cardivon 10 mg and a desk calendar) moved to today. */
    public static ReportDetailsActivity openWithRepCallsAndMonasCallToday(Enum<?> report) {
        return open(report, () -> {
            addRep();
            addRepCalls();
            StubData.rows("calls").stream().filter(c -> c.get("call_id").getAsString().equals("7")).findFirst().get()
                    .addProperty("call_date", TODAY + " 09:00");
        });
    }

    /** Opens the report: the ReportDetailsActivity hosting its fragment (for TOT, the category screen). */
    public static ReportDetailsActivity open(Enum<?> report, Runnable data) {
        ReportDetailsActivity menu = openCategory(category(report), data);
        if (report instanceof Report) return menu;
        return open(menu, report);
    }

    /** Taps the report's row on its category's menu; returns the report's screen. */
    public static ReportDetailsActivity open(ReportDetailsActivity menu, Enum<?> report) {
        tapRow(list(menu), text(menu, report));
        return started(ReportDetailsActivity.class);
    }

    /** Presses back and lets the report screen go as Android does; the replies still due arrive after. */
    public static void leave(ReportDetailsActivity report) {
        report.onBackPressed();
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(report);
        android.callActivityOnStop(report);
        android.callActivityOnDestroy(report);
    }

    public static Fragment fragment(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    public static RecyclerView list(AppCompatActivity activity) {
        return fragment(activity).getView().findViewById(R.id.rv);
    }

    /** The report list laid out, so its rows are views. */
    public static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 20000);
        return rv;
    }

    /** What the rows of a list show. */
    public static String rows(RecyclerView rv) {
        return AppDriver.texts(laidOut(rv));
    }

    /** Scrolls the row showing that text into the list as it is on screen, and taps its text. */
    public static void tapRow(RecyclerView rv, String text) {
        int pos = rv.getChildAdapterPosition(row(rv, text));
        rv.scrollToPosition(pos);
        AppDriver.frame();
        AppDriver.tap(textView(rv.findViewHolderForAdapterPosition(pos).itemView, text));
    }

    private static View textView(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view with that id in the row showing that text. */
    public static View cellOf(RecyclerView rv, String text, int id) {
        return row(rv, text).findViewById(id);
    }

    private static View row(RecyclerView rv, String text) {
        laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (("\n" + AppDriver.texts(row)).contains("\n" + text + "\n")) {
                return row;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppDriver.texts(rv));
    }

    /** The current cycle (quarter), 1..4. */
    public static int cycle() {
        return (LocalDate.now().getMonthValue() + 2) / 3;
    }

    /** Four cycles, each the format of its number and its value: the given one now, "0" before and after. */
    public static String cycles(String format, String value) {
        StringBuilder sb = new StringBuilder();
        for (int c = 1; c <= 4; c++) sb.append(String.format(format, c, c == cycle() ? value : "0"));
        return sb.toString();
    }

    private static String text(AppCompatActivity activity, Enum<?> e) {
        try {
            return activity.getString(e.getClass().getField("title").getInt(e));
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }
}
