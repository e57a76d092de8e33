// Stand-in for the app's backend server (test code only, never part of the app): version check and home dashboard.
package com.mivedex.stub;

import com.google.gson.JsonObject;
import java.util.List;

/** api.md §1 (GetAppLastVersion) and §2.1 (/rest/common/dashboard). */
final class CommonApi {
    private CommonApi() {
    }

    static void routes() {
        StubServer.post("/rest/mivedex_super_admin/GetAppLastVersion", CommonApi::lastVersion);
        StubServer.post("/rest/common/dashboard", CommonApi::dashboard);
    }

    /** The newest row of app_versions: its number and whether updating to it is forced. */
    static JsonObject lastVersion(Store s, Req r) {
        JsonObject latest = null;
        for (JsonObject v : s.rows("app_versions")) {
            if (latest == null || Integer.parseInt(Json.str(v, "version_number"))
                    > Integer.parseInt(Json.str(latest, "version_number"))) {
                latest = v;
            }
        }
        if (latest == null) {
            return Reply.fail("No version published");
        }
        JsonObject o = Reply.ok("Latest version " + Json.str(latest, "version_name"));
        o.addProperty("version_number", Json.str(latest, "version_number"));
        o.addProperty("version_name", Json.str(latest, "version_name"));
        o.addProperty("force_update", Json.bool(latest, "force_update"));
        return o;
    }

    /** Counts of the quick-view lists of emp_id; each count is the length of that list. */
    static JsonObject dashboard(Store s, Req r) {
        String emp = r.str("emp_id");
        JsonObject d = new JsonObject();
        d.addProperty("calls", String.valueOf(CallApi.planned(s, emp).size()));
        d.addProperty("tots", String.valueOf(TotApi.planned(s, emp).size()));
        d.addProperty("tasks", String.valueOf(TaskApi.openAssignedTo(s, emp).size()));
        d.addProperty("reminders", String.valueOf(ReminderApi.todays(s, emp).size()));
        d.addProperty("events", String.valueOf(pendingEvents(s, emp).size()));
        d.addProperty("AssignedPendingTasks", String.valueOf(TaskApi.openAssignedByOwner(s, emp).size()));
        JsonObject o = Reply.ok("Done");
        o.add("dashboard", d);
        return o;
    }

    /** Events emp owns or attends that still wait for approval (event status 1). */
    static List<JsonObject> pendingEvents(Store s, String emp) {
        return s.rows("events").stream()
                .filter(e -> "1".equals(Json.str(e, "status_id")))
                .filter(e -> emp.equals(Json.str(e, "owner_id")) || Json.objects(e, "attendees_internal").stream()
                        .anyMatch(a -> emp.equals(Json.str(a, "emp_id"))))
                .toList();
    }
}
