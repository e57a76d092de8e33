// Stand-in for the app's backend server (test code only, never part of the app): reminders.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.List;

/** api.md §6: getReminders, updateReminder, delReminder. */
final class ReminderApi {
    private ReminderApi() {
    }

    static void routes() {
        StubServer.post("/rest/employee/getReminders", ReminderApi::getReminders);
        StubServer.post("/rest/employee/updateReminder", ReminderApi::updateReminder);
        StubServer.post("/rest/employee/delReminder", ReminderApi::deleteReminder);
    }

    static final Comparator<JsonObject> BY_START = Comparator.comparing(
            x -> Dates.parse(Json.str(x, "reminder_from")), Comparator.nullsLast(Comparator.naturalOrder()));

    static List<JsonObject> of(Store s, String emp) {
        return s.rows("reminders").stream().filter(x -> emp.equals(Json.str(x, "emp_id"))).sorted(BY_START).toList();
    }

    /** emp's reminders of today (quick view; dashboard "reminders"). */
    static List<JsonObject> todays(Store s, String emp) {
        LocalDate today = Dates.now().toLocalDate();
        return of(s, emp).stream().filter(x -> today.equals(Dates.day(Json.str(x, "reminder_from")))).toList();
    }

    static JsonObject getReminders(Store s, Req r) {
        String emp = r.str("emp_id");
        JsonArray list = new JsonArray();
        ("quickview".equals(r.str("mode")) ? todays(s, emp) : of(s, emp)).forEach(x -> list.add(reminder(x)));
        JsonObject o = Reply.ok("Done");
        o.add("reminders", list);
        return o;
    }

    static JsonObject reminder(JsonObject x) {
        return Json.obj("reminder_id", Json.str(x, "reminder_id"), "emp_id", Json.str(x, "emp_id"),
                "reminder_subject", Json.str(x, "reminder_subject"), "reminder_note", Json.str(x, "reminder_note"),
                "reminder_from", Json.str(x, "reminder_from"), "reminder_to", Json.str(x, "reminder_to"));
    }

    static JsonObject updateReminder(Store s, Req r) {
        JsonObject x = s.find("reminders", "reminder_id", r.str("reminder_id"));
        if (x == null || !r.str("emp_id").equals(Json.str(x, "emp_id"))) {
            return Reply.fail("Reminder not found");
        }
        OffsetDateTime from = Dates.parse(r.str("reminder_from"));
        OffsetDateTime to = Dates.parse(r.str("reminder_to"));
        if (from == null || to == null) {
            return Reply.fail("Invalid reminder time");
        }
        x.addProperty("reminder_subject", r.raw("reminder_subject"));
        x.addProperty("reminder_note", r.raw("reminder_note"));
        x.addProperty("reminder_from", Dates.iso(from));
        x.addProperty("reminder_to", Dates.iso(to));
        return Reply.ok("Reminder updated successfully");
    }

    static JsonObject deleteReminder(Store s, Req r) {
        JsonObject x = s.find("reminders", "reminder_id", r.str("reminder_id"));
        if (x == null || !r.str("emp_id").equals(Json.str(x, "emp_id"))) {
            return Reply.fail("Reminder not found");
        }
        s.delete("reminders", "reminder_id", r.str("reminder_id"));
        return Reply.ok("Reminder deleted");
    }
}
