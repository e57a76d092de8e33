// Stand-in for the app's backend server (test code only, never part of the app): ToT reports.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

/**
 * api.md §13.6: days of submitted ToT per person, cycle and type (Personal 1 / Business 2), and
 * the ToTs behind one cell. A ToT counts in the cycle of its first day.
 */
final class TotReportApi {
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private TotReportApi() {
    }

    static void routes() {
        StubServer.post("/rest/report/ToT_by_category", TotReportApi::byCategory);
        StubServer.post("/rest/report/ToT_by_category_details", TotReportApi::details);
    }

    /** One row per person of the login user's team (the user included). */
    static JsonObject byCategory(Store s, Req r) {
        int year = Reports.year(r, "year");
        JsonArray rows = new JsonArray();
        for (String emp : s.scope(r.first("empLoginId", "emp_login_id"))) {
            double[] personal = new double[Reports.CYCLES];
            double[] business = new double[Reports.CYCLES];
            for (JsonObject t : Reports.tots(s, emp)) {
                int c = Reports.cycle(Reports.day(t, "from_date"), year);
                if (c > 0) {
                    (Reports.BUSINESS.equals(Reports.totType(s, t)) ? business : personal)[c - 1] += Reports.totDays(t);
                }
            }
            JsonObject row = Json.obj("emp_id", emp, "name", s.fullName(emp));
            Reports.putCycles(row, "cyclePersonalTot_", personal);
            Reports.putCycles(row, "cycleBusinessTot_", business);
            rows.add(row);
        }
        return Reports.reply("ToT_by_category", rows);
    }

    /** Submitted ToTs of empId of type totType that start in cycleId of year. */
    static JsonObject details(Store s, Req r) {
        int year = Reports.year(r, "year");
        String emp = r.str("empId");
        String type = r.str("totType");
        int cycle = (int) Reports.number(r.str("cycleId"));
        JsonArray rows = new JsonArray();
        for (JsonObject t : Reports.tots(s, emp)) {
            LocalDate from = Reports.day(t, "from_date");
            if (Reports.cycle(from, year) == cycle && type.equals(Reports.totType(s, t))) {
                String cat = Json.str(t, "cat_id");
                rows.add(Json.obj("empName", s.fullName(emp),
                        "totType", s.lookup("tot_types", "tot_type_id", type, "name"),
                        "totCategory", s.lookup("tot_categories", "tot_cat_id", cat, "name"),
                        "fromDate", shown(Json.str(t, "from_date")), "toDate", shown(Json.str(t, "to_date")),
                        "totValue", String.valueOf(Reports.totDays(t))));
            }
        }
        return Reports.reply("ToT_by_category_details", rows);
    }

    /** "yyyy-MM-dd HH:mm" of a stored timestamp. */
    private static String shown(String stamp) {
        OffsetDateTime t = Dates.parse(stamp);
        return t == null ? stamp : t.atZoneSameInstant(Dates.zone()).format(SHOWN);
    }
}
