// Stand-in for the app's backend server (test code only, never part of the app): time off territory (ToT).
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.List;

/** api.md §7: ToT list, details, type tree, save/submit/delete. */
final class TotApi {
    static final String SUBMITTED = "1";
    static final String PLANNED = "2";
    /** The longest ToT the server accepts, in days (reply code "4" beyond it). */
    static final int MAX_DAYS = 7;

    private TotApi() {
    }

    static void routes() {
        StubServer.post("/rest/employee/ToT", TotApi::list);
        StubServer.post("/rest/employee/ToTDetails", TotApi::details);
        StubServer.post("/rest/employee/ToTType", TotApi::types);
        StubServer.post("/rest/employee/saveToT", (s, r) -> save(s, r, false));
        StubServer.post("/rest/employee/submitToT", (s, r) -> save(s, r, true));
        StubServer.post("/rest/employee/deleteToT", TotApi::delete);
    }

    static final Comparator<JsonObject> BY_START = Comparator.comparing(
            t -> Dates.parse(Json.str(t, "from_date")), Comparator.nullsLast(Comparator.naturalOrder()));

    /** emp's planned ToTs (quick view; dashboard "tots"). */
    static List<JsonObject> planned(Store s, String emp) {
        return s.rows("tots").stream()
                .filter(t -> emp.equals(Json.str(t, "emp_id")) && PLANNED.equals(Json.str(t, "status_id")))
                .sorted(BY_START).toList();
    }

    /**
     * ToTs of requestedEmpId (when in emp_id's team) or emp_id, filtered by status, type, category
     * and overlap with [from_date, to_date]; mode "quickview" = planned only.
     */
    static JsonObject list(Store s, Req r) {
        String emp = r.str("emp_id");
        String requested = r.filter("requestedEmpId", "-1", "0");
        String who = requested != null && s.scope(emp).contains(requested) ? requested : emp;
        String status = "quickview".equals(r.str("mode")) ? PLANNED : r.filter("status_id", "-1", "0");
        String type = r.filter("type_id", "-1", "0");
        String cat = r.filter("cat_id", "-1", "0");
        OffsetDateTime from = Dates.parse(r.str("from_date"));
        OffsetDateTime to = Dates.parse(r.str("to_date"));
        JsonArray list = new JsonArray();
        s.rows("tots").stream()
                .filter(t -> who.equals(Json.str(t, "emp_id")))
                .filter(t -> status == null || status.equals(Json.str(t, "status_id")))
                .filter(t -> cat == null || cat.equals(Json.str(t, "cat_id")))
                .filter(t -> type == null || type.equals(typeOf(s, Json.str(t, "cat_id"))))
                .filter(t -> from == null || !Dates.parse(Json.str(t, "to_date")).isBefore(from))
                .filter(t -> to == null || !Dates.parse(Json.str(t, "from_date")).isAfter(to))
                .sorted(BY_START)
                .forEach(t -> list.add(item(s, t)));
        JsonArray team = new JsonArray();
        for (String id : s.subordinates(emp)) {
            team.add(CallApi.teamMember(s, id));
        }
        JsonObject o = Reply.ok("Done");
        o.add("ToT", list);
        o.add("team", team);
        o.add("status", CallApi.statuses(s, "tot_statuses"));
        o.add("totType", typeTree(s));
        return o;
    }

    static String typeOf(Store s, String catId) {
        return s.lookup("tot_categories", "tot_cat_id", catId, "tot_type_id");
    }

    /** A ToT row as the list reads it, with the camelCase spellings of the app's Tot model. */
    static JsonObject item(Store s, JsonObject t) {
        String cat = Json.str(t, "cat_id");
        String type = typeOf(s, cat);
        JsonObject st = s.find("tot_statuses", "status_id", Json.str(t, "status_id"));
        String empName = s.fullName(Json.str(t, "emp_id"));
        return Json.obj("id", Json.str(t, "id"), "emp_id", Json.str(t, "emp_id"), "empName", empName, "emp_name", empName,
                "type_id", type, "typeId", type,
                "type_name", s.lookup("tot_types", "tot_type_id", type, "name"),
                "typeName", s.lookup("tot_types", "tot_type_id", type, "name"),
                "cat_id", cat, "catId", cat,
                "cat_name", s.lookup("tot_categories", "tot_cat_id", cat, "name"),
                "catName", s.lookup("tot_categories", "tot_cat_id", cat, "name"),
                "status_id", Json.str(t, "status_id"), "statusId", Json.str(t, "status_id"),
                "status_name", Json.str(st, "name"), "status_colore", Json.str(st, "color"),
                "from_date", Json.str(t, "from_date"), "fromDate", Json.str(t, "from_date"),
                "to_date", Json.str(t, "to_date"), "toDate", Json.str(t, "to_date"),
                "note", Json.str(t, "note"));
    }

    /** Types with their categories: [{tot_type_id, tot_type_name, tot_type_work, tot_type_kpi, totCatList}]. */
    static JsonArray typeTree(Store s) {
        JsonArray tree = new JsonArray();
        for (JsonObject ty : s.rows("tot_types")) {
            String id = Json.str(ty, "tot_type_id");
            JsonArray cats = new JsonArray();
            for (JsonObject c : s.rows("tot_categories")) {
                if (id.equals(Json.str(c, "tot_type_id"))) {
                    cats.add(Json.obj("tot_cat_id", Json.str(c, "tot_cat_id"), "tot_cat_name", Json.str(c, "name")));
                }
            }
            tree.add(Json.obj("tot_type_id", id, "tot_type_name", Json.str(ty, "name"),
                    "tot_type_work", Json.str(ty, "work"), "tot_type_kpi", Json.str(ty, "kpi"), "totCatList", cats));
        }
        return tree;
    }

    static JsonObject details(Store s, Req r) {
        JsonObject t = s.find("tots", "id", r.str("id"));
        if (t == null) {
            return Reply.fail("ToT not found");
        }
        JsonObject tot = item(s, t);
        tot.add("totTypeList", typeTree(s));
        JsonObject o = Reply.ok("Done");
        o.add("tot", tot);
        return o;
    }

    static JsonObject types(Store s, Req r) {
        JsonObject o = Reply.ok("Done");
        o.add("ToTType", typeTree(s));
        return o;
    }

    /**
     * Adds (no id) or changes (id) a ToT of emp_id; saved = planned, submitted = submitted.
     * "4" when it lasts more than 7 days; submit: "3" when it ends in the future.
     */
    static JsonObject save(Store s, Req r, boolean submit) {
        String emp = r.str("emp_id");
        if (s.employee(emp) == null) {
            return Reply.fail("Unknown employee");
        }
        JsonObject t = r.filter("id") == null ? null : s.find("tots", "id", r.str("id"));
        if (r.filter("id") != null && (t == null || !emp.equals(Json.str(t, "emp_id")))) {
            return Reply.fail("ToT not found");
        }
        if (t != null && SUBMITTED.equals(Json.str(t, "status_id"))) {
            return Reply.fail("The ToT is already submitted");
        }
        String cat = r.has("cat_id") ? r.str("cat_id") : Json.str(t, "cat_id");
        if (s.find("tot_categories", "tot_cat_id", cat) == null) {
            return Reply.fail("Choose a ToT category");
        }
        OffsetDateTime from = Dates.parse(r.has("from_date") ? r.str("from_date") : Json.str(t, "from_date"));
        OffsetDateTime to = Dates.parse(r.has("to_date") ? r.str("to_date") : Json.str(t, "to_date"));
        if (from == null || to == null || to.isBefore(from)) {
            return Reply.fail("Invalid ToT period");
        }
        if (Duration.between(from, to).compareTo(Duration.ofDays(MAX_DAYS)) > 0) {
            return Reply.of("4", "Cannot submit ToT for a period more than 7 days");
        }
        if (submit && to.isAfter(Dates.now())) {
            return Reply.of("3", "Cannot submit ToT in future");
        }
        if (t == null) {
            t = Json.obj("id", s.nextId("tots", "id"), "emp_id", emp);
            s.insert("tots", t);
        }
        t.addProperty("cat_id", cat);
        t.addProperty("from_date", Dates.iso(from));
        t.addProperty("to_date", Dates.iso(to));
        t.addProperty("note", r.has("note") ? r.raw("note") : Json.str(t, "note"));
        t.addProperty("status_id", submit ? SUBMITTED : PLANNED);
        return Reply.ok(submit ? "ToT submitted successfully" : "ToT saved successfully");
    }

    /** Deletes emp_id's planned ToT. */
    static JsonObject delete(Store s, Req r) {
        JsonObject t = s.find("tots", "id", r.str("id"));
        if (t == null || !r.str("emp_id").equals(Json.str(t, "emp_id"))) {
            return Reply.fail("ToT not found");
        }
        if (!PLANNED.equals(Json.str(t, "status_id"))) {
            return Reply.fail("A submitted ToT cannot be deleted");
        }
        s.delete("tots", "id", r.str("id"));
        return Reply.ok("ToT deleted");
    }
}
