// Stand-in for the app's backend server (test code only, never part of the app): samples, promotional items and messages reports.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * api.md §13.3–§13.5: what submitted calls left with the customers. Samples are the calls'
 * strengths (packs) with quantities, promotional items their promotions with quantities, and
 * messages their detailed brands' msgs_id (one each). Customer level sums them per account ×
 * item over dateFrom..dateTo; employee level per rep × item per cycle of the year.
 */
final class DropReportApi {
    private DropReportApi() {
    }

    static void routes() {
        StubServer.post("/rest/report/dropped_on_customer", (s, r) -> onCustomer(s, r, Kind.SAMPLE));
        StubServer.post("/rest/report/dropped_by_emp", (s, r) -> byEmployee(s, r, Kind.SAMPLE));
        StubServer.post("/rest/report/getPromotionalItemDroppedOnCustomerlevel", (s, r) -> onCustomer(s, r, Kind.PROMOTION));
        StubServer.post("/rest/report/getPromotionalItemDroppedByEachEmployee", (s, r) -> byEmployee(s, r, Kind.PROMOTION));
        StubServer.post("/rest/report/getMsgOnCustomerlevel", (s, r) -> onCustomer(s, r, Kind.MESSAGE));
        StubServer.post("/rest/report/getMsgByEachEmployee", (s, r) -> byEmployee(s, r, Kind.MESSAGE));
    }

    /** What a report counts, its item filter key and the keys of its rows. */
    enum Kind {
        SAMPLE("strength_id", "samples_dropped_customer", "samples_dropped_emp"),
        PROMOTION("promotion_id", "Promotional_Item_dropped_on_customer_level", "getPromotionalItemDroppedByEachEmployee"),
        MESSAGE("msg_id", "msg_on_customer_level", "getMsgByEachEmployee");

        final String filterKey;
        final String customerList;
        final String employeeList;

        Kind(String filterKey, String customerList, String employeeList) {
            this.filterKey = filterKey;
            this.customerList = customerList;
            this.employeeList = employeeList;
        }

        /** The call's drops of this kind. */
        List<Drop> drops(JsonObject call) {
            List<Drop> out = new ArrayList<>();
            if (this == MESSAGE) {
                for (JsonObject b : Json.objects(call, "brands")) {
                    if (!Json.str(b, "msgs_id").isEmpty()) {
                        out.add(new Drop(call, Json.str(b, "brand_id"), Json.str(b, "msgs_id"), 1));
                    }
                }
            } else {
                for (JsonObject d : Json.objects(call, this == SAMPLE ? "strengths" : "promotions")) {
                    out.add(new Drop(call, Json.str(d, "brand_id"), Json.str(d, "id"), Reports.number(Json.str(d, "quantity"))));
                }
            }
            return out;
        }

        String itemName(Store s, String id) {
            return switch (this) {
                case SAMPLE -> Reports.brandItemName(s, "strengths", id);
                case PROMOTION -> s.lookup("promotional_items", "id", id, "name");
                case MESSAGE -> Reports.brandItemName(s, "messages", id);
            };
        }
    }

    /** One item left on a call. */
    record Drop(JsonObject call, String brand, String item, double quantity) {
    }

    /** The drops of people's submitted calls in [from, to], filtered by brand_id and the kind's item id. */
    private static List<Drop> drops(Store s, Req r, Kind kind, List<String> people, LocalDate from, LocalDate to) {
        String brand = r.filter("brand_id");
        String item = r.filter(kind.filterKey);
        List<Drop> out = new ArrayList<>();
        for (JsonObject c : Reports.calls(s, people, from, to)) {
            for (Drop d : kind.drops(c)) {
                if ((brand == null || brand.equals(d.brand())) && (item == null || item.equals(d.item()))) {
                    out.add(d);
                }
            }
        }
        return out;
    }

    /** Quantities per account × item; samples also filter by specialty, minibrick and segment. */
    static JsonObject onCustomer(Store s, Req r, Kind kind) {
        List<String> people = Reports.people(s, r.filter("emp_id"), r.first("emp_login_id", "empLoginId"));
        LocalDate from = Reports.date(r, "dateFrom", Reports.quarterStart());
        LocalDate to = Reports.date(r, "dateTo", Reports.today());
        String specialty = r.filter("specialty_id");
        String minibrick = r.filter("minibrick_id");
        String segment = r.filter("segment_id");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        double total = 0;
        for (Drop d : drops(s, r, kind, people, from, to)) {
            JsonObject a = Reports.account(s, d.call());
            String seg = Reports.segmentOf(a, d.brand());
            if ((specialty != null && !specialty.equals(Json.str(a, "specialty_id")))
                    || (minibrick != null && !minibrick.equals(Reports.minibrickOf(s, a)))
                    || (segment != null && !segment.equals(seg))) {
                continue;
            }
            JsonObject row = rows.computeIfAbsent(Json.str(a, "account_id") + "/" + d.item(), k -> customerRow(s, kind, a, d, seg));
            row.addProperty("droppedQty", Reports.num(Reports.number(Json.str(row, "droppedQty")) + d.quantity()));
            total += d.quantity();
        }
        JsonObject o = Reports.reply(kind.customerList, Json.array(new ArrayList<>(rows.values())));
        o.add("total_quantity", Json.obj("totalQty", Reports.num(total)));
        return o;
    }

    private static JsonObject customerRow(Store s, Kind kind, JsonObject account, Drop d, String segment) {
        JsonObject row = Json.obj("account_id", Json.str(account, "account_id"), "customerName", Reports.accountName(account),
                "brand_id", d.brand());
        if (kind == Kind.SAMPLE) {
            row.addProperty("brandStrength", kind.itemName(s, d.item()));
        } else {
            row.addProperty("brand_name_en", Reports.brandName(s, d.brand()));
            row.addProperty(kind == Kind.PROMOTION ? "promotion_name" : "msg_name", kind.itemName(s, d.item()));
        }
        row.addProperty("Specialty_en", Reports.specialtyName(s, account));
        row.addProperty("segment", Reports.segmentName(s, segment));
        row.addProperty("minibirck", Reports.minibrickName(s, account));
        row.addProperty("droppedQty", "0");
        return row;
    }

    /** Quantities per rep × item per cycle of the year. */
    static JsonObject byEmployee(Store s, Req r, Kind kind) {
        int year = Reports.year(r, "year");
        List<String> people = Reports.people(s, r.filter("emp_id"), r.first("empLoginId", "emp_login_id"));
        Map<String, double[]> counts = new LinkedHashMap<>();
        Map<String, Drop> firsts = new LinkedHashMap<>();
        double[] total = new double[Reports.CYCLES];
        for (Drop d : drops(s, r, kind, people, LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31))) {
            String key = Json.str(d.call(), "emp_id") + "/" + d.item();
            firsts.putIfAbsent(key, d);
            int c = Reports.cycle(Reports.day(d.call(), "call_date")) - 1;
            counts.computeIfAbsent(key, k -> new double[Reports.CYCLES])[c] += d.quantity();
            total[c] += d.quantity();
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Drop> e : firsts.entrySet()) {
            Drop d = e.getValue();
            String emp = Json.str(d.call(), "emp_id");
            JsonObject row = Json.obj("emp_id", emp, "empName", s.fullName(emp), "brand_id", d.brand());
            if (kind == Kind.SAMPLE) {
                row.addProperty("strength_name_en", kind.itemName(s, d.item()));
            } else {
                row.addProperty(kind == Kind.PROMOTION ? "brand_name" : "brand_name_en", Reports.brandName(s, d.brand()));
                row.addProperty(kind == Kind.PROMOTION ? "promotion_name" : "msg_name", kind.itemName(s, d.item()));
            }
            Reports.putCycles(row, "cycle", counts.get(e.getKey()));
            rows.add(row);
        }
        JsonObject o = Reports.reply(kind.employeeList, rows);
        o.add("total_quantity", Reports.cycles("totalCycle", total));
        return o;
    }
}
