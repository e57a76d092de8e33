// Stand-in for the app's backend server (test code only, never part of the app): adding a reminder.
package com.mivedex.stub;

import com.google.gson.JsonObject;
import java.time.OffsetDateTime;

/** AddReminder_activity: addReminder, with updateReminder's body minus reminder_id (ReminderApi holds the rest). */
final class ReminderAddApi {
    private ReminderAddApi() {
    }

    static void routes() {
        StubServer.post("/rest/employee/addReminder", ReminderAddApi::addReminder);
    }

    /** {emp_id, reminder_subject, reminder_note, reminder_from, reminder_to} → a new reminder of emp_id. */
    static JsonObject addReminder(Store s, Req r) {
        String emp = r.str("emp_id");
        OffsetDateTime from = Dates.parse(r.str("reminder_from"));
        OffsetDateTime to = Dates.parse(r.str("reminder_to"));
        if (s.employee(emp) == null) {
            return Reply.fail("Unknown employee");
        }
        if (r.str("reminder_subject").isEmpty()) {
            return Reply.fail("Please enter the subject");
        }
        if (from == null || to == null) {
            return Reply.fail("Invalid reminder time");
        }
        if (to.isBefore(from)) {
            return Reply.fail("The reminder must end after it starts");
        }
        s.insert("reminders", Json.obj("reminder_id", s.nextId("reminders", "reminder_id"), "emp_id", emp,
                "reminder_subject", r.raw("reminder_subject"), "reminder_note", r.raw("reminder_note"),
                "reminder_from", Dates.iso(from), "reminder_to", Dates.iso(to)));
        return Reply.ok("Reminder added successfully");
    }
}
