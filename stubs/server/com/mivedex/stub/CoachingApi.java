// Stand-in for the app's backend server (test code only, never part of the app): manager field coaching sessions.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Comparator;
import java.util.List;

/** api.md §8: coaching sessions a manager holds with a rep of the team (table coachings). */
final class CoachingApi {
    /** Colours given to reps in the order they are first coached (colore goes into Color.parseColor). */
    private static final List<String> COLORS = List.of("#1E90FF", "#9C27B0", "#FF9800", "#009688", "#E91E63", "#795548");

    private CoachingApi() {
    }

    static void routes() {
        StubServer.post("/rest/Coaching/getAllCoaching", CoachingApi::allCoaching);
        StubServer.post("/rest/Coaching/getAllManager", CoachingApi::allManagers);
        StubServer.post("/rest/Coaching/addCoaching", CoachingApi::addCoaching);
        StubServer.post("/rest/Coaching/updateCoaching", CoachingApi::updateCoaching);
        StubServer.post("/rest/Coaching/getCoachingDetails", CoachingApi::coachingDetails);
    }

    /** Sessions empLoginId may see (it or anyone under it is the rep or the coach). */
    static List<JsonObject> visible(Store s, String empLoginId) {
        List<String> scope = s.scope(empLoginId);
        return s.rows("coachings").stream()
                .filter(c -> scope.contains(Json.str(c, "emp_id")) || scope.contains(Json.str(c, "manager_id")))
                .toList();
    }

    /**
     * Visible sessions, newest first, filtered by rep (team_list), coach (manager_list), day range
     * (coaching_date_from/to) and minibrick_id; an empty list or absent key means no filter.
     */
    static JsonObject allCoaching(Store s, Req r) {
        List<String> team = r.ids("team_list");
        List<String> managers = r.ids("manager_list");
        LocalDate from = Dates.day(r.filter("coaching_date_from"));
        LocalDate to = Dates.day(r.filter("coaching_date_to"));
        String minibrick = r.filter("minibrick_id", "0", "-1");
        JsonArray list = new JsonArray();
        visible(s, r.str("empLoginId")).stream()
                .filter(c -> team.isEmpty() || team.contains(Json.str(c, "emp_id")))
                .filter(c -> managers.isEmpty() || managers.contains(Json.str(c, "manager_id")))
                .filter(c -> from == null || !Dates.day(Json.str(c, "coaching_date")).isBefore(from))
                .filter(c -> to == null || !Dates.day(Json.str(c, "coaching_date")).isAfter(to))
                .filter(c -> minibrick == null || minibrick.equals(Json.str(c, "minibrick_id")))
                .sorted(Comparator.comparing((JsonObject c) -> Dates.parse(Json.str(c, "coaching_date"))).reversed())
                .forEach(c -> list.add(row(s, c)));
        JsonObject o = Reply.ok("Done");
        o.add("coaching_list", list);
        return o;
    }

    /** The coach picker: empLoginId itself and everyone under it who manages someone. */
    static JsonObject allManagers(Store s, Req r) {
        String emp = r.str("empLoginId");
        JsonArray list = new JsonArray();
        for (String id : s.scope(emp)) {
            if (id.equals(emp) || !s.subordinates(id).isEmpty()) {
                list.add(Json.obj("emp_id", id, "employee_name", s.fullName(id)));
            }
        }
        JsonObject o = Reply.ok("Done");
        o.add("manager_list", list);
        return o;
    }

    /** A new session of manager_id with the rep emp_id on coaching_date from from_time to to_time. */
    static JsonObject addCoaching(Store s, Req r) {
        JsonObject c = new JsonObject();
        String error = fill(s, r, c);
        if (error != null) {
            return Reply.fail(error);
        }
        c.addProperty("coach_id", s.nextId("coachings", "coach_id"));
        s.insert("coachings", c);
        return Reply.ok("Coaching added successfully");
    }

    /** Changes session coach_id, which empLoginId's coach or a manager above may do. */
    static JsonObject updateCoaching(Store s, Req r) {
        JsonObject c = s.find("coachings", "coach_id", r.str("coach_id"));
        if (c == null || !s.scope(r.str("empLoginId")).contains(Json.str(c, "manager_id"))) {
            return Reply.fail("Coaching not found");
        }
        JsonObject changed = c.deepCopy();
        String error = fill(s, r, changed);
        if (error != null) {
            return Reply.fail(error);
        }
        changed.entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        return Reply.ok("Coaching updated successfully");
    }

    static JsonObject coachingDetails(Store s, Req r) {
        String id = r.str("coach_id");
        JsonObject c = visible(s, r.str("empLoginId")).stream()
                .filter(x -> id.equals(Json.str(x, "coach_id"))).findFirst().orElse(null);
        if (c == null) {
            return Reply.fail("Coaching not found");
        }
        JsonObject d = row(s, c);
        d.addProperty("coaching_obj", Json.str(c, "coaching_obj"));
        JsonObject o = Reply.ok("Done");
        o.add("Coaching_detailes", d);
        return o;
    }

    /** Checks the form and writes it into c; the reason it is refused, or null. */
    private static String fill(Store s, Req r, JsonObject c) {
        String rep = r.str("emp_id");
        String manager = r.first("manager_id", "empLoginId");
        if (s.employee(rep) == null) {
            return "Please choose the employee";
        }
        if (!s.subordinates(manager).contains(rep)) {
            return "The employee is not in your team";
        }
        LocalDate day = Dates.day(r.str("coaching_date"));
        if (day == null) {
            return "Please choose the date";
        }
        LocalTime from = time(r.str("from_time"));
        LocalTime to = time(r.str("to_time"));
        if (from == null || to == null) {
            return "Please choose the time";
        }
        if (!from.isBefore(to)) {
            return "The end time must be after the start time";
        }
        String minibrick = r.str("minibrick_id");
        if (!Json.strings(s.employee(rep), "minibrick_ids").contains(minibrick)) {
            return "Please choose a territory of the employee";
        }
        c.addProperty("emp_id", rep);
        c.addProperty("manager_id", manager);
        c.addProperty("minibrick_id", minibrick);
        c.addProperty("coaching_date", Dates.iso(day.atTime(from).atZone(Dates.zone()).toOffsetDateTime()));
        c.addProperty("from_time", from.toString());
        c.addProperty("to_time", to.toString());
        c.addProperty("coaching_obj", r.raw("coaching_obj"));
        c.addProperty("colore", color(s, rep));
        return null;
    }

    /** "9:5", "09:05" or "09:05:00" as a time; null when it is none. */
    private static LocalTime time(String t) {
        String[] p = t.split(":");
        try {
            return p.length < 2 ? null : LocalTime.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()));
        } catch (NumberFormatException | DateTimeException e) {
            return null;
        }
    }

    /** The rep's colour from earlier sessions, else the next unused one. */
    private static String color(Store s, String rep) {
        List<JsonObject> all = s.rows("coachings");
        for (JsonObject c : all) {
            if (rep.equals(Json.str(c, "emp_id")) && !Json.str(c, "colore").isEmpty()) {
                return Json.str(c, "colore");
            }
        }
        long reps = all.stream().map(c -> Json.str(c, "emp_id")).distinct().count();
        return COLORS.get((int) (reps % COLORS.size()));
    }

    /** A session as the list and the details read it. */
    static JsonObject row(Store s, JsonObject c) {
        String mb = Json.str(c, "minibrick_id");
        return Json.obj("coach_id", Json.str(c, "coach_id"), "emp_id", Json.str(c, "emp_id"),
                "employee_name", s.fullName(Json.str(c, "emp_id")), "manager_id", Json.str(c, "manager_id"),
                "manager_name", s.fullName(Json.str(c, "manager_id")), "minibrick_id", mb,
                "minibrick_name", s.lookup("minibricks", "minibrick_id", mb, "name"),
                "coaching_date", Json.str(c, "coaching_date"), "from_time", Json.str(c, "from_time"),
                "to_time", Json.str(c, "to_time"), "colore", Json.str(c, "colore"));
    }
}
