// Stand-in for the app's backend server (test code only, never part of the app): calls reports.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * api.md §13.1: planned against achieved calls per cycle, and the tracking of calls per account.
 * Plan of a cycle = the target frequencies of the accounts (Reports.plan); achieved = submitted
 * calls (TCPA) that detailed the brand; percentage = achieved / plan · 100.
 */
final class CallReportApi {
    private CallReportApi() {
    }

    static void routes() {
        StubServer.post("/rest/report/total_call_chieved_cum", CallReportApi::cumulative);
        StubServer.post("/rest/report/total_calls_achieved", CallReportApi::byTeam);
        StubServer.post("/rest/report/total_calls_achieved_brand", CallReportApi::byBrand);
        StubServer.post("/rest/report/territory", CallReportApi::byTerritory);
        StubServer.post("/rest/report/total_calls_achieved_brand_segment", CallReportApi::bySegment);
        StubServer.post("/rest/report/brand_calls_tracking", CallReportApi::tracking);
        StubServer.post("/rest/report/brand_calls_tracking_details", CallReportApi::trackingDetails);
    }

    /** Planned and achieved calls of cycles 1..4. */
    private static final class Figures {
        final double[] plan = new double[Reports.CYCLES];
        final double[] done = new double[Reports.CYCLES];

        void add(Figures f) {
            Reports.add(plan, f.plan);
            Reports.add(done, f.done);
        }

        /** Four {cycleId, sum_plan, TCPA, TCPAPercentage}; the brand report spells them sumPlan, tcpa, tcpaPercentage. */
        JsonArray cycles(boolean brandKeys) {
            JsonArray list = new JsonArray();
            for (int c = 0; c < Reports.CYCLES; c++) {
                list.add(Json.obj("cycleId", String.valueOf(c + 1),
                        brandKeys ? "sumPlan" : "sum_plan", Reports.num(plan[c]),
                        brandKeys ? "tcpa" : "TCPA", Reports.num(done[c]),
                        brandKeys ? "tcpaPercentage" : "TCPAPercentage", Reports.pct(done[c], plan[c])));
            }
            return list;
        }

        /** {prefixSumPlanCycleN, prefixSumTCPACycleN, prefixSumPercentageCycleN}. */
        JsonObject totals(String prefix) {
            JsonObject o = new JsonObject();
            for (int c = 0; c < Reports.CYCLES; c++) {
                o.addProperty(prefix + "SumPlanCycle" + (c + 1), Reports.num(plan[c]));
                o.addProperty(prefix + "SumTCPACycle" + (c + 1), Reports.num(done[c]));
                o.addProperty(prefix + "SumPercentageCycle" + (c + 1), Reports.pct(done[c], plan[c]));
            }
            return o;
        }
    }

    /** Figures of people in the year for brand, segment and minibrick (null = any). */
    private static Figures figures(Store s, List<String> people, int year, String brand, String segment, String minibrick) {
        Figures f = new Figures();
        int plan = 0;
        for (JsonObject a : Reports.accounts(s, people)) {
            if (minibrick == null || minibrick.equals(Reports.minibrickOf(s, a))) {
                plan += Reports.plan(a, brand, segment);
            }
        }
        Arrays.fill(f.plan, plan);
        for (JsonObject c : Reports.calls(s, people, year)) {
            if (Reports.callMatches(s, c, brand, segment)
                    && (minibrick == null || minibrick.equals(Reports.minibrickOf(s, Reports.account(s, c))))) {
                f.done[Reports.cycle(Reports.day(c, "call_date")) - 1]++;
            }
        }
        return f;
    }

    private static List<String> people(Store s, Req r) {
        return Reports.people(s, r.filter("emp_id"), r.first("emp_login_id", "empLoginId"));
    }

    /** One row per rep: planned vs achieved calls per cycle; totals over the reps. */
    static JsonObject byTeam(Store s, Req r) {
        int year = Reports.year(r, "year");
        JsonArray rows = new JsonArray();
        Figures total = new Figures();
        for (String rep : Reports.reps(s, people(s, r))) {
            Figures f = figures(s, List.of(rep), year, null, null, null);
            total.add(f);
            rows.add(Json.obj("emp_id", rep, "rep_name", s.fullName(rep), "cycles", f.cycles(false)));
        }
        JsonObject o = Reports.reply("InformationForcalls_achieved_jsonElement", rows);
        o.add("totals", total.totals("total"));
        return o;
    }

    /** One row per brand the member targets or detailed. */
    static JsonObject byBrand(Store s, Req r) {
        int year = Reports.year(r, "year");
        List<String> people = people(s, r);
        JsonArray rows = new JsonArray();
        Figures total = new Figures();
        for (String brand : Reports.brandsOf(Reports.accounts(s, people), Reports.calls(s, people, year))) {
            Figures f = figures(s, people, year, brand, null, null);
            total.add(f);
            rows.add(Json.obj("brand_id", brand, "brand_name_en", Reports.brandName(s, brand), "cycles", f.cycles(true)));
        }
        JsonObject o = Reports.reply("total_calls_achieved_brand", rows);
        o.add("totals", total.totals("total"));
        return o;
    }

    /** One row per minibrick of the accounts (their first organization's). */
    static JsonObject byTerritory(Store s, Req r) {
        int year = Reports.year(r, "year");
        List<String> people = people(s, r);
        Set<String> minibricks = new TreeSet<>(Reports.BY_ID);
        Reports.accounts(s, people).forEach(a -> minibricks.add(Reports.minibrickOf(s, a)));
        Reports.calls(s, people, year).forEach(c -> minibricks.add(Reports.minibrickOf(s, Reports.account(s, c))));
        minibricks.remove("");
        JsonArray rows = new JsonArray();
        Figures total = new Figures();
        for (String mb : minibricks) {
            Figures f = figures(s, people, year, null, null, mb);
            total.add(f);
            rows.add(Json.obj("minibrick_id", mb, "minibrick_name_en", s.lookup("minibricks", "minibrick_id", mb, "name"),
                    "cycles", f.cycles(false)));
        }
        JsonObject o = Reports.reply("Territory", rows);
        o.add("totals", total.totals("total"));
        return o;
    }

    /** Per brand the member targets: one entry per segment of its accounts, brand totals, grand totals. */
    static JsonObject bySegment(Store s, Req r) {
        int year = Reports.year(r, "year");
        List<String> people = people(s, r);
        String emp = people.isEmpty() ? "" : people.get(0);
        List<JsonObject> accounts = Reports.accounts(s, people);
        JsonArray rows = new JsonArray();
        Figures grand = new Figures();
        for (String brand : Reports.brandsOf(accounts, List.of())) {
            JsonArray segments = new JsonArray();
            Figures brandTotal = new Figures();
            for (String segment : segments(accounts, brand)) {
                Figures f = figures(s, people, year, brand, segment, null);
                brandTotal.add(f);
                segments.add(Json.obj("segment_id", segment, "segment_name_en", Reports.segmentName(s, segment),
                        "cycles", f.cycles(false)));
            }
            grand.add(brandTotal);
            JsonObject e = s.employee(emp);
            rows.add(Json.obj("brand_id", brand, "brand_name_en", Reports.brandName(s, brand), "emp_id", emp,
                    "emp_FirstName", Json.str(e, "first_name"), "emp_LastName", Json.str(e, "last_name"),
                    "segmentList", segments, "totals", brandTotal.totals("total")));
        }
        JsonObject o = Reports.reply("Brand_seg", rows);
        o.add("grand_totals", grand.totals("grandTotal"));
        return o;
    }

    /** Segments the accounts are in for the brand, in id order. */
    private static List<String> segments(List<JsonObject> accounts, String brand) {
        Set<String> out = new TreeSet<>(Reports.BY_ID);
        for (JsonObject a : accounts) {
            if (Reports.target(a, brand) != null) {
                out.add(Reports.segmentOf(a, brand));
            }
        }
        return new ArrayList<>(out);
    }

    /**
     * Per brand × segment of emp_id's (team's) accounts: totalN = how many of those accounts got
     * N submitted calls detailing the brand in the cycle (total10 = 10 or more).
     */
    static JsonObject tracking(Store s, Req r) {
        int year = Reports.year(r, "year");
        int cycle = cycleId(r);
        List<String> people = Reports.people(s, r.filter("emp_id"), r.str("empLoginId"));
        List<JsonObject> accounts = Reports.accounts(s, people);
        List<JsonObject> calls = Reports.calls(s, people, Reports.cycleStart(year, cycle), Reports.cycleEnd(year, cycle));
        JsonArray rows = new JsonArray();
        for (String brand : Reports.brandsOf(accounts, List.of())) {
            JsonArray segments = new JsonArray();
            for (String segment : segments(accounts, brand)) {
                int[] columns = new int[11];
                for (JsonObject a : trackedAccounts(accounts, brand, segment)) {
                    columns[Math.min(callCount(calls, a, brand), 10)]++;
                }
                JsonObject row = Json.obj("brand_id", brand, "segment_id", segment,
                        "segment_name_en", Reports.segmentName(s, segment));
                for (int n = 0; n <= 10; n++) {
                    row.addProperty("total" + n, String.valueOf(columns[n]));
                }
                segments.add(row);
            }
            rows.add(Json.obj("brand_id", brand, "brand_name_en", Reports.brandName(s, brand), "segmentList", segments));
        }
        return Reports.reply("BrandCallsTracking", rows);
    }

    /** The accounts behind one tracking cell: target, submitted and still pending calls. */
    static JsonObject trackingDetails(Store s, Req r) {
        int year = Reports.year(r, "year");
        int cycle = cycleId(r);
        String brand = r.str("brand_id");
        String segment = r.str("segment_id");
        int column = (int) Reports.number(r.str("numberOfCalls"));
        List<String> people = Reports.people(s, r.filter("emp_id"), r.str("empLoginId"));
        List<JsonObject> calls = Reports.calls(s, people, Reports.cycleStart(year, cycle), Reports.cycleEnd(year, cycle));
        JsonArray rows = new JsonArray();
        for (JsonObject a : trackedAccounts(Reports.accounts(s, people), brand, segment)) {
            int actual = callCount(calls, a, brand);
            if (Math.min(actual, 10) == column) {
                int target = Reports.frequency(a, brand);
                rows.add(Json.obj("accountId", Json.str(a, "account_id"), "accountName", Reports.accountName(a),
                        "segment_name_en", Reports.segmentName(s, segment), "targetCalls", String.valueOf(target),
                        "actualCalls", String.valueOf(actual), "pendingCalls", String.valueOf(Math.max(target - actual, 0))));
            }
        }
        return Reports.reply("BrandCallsTrackingdetails", rows);
    }

    private static int cycleId(Req r) {
        int c = (int) Reports.number(r.str("cycleId"));
        return c >= 1 && c <= Reports.CYCLES ? c : Reports.cycle(Reports.today());
    }

    private static List<JsonObject> trackedAccounts(List<JsonObject> accounts, String brand, String segment) {
        return accounts.stream()
                .filter(a -> Reports.target(a, brand) != null && segment.equals(Reports.segmentOf(a, brand)))
                .toList();
    }

    /** Calls on the account that detailed the brand. */
    private static int callCount(List<JsonObject> calls, JsonObject account, String brand) {
        String id = Json.str(account, "account_id");
        return (int) calls.stream()
                .filter(c -> id.equals(Json.str(c, "account_id")) && Reports.callBrands(c).contains(brand))
                .count();
    }

    /**
     * Quarter to date (months monthFrom..monthTo of the year), filtered by member, brand,
     * minibricks, specialty and segment: actual = submitted calls, target = planned calls of the
     * cycles the months touch.
     */
    static JsonObject cumulative(Store s, Req r) {
        List<String> people = Reports.people(s, r.filter("empId"), r.str("empLoginId"));
        String brand = r.filter("brandId");
        String specialty = r.filter("specialtyId");
        String segment = r.filter("segmentId");
        List<String> minibricks = r.ids("minibricks");
        LocalDate from = Reports.month(r, "yearFrom", "monthFrom");
        LocalDate lastMonth = Reports.month(r, "yearTo", "monthTo");
        from = from == null ? Reports.quarterStart() : from;
        LocalDate to = lastMonth == null ? Reports.today() : lastMonth.withDayOfMonth(lastMonth.lengthOfMonth());
        int cycles = (to.getYear() - from.getYear()) * Reports.CYCLES + Reports.cycle(to) - Reports.cycle(from) + 1;
        int target = 0;
        for (JsonObject a : Reports.accounts(s, people)) {
            if (inFilter(s, a, specialty, minibricks)) {
                target += Reports.plan(a, brand, segment) * cycles;
            }
        }
        int actual = 0;
        for (JsonObject c : Reports.calls(s, people, from, to)) {
            if (inFilter(s, Reports.account(s, c), specialty, minibricks) && Reports.callMatches(s, c, brand, segment)) {
                actual++;
            }
        }
        JsonObject o = Reply.ok("Done");
        o.add("cumulative_call_achieved", Json.obj("actual", String.valueOf(actual), "target", String.valueOf(target)));
        return o;
    }

    private static boolean inFilter(Store s, JsonObject account, String specialty, List<String> minibricks) {
        return (specialty == null || specialty.equals(Json.str(account, "specialty_id")))
                && (minibricks.isEmpty() || minibricks.contains(Reports.minibrickOf(s, account)));
    }
}
