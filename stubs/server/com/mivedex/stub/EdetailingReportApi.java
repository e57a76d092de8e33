// Stand-in for the app's backend server (test code only, never part of the app): e-detailing reports.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * api.md §13.8 over the detailing sessions (edetailing_sessions) of the chosen member or the login
 * user's team, and their slide feedback. The app parses all four replies into one model and
 * reads every list, so each reply carries only its own list and totals.
 */
final class EdetailingReportApi {
    private EdetailingReportApi() {
    }

    static void routes() {
        StubServer.post("/rest/report/getAveragePresentationTimebyEmployee", EdetailingReportApi::averageTime);
        StubServer.post("/rest/report/getNumberOfPresentationsOnCustomerlevel", EdetailingReportApi::onCustomer);
        StubServer.post("/rest/report/getNumberOfPresentationsDonebyEmployee", EdetailingReportApi::byEmployee);
        StubServer.post("/rest/report/NumberOfPresentationsOnCustomerfeedbackPerMsg", EdetailingReportApi::feedback);
    }

    /** Sessions of the people between from and to, filtered by brand_id and presentation_id. */
    private static List<JsonObject> sessions(Store s, Req r, LocalDate from, LocalDate to) {
        List<String> people = Reports.people(s, r.filter("emp_id"), r.str("empLoginId"));
        String brand = r.filter("brand_id");
        String presentation = r.filter("presentation_id");
        return s.rows("edetailing_sessions").stream()
                .filter(x -> people.contains(Json.str(x, "emp_id")))
                .filter(x -> Reports.within(Reports.day(x, "start_date"), from, to))
                .filter(x -> presentation == null || presentation.equals(Json.str(x, "presentation_id")))
                .filter(x -> brand == null || brand.equals(Json.str(presentation(s, x), "brand_id")))
                .toList();
    }

    private static List<JsonObject> sessions(Store s, Req r, int year) {
        return sessions(s, r, LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31));
    }

    private static JsonObject presentation(Store s, JsonObject session) {
        return s.find("presentations", "presentation_id", Json.str(session, "presentation_id"));
    }

    private static int cycle(JsonObject session) {
        return Reports.cycle(Reports.day(session, "start_date"));
    }

    /** Per presentation: average session length (seconds) per cycle of this year; the overall averages. */
    static JsonObject averageTime(Store s, Req r) {
        Map<String, double[][]> sums = new LinkedHashMap<>();
        double[][] all = new double[2][Reports.CYCLES];
        for (JsonObject x : sessions(s, r, Reports.today().getYear())) {
            if (Json.str(x, "duration").isEmpty()) {
                continue;
            }
            double[][] p = sums.computeIfAbsent(Json.str(x, "presentation_id"), k -> new double[2][Reports.CYCLES]);
            int c = cycle(x) - 1;
            for (double[][] into : List.of(p, all)) {
                into[0][c] += Reports.number(Json.str(x, "duration"));
                into[1][c]++;
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, double[][]> e : sums.entrySet()) {
            JsonArray cycles = new JsonArray();
            cycles.add(Reports.cycles("cycle", averages(e.getValue())));
            rows.add(Json.obj("presentation_id", e.getKey(),
                    "presentation_name", s.lookup("presentations", "presentation_id", e.getKey(), "presentation_name"),
                    "cycle_list", cycles));
        }
        JsonObject o = Reports.reply("getAveragePresentationTimebyEmployee", rows);
        o.add("total_avg_per_time", Reports.cycles("totalCycle", averages(all)));
        return o;
    }

    private static double[] averages(double[][] sumAndCount) {
        double[] out = new double[Reports.CYCLES];
        for (int c = 0; c < Reports.CYCLES; c++) {
            out[c] = sumAndCount[1][c] == 0 ? 0 : sumAndCount[0][c] / sumAndCount[1][c];
        }
        return out;
    }

    /** Sessions per account × presentation between from_date and to_date. */
    static JsonObject onCustomer(Store s, Req r) {
        LocalDate from = Reports.date(r, "from_date", Reports.quarterStart());
        LocalDate to = Reports.date(r, "to_date", Reports.today());
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        int total = 0;
        for (JsonObject x : sessions(s, r, from, to)) {
            JsonObject p = presentation(s, x);
            String brand = Json.str(p, "brand_id");
            for (String accountId : Json.strings(x, "account_ids")) {
                JsonObject a = s.find("accounts", "account_id", accountId.trim());
                if (a == null) {
                    continue;
                }
                JsonObject row = rows.computeIfAbsent(accountId.trim() + "/" + Json.str(p, "presentation_id"), k -> Json.obj(
                        "account_id", Json.str(a, "account_id"), "account_name", Reports.accountName(a),
                        "brand_name", Reports.brandName(s, brand), "specialty_name_en", Reports.specialtyName(s, a),
                        "segment_name", Reports.segmentName(s, Reports.segmentOf(a, brand)),
                        "minibrick_name_en", Reports.minibrickName(s, a), "presentation_id", Json.str(p, "presentation_id"),
                        "presentation_name", Json.str(p, "presentation_name"), "qty", "0"));
                row.addProperty("qty", String.valueOf((int) Reports.number(Json.str(row, "qty")) + 1));
                total++;
            }
        }
        JsonObject o = Reports.reply("NumberOfPresentationsOnCustomerlevel", Json.array(new ArrayList<>(rows.values())));
        o.add("total_quantity", Json.obj("totalQty", String.valueOf(total)));
        return o;
    }

    /** Sessions per rep × presentation per cycle of the year. */
    static JsonObject byEmployee(Store s, Req r) {
        Map<String, double[]> counts = new LinkedHashMap<>();
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        double[] total = new double[Reports.CYCLES];
        for (JsonObject x : sessions(s, r, Reports.year(r, "year"))) {
            JsonObject p = presentation(s, x);
            String emp = Json.str(x, "emp_id");
            String key = emp + "/" + Json.str(p, "presentation_id");
            rows.computeIfAbsent(key, k -> Json.obj("emp_id", emp, "emp_name", s.fullName(emp),
                    "brand_name", Reports.brandName(s, Json.str(p, "brand_id")),
                    "presentation_id", Json.str(p, "presentation_id"), "presentation_name", Json.str(p, "presentation_name")));
            counts.computeIfAbsent(key, k -> new double[Reports.CYCLES])[cycle(x) - 1]++;
            total[cycle(x) - 1]++;
        }
        rows.forEach((key, row) -> Reports.putCycles(row, "cycle", counts.get(key)));
        JsonObject o = Reports.reply("getNumberOfPresentationsDonebyEmployee", Json.array(new ArrayList<>(rows.values())));
        o.add("total_quantity", Reports.cycles("totalCycle", total));
        return o;
    }

    /** Per presentation shown between from_date and to_date: likes (1), neutral (0) and dislikes (-1) per slide. */
    static JsonObject feedback(Store s, Req r) {
        LocalDate from = Reports.date(r, "from_date", Reports.quarterStart());
        LocalDate to = Reports.date(r, "to_date", Reports.today());
        Map<String, List<String>> sessionsByPresentation = new LinkedHashMap<>();
        for (JsonObject x : sessions(s, r, from, to)) {
            sessionsByPresentation.computeIfAbsent(Json.str(x, "presentation_id"), k -> new ArrayList<>())
                    .add(Json.str(x, "session_id"));
        }
        int[] all = new int[3];
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<String>> e : sessionsByPresentation.entrySet()) {
            JsonObject p = s.find("presentations", "presentation_id", e.getKey());
            JsonArray slides = new JsonArray();
            for (JsonObject topic : Json.objects(p, "topics")) {
                for (JsonObject slide : Json.objects(topic, "slides")) {
                    int[] counts = new int[3];
                    for (JsonObject f : s.rows("slide_feedback")) {
                        if (e.getValue().contains(Json.str(f, "session_id"))
                                && Json.str(slide, "slide_id").equals(Json.str(f, "slide_id"))) {
                            int i = switch (Json.str(f, "slide_feedback")) {
                                case "1" -> 0;
                                case "0" -> 1;
                                case "-1" -> 2;
                                default -> -1;
                            };
                            if (i >= 0) {
                                counts[i]++;
                                all[i]++;
                            }
                        }
                    }
                    slides.add(Json.obj("slide_id", Json.str(slide, "slide_id"), "note", Json.str(slide, "note"),
                            "num_of_like", String.valueOf(counts[0]), "num_of_neutral", String.valueOf(counts[1]),
                            "num_of_dislike", String.valueOf(counts[2])));
                }
            }
            rows.add(Json.obj("presentation_id", e.getKey(), "presentation_name", Json.str(p, "presentation_name"),
                    "brand_name", Reports.brandName(s, Json.str(p, "brand_id")), "slide_list", slides));
        }
        JsonObject o = Reports.reply("NumberOfPresentationsOnCustomerfeedbackPerMsg", rows);
        o.add("total", Json.obj("total_num_like", String.valueOf(all[0]), "total_num_neutral", String.valueOf(all[1]),
                "total_num_dislike", String.valueOf(all[2])));
        return o;
    }
}
