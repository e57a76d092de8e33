// Stand-in for the app's backend server (test code only, never part of the app): tasks.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/** api.md §5: getTasks, addTask, updateTask, cancelTask. */
final class TaskApi {
    static final String NEW = "3";
    static final String CANCELLED = "6";
    /** The "any" value of the owner, assignee and status filters. */
    static final String ANY = "-1";

    private TaskApi() {
    }

    static void routes() {
        StubServer.post("/rest/employee/getTasks", TaskApi::getTasks);
        StubServer.post("/rest/employee/addTask", TaskApi::addTask);
        StubServer.post("/rest/employee/updateTask", TaskApi::updateTask);
        StubServer.post("/rest/employee/cancelTask", TaskApi::cancelTask);
    }

    static final Comparator<JsonObject> BY_DEADLINE = Comparator.comparing(
            t -> Dates.parse(Json.str(t, "task_deadline")), Comparator.nullsLast(Comparator.naturalOrder()));

    static boolean open(Store s, JsonObject t) {
        return Json.bool(s.find("task_statuses", "status_id", Json.str(t, "task_status_id")), "open");
    }

    /** Open tasks assigned to emp (quick view; dashboard "tasks"). */
    static List<JsonObject> openAssignedTo(Store s, String emp) {
        return s.rows("tasks").stream()
                .filter(t -> emp.equals(Json.str(t, "task_assgined_id")) && open(s, t))
                .sorted(BY_DEADLINE).toList();
    }

    /** Open tasks emp gave to someone else (mode "assgin"; dashboard "AssignedPendingTasks"). */
    static List<JsonObject> openAssignedByOwner(Store s, String emp) {
        return s.rows("tasks").stream()
                .filter(t -> emp.equals(Json.str(t, "task_owner_id")) && !emp.equals(Json.str(t, "task_assgined_id")))
                .filter(t -> open(s, t))
                .sorted(BY_DEADLINE).toList();
    }

    /** Tasks emp_id owns or is assigned, filtered by owner, assignee and status ("-1" = any). */
    static JsonObject getTasks(Store s, Req r) {
        String emp = r.str("emp_id");
        String mode = r.str("mode");
        Stream<JsonObject> tasks = "quickview".equals(mode) ? openAssignedTo(s, emp).stream()
                : "assgin".equals(mode) ? openAssignedByOwner(s, emp).stream()
                : s.rows("tasks").stream().filter(t -> emp.equals(Json.str(t, "task_owner_id"))
                        || emp.equals(Json.str(t, "task_assgined_id"))).sorted(BY_DEADLINE);
        String owner = r.filter("task_owner_id", ANY);
        String assigned = r.filter("task_assgined_id", ANY);
        String status = r.filter("task_status_id", ANY);
        JsonArray list = new JsonArray();
        tasks.filter(t -> owner == null || owner.equals(Json.str(t, "task_owner_id")))
                .filter(t -> assigned == null || assigned.equals(Json.str(t, "task_assgined_id")))
                .filter(t -> status == null || status.equals(Json.str(t, "task_status_id")))
                .forEach(t -> list.add(task(s, t)));

        JsonArray statuses = new JsonArray();
        statuses.add(Json.obj("status_id", ANY, "status_name", "All"));
        for (JsonObject st : s.rows("task_statuses")) {
            statuses.add(Json.obj("status_id", Json.str(st, "status_id"), "status_name", Json.str(st, "name"),
                    "status_colore", Json.str(st, "color")));
        }
        Set<String> owners = new LinkedHashSet<>(s.scope(emp));
        Set<String> assignees = new LinkedHashSet<>(s.scope(emp));
        for (JsonObject t : s.rows("tasks")) {
            if (emp.equals(Json.str(t, "task_owner_id")) || emp.equals(Json.str(t, "task_assgined_id"))) {
                owners.add(Json.str(t, "task_owner_id"));
                assignees.add(Json.str(t, "task_assgined_id"));
            }
        }
        JsonObject o = Reply.ok("Done");
        o.add("tasks", list);
        o.add("status", statuses);
        o.add("assgined", people(s, assignees));
        o.add("owner", people(s, owners));
        return o;
    }

    private static JsonArray people(Store s, Set<String> ids) {
        JsonArray out = new JsonArray();
        out.add(Json.obj("emp_id", ANY, "emp_name", "All"));
        for (String id : ids) {
            out.add(Json.obj("emp_id", id, "emp_name", s.fullName(id)));
        }
        return out;
    }

    static JsonObject task(Store s, JsonObject t) {
        JsonObject st = s.find("task_statuses", "status_id", Json.str(t, "task_status_id"));
        JsonElement modified = t.get("task_last_modification_date");
        return Json.obj("task_id", Json.str(t, "task_id"), "task_owner_id", Json.str(t, "task_owner_id"),
                "task_assgined_id", Json.str(t, "task_assgined_id"), "task_status_id", Json.str(t, "task_status_id"),
                "task_status_name", Json.str(st, "name"), "task_subject", Json.str(t, "task_subject"),
                "task_note", Json.str(t, "task_note"), "task_deadline", Json.str(t, "task_deadline"),
                "task_submission_date", Json.str(t, "task_submission_date"),
                "task_last_modification_date", modified == null ? JsonNull.INSTANCE : modified,
                "owner_name", s.fullName(Json.str(t, "task_owner_id")),
                "assigned_name", s.fullName(Json.str(t, "task_assgined_id")));
    }

    /** One new task per assignee (the owner itself when none), status New, created now. */
    static JsonObject addTask(Store s, Req r) {
        String owner = r.str("task_owner_id");
        if (s.employee(owner) == null) {
            return Reply.fail("Unknown task owner");
        }
        if (Dates.parse(r.str("task_deadline")) == null) {
            return Reply.fail("Invalid deadline");
        }
        List<String> assignees = r.ids("task_assgined_ids");
        if (assignees.isEmpty()) {
            assignees = List.of(owner);
        }
        for (String a : assignees) {
            if (s.employee(a) == null) {
                return Reply.fail("Unknown assignee " + a);
            }
        }
        for (String a : assignees) {
            s.insert("tasks", Json.obj("task_id", s.nextId("tasks", "task_id"), "task_owner_id", owner,
                    "task_assgined_id", a, "task_status_id", NEW, "task_subject", r.raw("task_subject"),
                    "task_note", r.raw("task_note"), "task_deadline", Dates.iso(r.str("task_deadline")),
                    "task_submission_date", Dates.iso(Dates.now()), "task_last_modification_date", null));
        }
        return Reply.ok(assignees.size() == 1 ? "Task added successfully" : assignees.size() + " tasks added successfully");
    }

    /** New status, note, deadline (and assignee when sent); stamps the modification date. */
    static JsonObject updateTask(Store s, Req r) {
        JsonObject t = s.find("tasks", "task_id", r.str("task_id"));
        if (t == null) {
            return Reply.fail("Task not found");
        }
        String status = r.str("task_status_id");
        if (!status.isEmpty()) {
            if (s.find("task_statuses", "status_id", status) == null) {
                return Reply.fail("Unknown task status");
            }
            t.addProperty("task_status_id", status);
        }
        String assigned = r.str("task_assgined_id");
        if (s.employee(assigned) != null) {
            t.addProperty("task_assgined_id", assigned);
        }
        if (r.has("task_note")) {
            t.addProperty("task_note", r.raw("task_note"));
        }
        if (Dates.parse(r.str("task_deadline")) != null) {
            t.addProperty("task_deadline", Dates.iso(r.str("task_deadline")));
        }
        t.addProperty("task_last_modification_date", Dates.iso(Dates.now()));
        return Reply.ok(CANCELLED.equals(status) ? "Task cancelled" : "Task updated successfully");
    }

    /** Cancels a task; only its owner may. */
    static JsonObject cancelTask(Store s, Req r) {
        JsonObject t = s.find("tasks", "task_id", r.str("task_id"));
        if (t == null || !r.str("task_owner_id").equals(Json.str(t, "task_owner_id"))) {
            return Reply.fail("Only the task owner can cancel it");
        }
        t.addProperty("task_status_id", CANCELLED);
        t.addProperty("task_last_modification_date", Dates.iso(Dates.now()));
        return Reply.ok("Task cancelled");
    }
}
