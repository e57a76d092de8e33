// Stand-in for the app's backend server (test code only, never part of the app): what the reports share.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * The facts the report endpoints (api.md §13) aggregate: whose data a report covers, submitted
 * calls and ToTs, the accounts' targets (brand, segment, target frequency per cycle), cycles
 * (calendar quarters), date ranges and number texts.
 */
final class Reports {
    static final String SUBMITTED_CALL = "8";
    static final String SUBMITTED_TOT = "1";
    static final String BUSINESS = "2";
    static final int CYCLES = 4;

    /** Ids in numeric order. */
    static final Comparator<String> BY_ID = Comparator.comparingDouble(Reports::number);

    private Reports() {
    }

    // ---- people ---------------------------------------------------------------------------

    /** The chosen member and everyone under it; with no member ("All"), the login user's team. */
    static List<String> people(Store s, String emp, String login) {
        return s.scope(emp == null || emp.isEmpty() ? login : emp);
    }

    /** Those of people who manage nobody: the reps whose rows call and activity reports show. */
    static List<String> reps(Store s, List<String> people) {
        return people.stream().filter(p -> s.subordinates(p).isEmpty()).toList();
    }

    /** Those of people who manage someone: the coaches of the coaching reports. */
    static List<String> managers(Store s, List<String> people) {
        return people.stream().filter(p -> !s.subordinates(p).isEmpty()).toList();
    }

    // ---- calls ----------------------------------------------------------------------------

    /** Submitted calls of people whose day lies in [from, to]. */
    static List<JsonObject> calls(Store s, List<String> people, LocalDate from, LocalDate to) {
        return s.rows("calls").stream()
                .filter(c -> SUBMITTED_CALL.equals(Json.str(c, "status_id")))
                .filter(c -> people.contains(Json.str(c, "emp_id")))
                .filter(c -> within(day(c, "call_date"), from, to))
                .toList();
    }

    /** Submitted calls of people in the year. */
    static List<JsonObject> calls(Store s, List<String> people, int year) {
        return calls(s, people, LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31));
    }

    /** The brands a call detailed. */
    static List<String> callBrands(JsonObject call) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject b : Json.objects(call, "brands")) {
            if (!Json.str(b, "brand_id").isEmpty()) {
                out.add(Json.str(b, "brand_id"));
            }
        }
        return new ArrayList<>(out);
    }

    /**
     * Whether a call counts for brand and segment (null = any): it detailed the brand, and the
     * account is in the segment for a brand it detailed.
     */
    static boolean callMatches(Store s, JsonObject call, String brand, String segment) {
        JsonObject account = account(s, call);
        for (String b : callBrands(call)) {
            if ((brand == null || brand.equals(b)) && (segment == null || segment.equals(segmentOf(account, b)))) {
                return true;
            }
        }
        return brand == null && segment == null;
    }

    // ---- accounts -------------------------------------------------------------------------

    static JsonObject account(Store s, JsonObject row) {
        return s.find("accounts", "account_id", Json.str(row, "account_id"));
    }

    /** Accounts assigned to any of people. */
    static List<JsonObject> accounts(Store s, List<String> people) {
        return s.rows("accounts").stream()
                .filter(a -> Json.strings(a, "emp_ids").stream().anyMatch(people::contains))
                .toList();
    }

    static String accountName(JsonObject account) {
        return (Json.str(account, "first_name") + " " + Json.str(account, "last_name")).trim();
    }

    /** The account's target row for a brand ({brand_id, segment_id, target_frequency}), or null. */
    static JsonObject target(JsonObject account, String brand) {
        for (JsonObject b : Json.objects(account, "brands")) {
            if (brand.equals(Json.str(b, "brand_id"))) {
                return b;
            }
        }
        return null;
    }

    static String segmentOf(JsonObject account, String brand) {
        return Json.str(target(account, brand), "segment_id");
    }

    /** Target calls a cycle on the account for the brand; 0 when it is no target for it. */
    static int frequency(JsonObject account, String brand) {
        return (int) number(Json.str(target(account, brand), "target_frequency"));
    }

    /**
     * Planned calls a cycle on the account for brand and segment (null = any): the highest target
     * frequency among its matching brand targets, since one call details several brands.
     */
    static int plan(JsonObject account, String brand, String segment) {
        int most = 0;
        for (JsonObject b : Json.objects(account, "brands")) {
            if ((brand == null || brand.equals(Json.str(b, "brand_id")))
                    && (segment == null || segment.equals(Json.str(b, "segment_id")))) {
                most = Math.max(most, (int) number(Json.str(b, "target_frequency")));
            }
        }
        return most;
    }

    /** The minibrick of the account's first organization. */
    static String minibrickOf(Store s, JsonObject account) {
        List<String> orgs = Json.strings(account, "org_ids");
        return orgs.isEmpty() ? "" : s.lookup("organizations", "org_id", orgs.get(0), "minibrick_id");
    }

    static String minibrickName(Store s, JsonObject account) {
        return s.lookup("minibricks", "minibrick_id", minibrickOf(s, account), "name");
    }

    static String specialtyName(Store s, JsonObject account) {
        return s.lookup("specialties", "specialty_id", Json.str(account, "specialty_id"), "name");
    }

    static String segmentName(Store s, String segmentId) {
        return s.lookup("segments", "segment_id", segmentId, "name");
    }

    static String brandName(Store s, String brandId) {
        return s.lookup("brands", "brand_id", brandId, "name");
    }

    /** The name of an item of a brand list ("strengths", "messages") by its id. */
    static String brandItemName(Store s, String list, String id) {
        for (JsonObject b : s.rows("brands")) {
            for (JsonObject item : Json.objects(b, list)) {
                if (id.equals(Json.str(item, "id"))) {
                    return Json.str(item, "name");
                }
            }
        }
        return "";
    }

    /** Brands targeted on the accounts or detailed in the calls, in id order. */
    static List<String> brandsOf(List<JsonObject> accounts, List<JsonObject> calls) {
        Set<String> ids = new TreeSet<>(BY_ID);
        for (JsonObject a : accounts) {
            for (JsonObject b : Json.objects(a, "brands")) {
                ids.add(Json.str(b, "brand_id"));
            }
        }
        for (JsonObject c : calls) {
            ids.addAll(callBrands(c));
        }
        return new ArrayList<>(ids);
    }

    // ---- time off territory ---------------------------------------------------------------

    /** Submitted ToTs of emp. */
    static List<JsonObject> tots(Store s, String emp) {
        return s.rows("tots").stream()
                .filter(t -> SUBMITTED_TOT.equals(Json.str(t, "status_id")) && emp.equals(Json.str(t, "emp_id")))
                .toList();
    }

    /** Personal (1) or Business (2), from the ToT's category. */
    static String totType(Store s, JsonObject tot) {
        return s.lookup("tot_categories", "tot_cat_id", Json.str(tot, "cat_id"), "tot_type_id");
    }

    /** Calendar days a ToT covers, first and last day included. */
    static int totDays(JsonObject tot) {
        LocalDate from = day(tot, "from_date");
        LocalDate to = day(tot, "to_date");
        return from == null || to == null ? 0 : (int) (to.toEpochDay() - from.toEpochDay()) + 1;
    }

    // ---- days and cycles ------------------------------------------------------------------

    static LocalDate today() {
        return Dates.now().toLocalDate();
    }

    static LocalDate day(JsonObject row, String key) {
        return Dates.day(Json.str(row, key));
    }

    static boolean within(LocalDate d, LocalDate from, LocalDate to) {
        return d != null && !d.isBefore(from) && !d.isAfter(to);
    }

    /** Cycle 1..4 of a day. */
    static int cycle(LocalDate d) {
        return Dates.cycle(d.getMonthValue());
    }

    /** Cycle 1..4 of a day in the year; 0 when the day is in another year or none. */
    static int cycle(LocalDate d, int year) {
        return d == null || d.getYear() != year ? 0 : cycle(d);
    }

    static LocalDate cycleStart(int year, int cycle) {
        return LocalDate.of(year, (cycle - 1) * 3 + 1, 1);
    }

    static LocalDate cycleEnd(int year, int cycle) {
        return cycleStart(year, cycle).plusMonths(3).minusDays(1);
    }

    /** The year sent under key (number or text); this year when absent. */
    static int year(Req r, String key) {
        int y = (int) number(r.str(key));
        return y > 0 ? y : today().getYear();
    }

    /** A day sent as year, month and day numbers; otherwise when they are not sent. */
    static LocalDate date(Req r, String yearKey, String monthKey, String dayKey, LocalDate otherwise) {
        LocalDate first = month(r, yearKey, monthKey);
        int d = (int) number(r.str(dayKey));
        return first == null || d < 1 ? otherwise : first.withDayOfMonth(Math.min(d, first.lengthOfMonth()));
    }

    /** The first day of a month sent as year and month numbers; null when they are not sent. */
    static LocalDate month(Req r, String yearKey, String monthKey) {
        int y = (int) number(r.str(yearKey));
        int m = (int) number(r.str(monthKey));
        return y <= 0 || m < 1 || m > 12 ? null : LocalDate.of(y, m, 1);
    }

    /** A day sent as a date text ("2024-4-1"); the given default when it is not sent. */
    static LocalDate date(Req r, String key, LocalDate otherwise) {
        LocalDate d = Dates.day(r.str(key));
        return d == null ? otherwise : d;
    }

    /** First day of the current cycle: where the app's quarter-to-date reports start. */
    static LocalDate quarterStart() {
        return cycleStart(today().getYear(), cycle(today()));
    }

    /** Working days in [from, to]: days that are not weekend days (seed "work_week"). */
    static List<LocalDate> workingDays(Store s, LocalDate from, LocalDate to) {
        Set<DayOfWeek> weekend = new LinkedHashSet<>();
        for (String d : Json.strings(s.object("work_week"), "weekend_days")) {
            weekend.add(DayOfWeek.valueOf(d.toUpperCase(Locale.ROOT)));
        }
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (!weekend.contains(d.getDayOfWeek())) {
                out.add(d);
            }
        }
        return out;
    }

    static boolean happened(JsonObject row, String key) {
        OffsetDateTime t = Dates.parse(Json.str(row, key));
        return t != null && !t.isAfter(Dates.now());
    }

    // ---- numbers --------------------------------------------------------------------------

    /** A number text as a number; 0 when it is none. */
    static double number(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** A whole number as is, else two decimals ("12", "33.33"). */
    static String num(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.format(Locale.ROOT, "%.2f", r);
    }

    /** part as a percentage of whole; "0" when whole is 0. */
    static String pct(double part, double whole) {
        return whole == 0 ? "0" : num(part * 100 / whole);
    }

    static String ratio(double part, double whole) {
        return whole == 0 ? "0" : num(part / whole);
    }

    /** {cycle1..cycle4} (or another prefix) from four counts. */
    static JsonObject cycles(String prefix, double[] perCycle) {
        JsonObject o = new JsonObject();
        for (int c = 1; c <= CYCLES; c++) {
            o.addProperty(prefix + c, num(perCycle[c - 1]));
        }
        return o;
    }

    /** Adds to o the keys of cycles(prefix, perCycle). */
    static void putCycles(JsonObject o, String prefix, double[] perCycle) {
        cycles(prefix, perCycle).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
    }

    static void add(double[] into, double[] values) {
        for (int i = 0; i < into.length; i++) {
            into[i] += values[i];
        }
    }

    static JsonObject reply(String key, JsonArray list) {
        JsonObject o = Reply.ok("Done");
        o.add(key, list);
        return o;
    }
}
