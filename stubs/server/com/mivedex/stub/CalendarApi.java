// Stand-in for the app's backend server (test code only, never part of the app): the calendar.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.temporal.TemporalAdjusters;

/**
 * The calendar screen: emp_id's agenda of calendar_date (calls, coaching sessions, ToTs,
 * reminders) and the team's calls of that date's week (Sunday to Saturday; empty without a team).
 */
final class CalendarApi {
    private CalendarApi() {
    }

    static void routes() {
        StubServer.post("/rest/employee/calendar", CalendarApi::calendar);
    }

    static JsonObject calendar(Store s, Req r) {
        String emp = r.str("emp_id");
        LocalDate day = Dates.day(r.str("calendar_date"));
        if (s.employee(emp) == null || day == null) {
            return Reply.fail("Invalid employee or date");
        }
        JsonArray agenda = new JsonArray();
        s.rows("calls").stream()
                .filter(c -> emp.equals(Json.str(c, "emp_id")) && day.equals(Dates.day(Json.str(c, "call_date"))))
                .sorted(CallApi.BY_DATE).forEach(c -> {
                    JsonObject a = s.find("accounts", "account_id", Json.str(c, "account_id"));
                    agenda.add(Json.obj("call_id", Json.str(c, "call_id"), "account_id", Json.str(c, "account_id"),
                            "f_name", Json.str(a, "first_name"), "l_name", Json.str(a, "last_name"),
                            "minibrick_calls", minibrick(s, Json.str(c, "org_id")),
                            "color", s.lookup("call_statuses", "status_id", Json.str(c, "status_id"), "color"),
                            "session_date", Json.str(c, "call_date")));
                });
        for (JsonObject c : s.rows("coachings")) {
            if ((emp.equals(Json.str(c, "emp_id")) || emp.equals(Json.str(c, "manager_id")))
                    && day.equals(Dates.day(Json.str(c, "coaching_date")))) {
                agenda.add(Json.obj("coaching_id", Json.str(c, "coach_id"),
                        "minibrick_coaching", s.lookup("minibricks", "minibrick_id", Json.str(c, "minibrick_id"), "name"),
                        "color", Json.str(c, "colore"), "session_date", Json.str(c, "coaching_date")));
            }
        }
        for (JsonObject t : s.rows("tots")) {
            LocalDate from = Dates.day(Json.str(t, "from_date"));
            LocalDate to = Dates.day(Json.str(t, "to_date"));
            if (emp.equals(Json.str(t, "emp_id")) && !day.isBefore(from) && !day.isAfter(to)) {
                String cat = Json.str(t, "cat_id");
                String type = TotApi.typeOf(s, cat);
                agenda.add(Json.obj("id", Json.str(t, "id"), "tot_catId", cat, "tot_typeId", type,
                        "tot_catName", s.lookup("tot_categories", "tot_cat_id", cat, "name"),
                        "tot_typeName", s.lookup("tot_types", "tot_type_id", type, "name"),
                        "tot_empId", emp, "tot_empName", s.fullName(emp), "tot_statusId", Json.str(t, "status_id"),
                        "tot_toDate", Json.str(t, "to_date"),
                        "session_name", s.lookup("tot_categories", "tot_cat_id", cat, "name"),
                        "color", s.lookup("tot_statuses", "status_id", Json.str(t, "status_id"), "color"),
                        "session_date", Json.str(t, "from_date")));
            }
        }
        for (JsonObject x : ReminderApi.of(s, emp)) {
            if (day.equals(Dates.day(Json.str(x, "reminder_from")))) {
                agenda.add(Json.obj("reminder_id", Json.str(x, "reminder_id"),
                        "session_name", Json.str(x, "reminder_subject"), "remi_note", Json.str(x, "reminder_note"),
                        "remi_toDate", Json.str(x, "reminder_to"), "session_date", Json.str(x, "reminder_from")));
            }
        }
        JsonArray week = new JsonArray();
        if (!s.subordinates(emp).isEmpty()) {
            LocalDate first = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
            for (int i = 0; i < 7; i++) {
                LocalDate d = first.plusDays(i);
                JsonArray calls = new JsonArray();
                s.rows("calls").stream()
                        .filter(c -> s.subordinates(emp).contains(Json.str(c, "emp_id"))
                                && d.equals(Dates.day(Json.str(c, "call_date"))))
                        .sorted(CallApi.BY_DATE).forEach(c -> {
                            OffsetDateTime at = Dates.parse(Json.str(c, "call_date"));
                            calls.add(Json.obj("call_id", Json.str(c, "call_id"), "emp_id", Json.str(c, "emp_id"),
                                    "employeeName", s.fullName(Json.str(c, "emp_id")),
                                    "minibrick", minibrick(s, Json.str(c, "org_id")),
                                    "call_date", Json.str(c, "call_date"), "call_time", at.toLocalTime().toString(),
                                    "color", s.lookup("call_statuses", "status_id", Json.str(c, "status_id"), "color")));
                        });
                JsonObject row = Json.obj("call_date", Dates.iso(d.atStartOfDay(Dates.zone()).toOffsetDateTime()));
                row.add("week", calls);
                week.add(row);
            }
        }
        JsonObject o = Reply.ok("Done");
        o.add("calendar_list", agenda);
        o.add("team_week", week);
        return o;
    }

    private static String minibrick(Store s, String orgId) {
        return s.lookup("minibricks", "minibrick_id", s.lookup("organizations", "org_id", orgId, "minibrick_id"), "name");
    }
}
