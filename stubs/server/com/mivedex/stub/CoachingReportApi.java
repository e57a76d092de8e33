// Stand-in for the app's backend server (test code only, never part of the app): coaching reports.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * api.md §13.7 over empLoginId's team: coaching days of the managers (days with a coaching
 * session that has begun) and double calls (submitted calls with doubleVisit "1") of the reps.
 */
final class CoachingReportApi {
    private CoachingReportApi() {
    }

    static void routes() {
        StubServer.post("/rest/report/Coaching_days_in_field_percentage", CoachingReportApi::daysPercentage);
        StubServer.post("/rest/report/Coaching_calls_done", CoachingReportApi::callsDone);
        StubServer.post("/rest/report/Coaching_calls_coach_day", CoachingReportApi::callsPerCoachingDay);
        StubServer.post("/rest/report/coaching_days_rep", CoachingReportApi::daysPerRep);
    }

    private static List<String> team(Store s, Req r) {
        return s.scope(r.str("empLoginId"));
    }

    /** Days in [from, to] with a session of manager (with rep, when rep is not null). */
    static int coachingDays(Store s, String manager, String rep, LocalDate from, LocalDate to) {
        Set<LocalDate> days = new HashSet<>();
        for (JsonObject c : s.rows("coachings")) {
            LocalDate d = Reports.day(c, "coaching_date");
            if (manager.equals(Json.str(c, "manager_id")) && (rep == null || rep.equals(Json.str(c, "emp_id")))
                    && Reports.happened(c, "coaching_date") && Reports.within(d, from, to)) {
                days.add(d);
            }
        }
        return days.size();
    }

    /** Double calls of the reps per cycle of the year. */
    static double[] doubleCalls(Store s, List<String> reps, int year) {
        double[] out = new double[Reports.CYCLES];
        for (JsonObject c : Reports.calls(s, reps, year)) {
            if ("1".equals(Json.str(c, "doubleVisit"))) {
                out[Reports.cycle(Reports.day(c, "call_date")) - 1]++;
            }
        }
        return out;
    }

    /** Per manager and cycle: coaching days, the cycle's target working days, and their percentage. */
    static JsonObject daysPercentage(Store s, Req r) {
        int year = Reports.year(r, "year");
        JsonArray rows = new JsonArray();
        for (String m : Reports.managers(s, team(s, r))) {
            JsonArray cycles = new JsonArray();
            for (int c = 1; c <= Reports.CYCLES; c++) {
                int days = coachingDays(s, m, null, Reports.cycleStart(year, c), Reports.cycleEnd(year, c));
                String target = s.lookup("cycles", "cycle_id", String.valueOf(c), "target_working_days");
                cycles.add(Json.obj("cycleId", String.valueOf(c), "coachingDays", String.valueOf(days),
                        "target_working_days", target, "coachingDaysPercentage", Reports.pct(days, Reports.number(target))));
            }
            rows.add(Json.obj("emp_id", m, "name", s.fullName(m), "coachingDaysCycles", cycles));
        }
        return Reports.reply("Coaching_days_in_field_percentage", rows);
    }

    /** Per rep: double calls per cycle. */
    static JsonObject callsDone(Store s, Req r) {
        int year = Reports.year(r, "year");
        JsonArray rows = new JsonArray();
        for (String rep : Reports.reps(s, team(s, r))) {
            rows.add(Json.obj("emp_id", rep, "rep_name", s.fullName(rep),
                    "callsCountCycle", Reports.cycles("cycle", doubleCalls(s, List.of(rep), year))));
        }
        return Reports.reply("Coaching_calls_done", rows);
    }

    /** Per manager: double calls of the manager's reps per coaching day, per cycle. */
    static JsonObject callsPerCoachingDay(Store s, Req r) {
        int year = Reports.year(r, "year");
        JsonArray rows = new JsonArray();
        for (String m : Reports.managers(s, team(s, r))) {
            double[] calls = doubleCalls(s, s.subordinates(m), year);
            JsonObject row = Json.obj("emp_id", m, "name_flsm", s.fullName(m));
            for (int c = 1; c <= Reports.CYCLES; c++) {
                int days = coachingDays(s, m, null, Reports.cycleStart(year, c), Reports.cycleEnd(year, c));
                row.addProperty("cycle" + c, Reports.ratio(calls[c - 1], days));
            }
            rows.add(row);
        }
        return Reports.reply("Coaching_calls_coach_day", rows);
    }

    /** Per manager: coaching days with each of the manager's reps between the days sent. */
    static JsonObject daysPerRep(Store s, Req r) {
        LocalDate from = Reports.date(r, "yearFrom", "monthFrom", "dayFrom", Reports.quarterStart());
        LocalDate to = Reports.date(r, "yearTo", "monthTo", "dayTo", Reports.today());
        JsonArray rows = new JsonArray();
        for (String m : Reports.managers(s, team(s, r))) {
            JsonArray reps = new JsonArray();
            for (String rep : s.subordinates(m)) {
                reps.add(Json.obj("emp_id", rep, "rep_name", s.fullName(rep),
                        "coachingDaysPerRep", String.valueOf(coachingDays(s, m, rep, from, to))));
            }
            List<String> brands = new ArrayList<>();
            Json.strings(s.employee(m), "primary_brand_ids").forEach(b -> brands.add(Reports.brandName(s, b)));
            rows.add(Json.obj("flsm_id", m, "name_flsm", s.fullName(m), "brand_name_en", String.join(", ", brands),
                    "coachingDaysRep", reps));
        }
        return Reports.reply("Coaching_days_rep", rows);
    }
}
