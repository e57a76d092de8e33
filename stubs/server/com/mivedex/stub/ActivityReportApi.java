// Stand-in for the app's backend server (test code only, never part of the app): activity reports.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * api.md §13.2, one row per rep of the chosen member (or of the login user's team), over the days
 * sent (quarter to date). Working days = days off the weekend (seed "work_week") less days of
 * submitted ToT; field days = days with a submitted call.
 */
final class ActivityReportApi {
    private ActivityReportApi() {
    }

    static void routes() {
        StubServer.post("/rest/report/Actual_days_in_field", ActivityReportApi::daysInField);
        StubServer.post("/rest/report/average_call", ActivityReportApi::averageCalls);
        StubServer.post("/rest/report/call_distribution_brand", ActivityReportApi::brandDistribution);
    }

    private static List<String> reps(Store s, Req r) {
        return Reports.reps(s, Reports.people(s, r.filter("emp_id"), r.first("emp_login_id", "empLoginId")));
    }

    private static LocalDate from(Req r) {
        return Reports.date(r, "yearFrom", "monthFrom", "dayFrom", Reports.quarterStart());
    }

    private static LocalDate to(Req r) {
        return Reports.date(r, "yearTo", "monthTo", "dayTo", Reports.today());
    }

    /** Working days of emp in [from, to]: weekdays not covered by a submitted ToT. */
    static int targetDays(Store s, String emp, LocalDate from, LocalDate to) {
        int days = 0;
        for (LocalDate d : Reports.workingDays(s, from, to)) {
            boolean off = false;
            for (JsonObject t : Reports.tots(s, emp)) {
                off |= Reports.within(d, Reports.day(t, "from_date"), Reports.day(t, "to_date"));
            }
            days += off ? 0 : 1;
        }
        return days;
    }

    /** Days with at least one of the calls. */
    static int fieldDays(List<JsonObject> calls) {
        Set<LocalDate> days = new HashSet<>();
        calls.forEach(c -> days.add(Reports.day(c, "call_date")));
        return days.size();
    }

    /** Per rep: target working days, days in the field and their percentage; totals. */
    static JsonObject daysInField(Store s, Req r) {
        LocalDate from = from(r);
        LocalDate to = to(r);
        JsonArray rows = new JsonArray();
        int allTarget = 0;
        int allField = 0;
        for (String rep : reps(s, r)) {
            int target = targetDays(s, rep, from, to);
            int field = fieldDays(Reports.calls(s, List.of(rep), from, to));
            allTarget += target;
            allField += field;
            rows.add(Json.obj("emp_id", rep, "rep_name", s.fullName(rep), "target_working_days", String.valueOf(target),
                    "days_in_field", String.valueOf(field), "percentage", Reports.pct(field, target)));
        }
        JsonObject o = Reports.reply("InformationForcalls_achieved_jsonElement", rows);
        o.add("totals", Json.obj("targetWorkingDaysTotal", String.valueOf(allTarget), "fieldDayTotal", String.valueOf(allField),
                "percentageTotal", Reports.pct(allField, allTarget)));
        return o;
    }

    /** Per rep: submitted calls per field day against the rep's target calls per day. */
    static JsonObject averageCalls(Store s, Req r) {
        LocalDate from = from(r);
        LocalDate to = to(r);
        JsonArray rows = new JsonArray();
        int allCalls = 0;
        int allDays = 0;
        double allTargets = 0;
        List<String> reps = reps(s, r);
        for (String rep : reps) {
            List<JsonObject> calls = Reports.calls(s, List.of(rep), from, to);
            int days = fieldDays(calls);
            double target = Reports.number(Json.str(s.employee(rep), "target_calls_per_day"));
            double actual = days == 0 ? 0 : (double) calls.size() / days;
            allCalls += calls.size();
            allDays += days;
            allTargets += target;
            rows.add(Json.obj("emp_id", rep, "name", s.fullName(rep), "Target_AV_calls_day", Reports.num(target),
                    "Actual_AV_calls_day", Reports.num(actual), "AV_calls_day", Reports.pct(actual, target)));
        }
        JsonObject o = Reports.reply("Avg_Call_Emp", rows);
        o.add("totals", Json.obj("totalActualAvgCallsPerDay", Reports.ratio(allCalls, allDays),
                "totalTargetAvgCallsPerDay", Reports.ratio(allTargets, reps.size())));
        return o;
    }

    /** Per rep: submitted calls between dateFrom and dateTo that detailed 1, 2, or 3 and more brands. */
    static JsonObject brandDistribution(Store s, Req r) {
        LocalDate from = Reports.date(r, "dateFrom", Reports.quarterStart());
        LocalDate to = Reports.date(r, "dateTo", Reports.today());
        List<String> reps = reps(s, r);
        double[][] counts = new double[reps.size()][3];
        double[] all = new double[3];
        for (int i = 0; i < reps.size(); i++) {
            for (JsonObject c : Reports.calls(s, List.of(reps.get(i)), from, to)) {
                int brands = Reports.callBrands(c).size();
                if (brands > 0) {
                    counts[i][Math.min(brands, 3) - 1]++;
                }
            }
            Reports.add(all, counts[i]);
        }
        JsonArray total = new JsonArray();
        total.add(withCounts(new JsonObject(), all));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < reps.size(); i++) {
            JsonObject row = withCounts(Json.obj("emp_id", reps.get(i), "rep_name", s.fullName(reps.get(i))), counts[i]);
            row.add("total", total);
            rows.add(row);
        }
        return Reports.reply("distribution_brand", rows);
    }

    /** Adds call_with_1..call_with_3. */
    private static JsonObject withCounts(JsonObject o, double[] counts) {
        for (int n = 1; n <= 3; n++) {
            o.addProperty("call_with_" + n, Reports.num(counts[n - 1]));
        }
        return o;
    }
}
