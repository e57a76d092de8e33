// Stand-in for the app's backend server (test code only, never part of the app): calls (visits).
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** api.md §4: call lists, details, history, plan/save/submit/cancel, and the call form's pickers. */
final class CallApi {
    static final String SUBMITTED = "8";
    static final String PLANNED = "9";
    static final String CANCELLED = "10";

    private CallApi() {
    }

    static void routes() {
        StubServer.post("/rest/calls/empCalls", CallApi::empCalls);
        StubServer.post("/rest/calls/callDetails", CallApi::callDetails);
        StubServer.post("/rest/calls/callsHistory", CallApi::callsHistory);
        StubServer.post("/rest/calls/planCalls", CallApi::planCalls);
        StubServer.post("/rest/calls/saveCall", (s, r) -> saveCall(s, r, false));
        StubServer.post("/rest/calls/submitCall", (s, r) -> saveCall(s, r, true));
        StubServer.post("/rest/calls/cancelCall", CallApi::cancelCall);
        StubServer.post("/rest/calls/brands", CallApi::brands);
        StubServer.post("/rest/calls/brandStrength", CallApi::brandStrength);
        StubServer.post("/rest/calls/promo", CallApi::promo);
        StubServer.post("/rest/calls/InternalAttendees", CallApi::internalAttendees);
    }

    static final Comparator<JsonObject> BY_DATE =
            Comparator.comparing(c -> Dates.parse(Json.str(c, "call_date")), Comparator.nullsLast(Comparator.naturalOrder()));

    /** The planned calls of emp: the quick-view list and the dashboard's "calls" count. */
    static List<JsonObject> planned(Store s, String emp) {
        return s.rows("calls").stream()
                .filter(c -> emp.equals(Json.str(c, "emp_id")) && PLANNED.equals(Json.str(c, "status_id")))
                .sorted(BY_DATE).toList();
    }

    /**
     * Calls of requestedEmpId (when it is emp_id's team) or of emp_id; filters status_id,
     * calls_from/calls_to (days), brand_id (detailed in the call or targeted on its account);
     * mode "quickview" = planned calls only.
     */
    static JsonObject empCalls(Store s, Req r) {
        String emp = r.str("emp_id");
        String requested = r.filter("requestedEmpId", "-1", "0");
        String who = requested != null && s.scope(emp).contains(requested) ? requested : emp;
        String status = "quickview".equals(r.str("mode")) ? PLANNED : r.filter("status_id", "-1", "0");
        LocalDate from = Dates.day(r.str("calls_from"));
        LocalDate to = Dates.day(r.str("calls_to"));
        String brand = r.filter("brand_id", "-1", "0");
        JsonArray calls = new JsonArray();
        s.rows("calls").stream()
                .filter(c -> who.equals(Json.str(c, "emp_id")))
                .filter(c -> status == null || status.equals(Json.str(c, "status_id")))
                .filter(c -> from == null || !Dates.day(Json.str(c, "call_date")).isBefore(from))
                .filter(c -> to == null || !Dates.day(Json.str(c, "call_date")).isAfter(to))
                .filter(c -> brand == null || callBrandIds(s, c).contains(brand))
                .sorted(BY_DATE)
                .forEach(c -> calls.add(call(s, c)));
        JsonArray team = new JsonArray();
        for (String id : s.subordinates(emp)) {
            team.add(teamMember(s, id));
        }
        JsonArray brands = new JsonArray();
        for (String id : s.union(s.scope(emp), "brand_ids")) {
            brands.add(Json.obj("brand_id", id, "brandId", id, "name", s.lookup("brands", "brand_id", id, "name")));
        }
        JsonObject o = Reply.ok("Done");
        o.addProperty("totalCalls", calls.size());
        o.add("calls", calls);
        o.add("team", team);
        o.add("status", statuses(s, "call_statuses"));
        o.add("brands", brands);
        return o;
    }

    /** Brands detailed in the call, and those targeted on its account. */
    private static Set<String> callBrandIds(Store s, JsonObject c) {
        Set<String> ids = new LinkedHashSet<>();
        Json.objects(c, "brands").forEach(b -> ids.add(Json.str(b, "brand_id")));
        Json.objects(s.find("accounts", "account_id", Json.str(c, "account_id")), "brands")
                .forEach(b -> ids.add(Json.str(b, "brand_id")));
        return ids;
    }

    /** A picker person under the key spellings of the app's Team model (api.md §0.4). */
    static JsonObject teamMember(Store s, String id) {
        JsonObject e = s.employee(id);
        return Json.obj("emp_id", id, "empId", id,
                "emp_first_name", Json.str(e, "first_name"), "empFirstName", Json.str(e, "first_name"),
                "emp_FirstName", Json.str(e, "first_name"),
                "emp_last_name", Json.str(e, "last_name"), "empLastName", Json.str(e, "last_name"),
                "emp_LastName", Json.str(e, "last_name"));
    }

    /** A status table (status_id, name, color) under the key spellings of the app's Status model. */
    static JsonArray statuses(Store s, String table) {
        JsonArray list = new JsonArray();
        for (JsonObject st : s.rows(table)) {
            list.add(status(st));
        }
        return list;
    }

    static JsonObject status(JsonObject st) {
        return Json.obj("status_id", Json.str(st, "status_id"), "statusId", Json.str(st, "status_id"),
                "status_name", Json.str(st, "name"), "statusName", Json.str(st, "name"),
                "status_colore", Json.str(st, "color"));
    }

    static JsonObject callDetails(Store s, Req r) {
        JsonObject c = s.find("calls", "call_id", r.str("call_id"));
        if (c == null) {
            return Reply.fail("Call not found");
        }
        JsonObject o = Reply.ok("Done");
        o.add("call", call(s, c));
        return o;
    }

    /** Calls on account_id by emp_id, its team, or with emp_id as attendee; newest first. */
    static JsonObject callsHistory(Store s, Req r) {
        String emp = r.str("emp_id");
        String account = r.str("account_id");
        List<String> scope = s.scope(emp);
        JsonArray calls = new JsonArray();
        s.rows("calls").stream()
                .filter(c -> account.equals(Json.str(c, "account_id")))
                .filter(c -> scope.contains(Json.str(c, "emp_id")) || Json.objects(c, "internalAttendees").stream()
                        .anyMatch(a -> emp.equals(Json.str(a, "emp_id"))))
                .sorted(BY_DATE.reversed())
                .forEach(c -> calls.add(call(s, c)));
        JsonObject o = Reply.ok("Done");
        o.add("calls", calls);
        return o;
    }

    /** One planned call per account (and a second one at another_date when sent). */
    static JsonObject planCalls(Store s, Req r) {
        String emp = r.str("emp_id");
        if (s.employee(emp) == null) {
            return Reply.fail("Unknown employee");
        }
        List<JsonObject> accounts = r.objects("accounts");
        if (accounts.isEmpty()) {
            return Reply.fail("No account selected");
        }
        List<JsonObject> planned = new ArrayList<>();
        for (JsonObject a : accounts) {
            JsonObject account = s.find("accounts", "account_id", Json.str(a, "account_id"));
            OffsetDateTime date = Dates.parse(Json.str(a, "call_date"));
            if (account == null || date == null) {
                return Reply.fail("Invalid account or date");
            }
            planned.add(plannedCall(s, emp, account, Dates.iso(date), planned.size()));
            OffsetDateTime another = Dates.parse(Json.str(a, "another_date"));
            if (another != null) {
                planned.add(plannedCall(s, emp, account, Dates.iso(another), planned.size()));
            }
        }
        planned.forEach(c -> s.insert("calls", c));
        return Reply.ok(planned.size() == 1 ? "1 call planned" : planned.size() + " calls planned");
    }

    private static JsonObject plannedCall(Store s, String emp, JsonObject account, String date, int offset) {
        List<String> orgs = Json.strings(account, "org_ids");
        String id = String.valueOf(Long.parseLong(s.nextId("calls", "call_id")) + offset);
        return Json.obj("call_id", id, "emp_id", emp, "account_id", Json.str(account, "account_id"),
                "org_id", orgs.isEmpty() ? "" : orgs.get(orgs.size() - 1), "call_date", date, "status_id", PLANNED,
                "objective", "", "comment", "", "doubleVisit", "0", "brands", new JsonArray(),
                "strengths", new JsonArray(), "promotions", new JsonArray(), "internalAttendees", new JsonArray());
    }

    /** Replaces the content of emp_id's call; submit also sets it submitted. */
    static JsonObject saveCall(Store s, Req r, boolean submit) {
        JsonObject c = s.find("calls", "call_id", r.str("call_id"));
        if (c == null || !r.str("emp_id").equals(Json.str(c, "emp_id"))) {
            return Reply.fail("Call not found");
        }
        if (SUBMITTED.equals(Json.str(c, "status_id"))) {
            return Reply.fail("The call is already submitted");
        }
        if (CANCELLED.equals(Json.str(c, "status_id"))) {
            return Reply.fail("The call is cancelled");
        }
        if (submit && r.objects("brands").isEmpty()) {
            return Reply.fail("Detail at least one brand before submitting");
        }
        if (r.has("org_id") && !r.str("org_id").isEmpty()) {
            c.addProperty("org_id", r.str("org_id"));
        }
        if (Dates.parse(r.str("call_date")) != null) {
            c.addProperty("call_date", Dates.iso(r.str("call_date")));
        }
        c.addProperty("objective", r.raw("objective"));
        c.addProperty("comment", r.raw("comment"));
        c.addProperty("doubleVisit", "1".equals(r.str("doubleVisit")) ? "1" : "0");
        c.add("brands", rows(r, "brands", "brand_id", "objective_id", "nextObjective_id", "msgs_id", "indication_id"));
        c.add("strengths", rows(r, "strengths", "brand_id", "id", "quantity"));
        c.add("promotions", rows(r, "promotions", "brand_id", "id", "quantity"));
        c.add("internalAttendees", rows(r, "internalAttendees", "emp_id"));
        if (submit) {
            c.addProperty("status_id", SUBMITTED);
            return Reply.ok("Call submitted successfully");
        }
        return Reply.ok("Call saved successfully");
    }

    /** The objects of a request array, keeping only the given keys (as texts). */
    private static JsonArray rows(Req r, String key, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject in : r.objects(key)) {
            JsonObject row = new JsonObject();
            for (String k : keys) {
                row.addProperty(k, Json.str(in, k));
            }
            out.add(row);
        }
        return out;
    }

    static JsonObject cancelCall(Store s, Req r) {
        JsonObject c = s.find("calls", "call_id", r.str("call_id"));
        if (c == null || !r.str("emp_id").equals(Json.str(c, "emp_id"))) {
            return Reply.fail("Call not found");
        }
        if (SUBMITTED.equals(Json.str(c, "status_id"))) {
            return Reply.fail("A submitted call cannot be cancelled");
        }
        c.addProperty("status_id", CANCELLED);
        return Reply.ok("Call cancelled");
    }

    /** The brands of empId (and team) with messages, objectives and indications for the call form. */
    static JsonObject brands(Store s, Req r) {
        JsonArray list = new JsonArray();
        for (String id : s.union(s.scope(r.first("empId", "emp_id")), "brand_ids")) {
            JsonObject b = s.find("brands", "brand_id", id);
            list.add(Json.obj("brand_id", id, "brandId", id, "name", Json.str(b, "name"),
                    "messages", idNames(b, "messages"), "objectives", idNames(b, "objectives"),
                    "indications", idNames(b, "indications")));
        }
        JsonObject o = Reply.ok("Done");
        o.add("brands", list);
        return o;
    }

    private static JsonArray idNames(JsonObject brand, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject i : Json.objects(brand, key)) {
            out.add(Json.obj("id", Json.str(i, "id"), "name", Json.str(i, "name")));
        }
        return out;
    }

    /**
     * The packs empId can leave as samples (strengths of its brands it holds stock of; all of
     * them for someone with no stock rows), each with the day it last reached account_Id.
     */
    static JsonObject brandStrength(Store s, Req r) {
        String emp = r.first("empId", "emp_id");
        String account = r.first("account_Id", "account_id");
        Set<String> stock = new LinkedHashSet<>();
        s.rows("samples").stream().filter(x -> emp.equals(Json.str(x, "emp_id")))
                .forEach(x -> stock.add(Json.str(x, "strength_id")));
        JsonArray list = new JsonArray();
        for (String id : s.union(s.scope(emp), "brand_ids")) {
            JsonObject b = s.find("brands", "brand_id", id);
            JsonArray strengths = new JsonArray();
            for (JsonObject st : Json.objects(b, "strengths")) {
                String stId = Json.str(st, "id");
                if (stock.isEmpty() || stock.contains(stId)) {
                    strengths.add(Json.obj("id", stId, "name", Json.str(st, "name"),
                            "delivered", lastDelivery(s, account, stId)));
                }
            }
            if (!strengths.isEmpty()) {
                list.add(Json.obj("brand_id", id, "brandId", id, "name", Json.str(b, "name"), "strengths", strengths));
            }
        }
        JsonObject o = Reply.ok("Done");
        o.add("brands", list);
        return o;
    }

    /** Day (yyyy-MM-dd) of the latest submitted call that left the strength at the account; "" if none. */
    static String lastDelivery(Store s, String account, String strengthId) {
        return s.rows("calls").stream()
                .filter(c -> account.equals(Json.str(c, "account_id")) && SUBMITTED.equals(Json.str(c, "status_id")))
                .filter(c -> Json.objects(c, "strengths").stream().anyMatch(x -> strengthId.equals(Json.str(x, "id"))))
                .max(BY_DATE)
                .map(c -> Dates.day(Json.str(c, "call_date")).format(Dates.DAY))
                .orElse("");
    }

    /** The brands of empId (and team) with their promotional items. */
    static JsonObject promo(Store s, Req r) {
        JsonArray list = new JsonArray();
        for (String id : s.union(s.scope(r.first("empId", "emp_id")), "brand_ids")) {
            JsonArray promotions = new JsonArray();
            for (JsonObject p : s.rows("promotional_items")) {
                if (id.equals(Json.str(p, "brand_id"))) {
                    promotions.add(Json.obj("id", Json.str(p, "id"), "name", Json.str(p, "name")));
                }
            }
            list.add(Json.obj("brand_id", id, "brandId", id, "name", s.lookup("brands", "brand_id", id, "name"),
                    "promotions", promotions));
        }
        JsonObject o = Reply.ok("Done");
        o.add("brands", list);
        return o;
    }

    /** Colleagues who may join a visit: empId's managers, peers and team, not empId. */
    static JsonObject internalAttendees(Store s, Req r) {
        String emp = r.first("empId", "emp_id");
        Set<String> ids = new LinkedHashSet<>(s.managers(emp));
        String manager = Json.str(s.employee(emp), "manager_id");
        if (!manager.isEmpty()) {
            ids.addAll(s.subordinates(manager));
        }
        ids.addAll(s.subordinates(emp));
        ids.remove(emp);
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject p = EmployeeApi.person(s, id);
            p.addProperty("emp_username", Json.str(s.employee(id), "user_name"));
            list.add(p);
        }
        JsonObject o = Reply.ok("Done");
        o.add("employees", list);
        return o;
    }

    /** The call object (api.md §4) with every name resolved. */
    static JsonObject call(Store s, JsonObject c) {
        String emp = Json.str(c, "emp_id");
        JsonObject account = s.find("accounts", "account_id", Json.str(c, "account_id"));
        JsonObject org = s.find("organizations", "org_id", Json.str(c, "org_id"));
        JsonObject o = Json.obj("call_id", Json.str(c, "call_id"), "call_date", Json.str(c, "call_date"),
                "emp_id", emp, "calls_emp_id", emp, "employeeName", s.fullName(emp),
                "minibrick", s.lookup("minibricks", "minibrick_id", Json.str(org, "minibrick_id"), "name"),
                "org_id", Json.str(c, "org_id"), "account_id", Json.str(c, "account_id"),
                "doubleVisit", Json.str(c, "doubleVisit"), "objective", Json.str(c, "objective"),
                "comment", Json.str(c, "comment"),
                "status", status(s.find("call_statuses", "status_id", Json.str(c, "status_id"))),
                "account", account == null ? new JsonObject() : AccountApi.account(s, account, emp));
        JsonArray brands = new JsonArray();
        for (JsonObject b : Json.objects(c, "brands")) {
            brands.add(Json.obj("brand_id", Json.str(b, "brand_id"),
                    "name", s.lookup("brands", "brand_id", Json.str(b, "brand_id"), "name"),
                    "objective_id", Json.str(b, "objective_id"), "objective_name", itemName(s, "objectives", Json.str(b, "objective_id")),
                    "nextObjective_id", Json.str(b, "nextObjective_id"),
                    "nextObjective_name", itemName(s, "objectives", Json.str(b, "nextObjective_id")),
                    "msgs_id", Json.str(b, "msgs_id"), "msgs_name", itemName(s, "messages", Json.str(b, "msgs_id")),
                    "indication_id", Json.str(b, "indication_id"),
                    "indication_name", itemName(s, "indications", Json.str(b, "indication_id"))));
        }
        o.add("brands", brands);
        String day = Dates.day(Json.str(c, "call_date")) == null ? "" : Dates.day(Json.str(c, "call_date")).format(Dates.DAY);
        boolean delivered = SUBMITTED.equals(Json.str(c, "status_id"));
        JsonArray strengths = new JsonArray();
        for (JsonObject x : Json.objects(c, "strengths")) {
            strengths.add(Json.obj("id", Json.str(x, "id"), "brand_id", Json.str(x, "brand_id"),
                    "name", itemName(s, "strengths", Json.str(x, "id")),
                    "brand_name", s.lookup("brands", "brand_id", Json.str(x, "brand_id"), "name"),
                    "quantity", Json.str(x, "quantity"), "delivered", delivered ? day : ""));
        }
        o.add("strengths", strengths);
        JsonArray promotions = new JsonArray();
        for (JsonObject x : Json.objects(c, "promotions")) {
            promotions.add(Json.obj("id", Json.str(x, "id"), "brand_id", Json.str(x, "brand_id"),
                    "name", s.lookup("promotional_items", "id", Json.str(x, "id"), "name"),
                    "brand_name", s.lookup("brands", "brand_id", Json.str(x, "brand_id"), "name"),
                    "quantity", Json.str(x, "quantity")));
        }
        o.add("promotions", promotions);
        JsonArray attendees = new JsonArray();
        for (JsonObject x : Json.objects(c, "internalAttendees")) {
            attendees.add(EmployeeApi.person(s, Json.str(x, "emp_id")));
        }
        o.add("internalAttendees", attendees);
        return o;
    }

    /** Name of a brand's message, objective, indication or strength by its id. */
    static String itemName(Store s, String list, String id) {
        for (JsonObject b : s.rows("brands")) {
            for (JsonObject i : Json.objects(b, list)) {
                if (id.equals(Json.str(i, "id"))) {
                    return Json.str(i, "name");
                }
            }
        }
        return "";
    }
}
