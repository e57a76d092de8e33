// Stand-in for the app's backend server (test code only, never part of the app): employees' location history.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;

/** The positions recorded for an employee (table locations), as LocationsOfEmpActivity lists them. */
final class LocationApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    private LocationApi() {
    }

    static void routes() {
        StubServer.post("/rest/employee/locationHistory", LocationApi::locationHistory);
    }

    /** {emp_id, date (yyyy-MM-dd)} → the positions of that employee on that day, earliest first. */
    static JsonObject locationHistory(Store s, Req r) {
        String emp = r.str("emp_id");
        LocalDate day = Dates.day(r.str("date"));
        if (s.employee(emp) == null || day == null) {
            return Reply.fail("Please choose the employee and the date");
        }
        JsonArray list = new JsonArray();
        s.rows("locations").stream()
                .filter(l -> emp.equals(Json.str(l, "emp_id")) && day.equals(Dates.day(Json.str(l, "time"))))
                .sorted(Comparator.comparing((JsonObject l) -> Dates.parse(Json.str(l, "time"))))
                .forEach(l -> list.add(Json.obj("time", Dates.parse(Json.str(l, "time")).atZoneSameInstant(Dates.zone()).format(TIME),
                        "lat", Json.str(l, "lat"), "lng", Json.str(l, "lng"), "address", Json.str(l, "address"))));
        JsonObject o = Reply.ok("Done");
        o.add("location_history", list);
        return o;
    }
}
