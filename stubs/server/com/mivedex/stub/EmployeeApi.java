// Stand-in for the app's backend server (test code only, never part of the app): login and employee endpoints.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Login (contract shared with Login_activity) and api.md §2.2–§2.5. */
final class EmployeeApi {
    static final String BAD_LOGIN = "Invalid user name or password";

    private EmployeeApi() {
    }

    static void routes() {
        StubServer.post("/rest/employee/login", EmployeeApi::login);
        StubServer.post("/rest/employee/updateEmpPwd", EmployeeApi::updatePassword);
        StubServer.post("/rest/employee/getAllEmployees", EmployeeApi::allEmployees);
        StubServer.post("/rest/employee/employeeProfile", EmployeeApi::profile);
        StubServer.post("/rest/employee/specialtiesByEmp", EmployeeApi::specialtiesByEmp);
    }

    /** {user_name, emp_password} → the session data the app keeps (api.md §0.5). */
    static JsonObject login(Store s, Req r) {
        String user = r.str("user_name");
        String password = r.raw("emp_password");
        for (JsonObject e : s.activeEmployees()) {
            if (Json.str(e, "user_name").equalsIgnoreCase(user) && Json.str(e, "emp_password").equals(password)
                    && !user.isEmpty()) {
                JsonObject o = Reply.ok("Welcome " + Json.str(e, "first_name"));
                o.addProperty("emp_id", Json.str(e, "emp_id"));
                o.addProperty("first_name", Json.str(e, "first_name"));
                o.addProperty("last_name", Json.str(e, "last_name"));
                o.addProperty("duration", Json.str(e, "duration"));
                o.add("modules", Json.textArray(Json.strings(e, "modules")));
                o.add("report_modules", Json.textArray(Json.strings(e, "report_modules")));
                o.addProperty("coaching_module", Json.str(e, "coaching_module"));
                return o;
            }
        }
        return Reply.fail(BAD_LOGIN);
    }

    /** {emp_id, emp_old_password, emp_password}: the new password replaces the old one when the old one matches. */
    static JsonObject updatePassword(Store s, Req r) {
        JsonObject e = s.employee(r.str("emp_id"));
        if (e == null || !Json.str(e, "emp_password").equals(r.raw("emp_old_password"))) {
            return Reply.fail("Old password is incorrect");
        }
        e.addProperty("emp_password", r.raw("emp_password"));
        return Reply.ok("Password changed successfully");
    }

    /** Assignee picker: all active employees, or emp_id's team with emp_id when it is sent. */
    static JsonObject allEmployees(Store s, Req r) {
        String emp = r.str("emp_id");
        JsonArray list = new JsonArray();
        for (JsonObject e : s.activeEmployees()) {
            String id = Json.str(e, "emp_id");
            if (emp.isEmpty() || s.scope(emp).contains(id)) {
                list.add(person(s, id));
            }
        }
        JsonObject o = Reply.ok("Done");
        o.add("employee", list);
        return o;
    }

    /** {emp_id, emp_first_name, emp_last_name, employee_name}: how the app's pickers name a person. */
    static JsonObject person(Store s, String empId) {
        JsonObject e = s.employee(empId);
        return Json.obj("emp_id", empId, "emp_first_name", Json.str(e, "first_name"),
                "emp_last_name", Json.str(e, "last_name"), "employee_name", s.fullName(empId));
    }

    static JsonObject profile(Store s, Req r) {
        String emp = r.str("emp_id");
        JsonObject e = s.employee(emp);
        if (e == null) {
            return Reply.fail("Employee not found");
        }
        JsonObject p = person(s, emp);
        String mb = Json.str(e, "home_minibrick_id");
        p.add("minibrick_id", mb.isEmpty() ? null : Json.el(mb));
        p.addProperty("minibrick_name", s.lookup("minibricks", "minibrick_id", mb, "name"));
        p.addProperty("title", Json.str(e, "title"));
        p.addProperty("email", Json.str(e, "email"));
        p.addProperty("mobile", Json.str(e, "mobile"));
        p.addProperty("manager_id", Json.str(e, "manager_id"));
        p.addProperty("manager_name", s.fullName(Json.str(e, "manager_id")));
        JsonObject o = Reply.ok("Done");
        o.add("employee", p);
        return o;
    }

    /** Specialties of the accounts emp_id (and its team) calls on. */
    static JsonObject specialtiesByEmp(Store s, Req r) {
        JsonArray list = new JsonArray();
        for (String id : specialtyIds(AccountApi.visibleAccounts(s, r.str("emp_id")))) {
            JsonObject sp = s.find("specialties", "specialty_id", id);
            list.add(Json.obj("id", id, "name", Json.str(sp, "name"), "description", Json.str(sp, "description")));
        }
        JsonObject o = Reply.ok("Done");
        o.add("specialties", list);
        return o;
    }

    static Set<String> specialtyIds(List<JsonObject> accounts) {
        Set<String> ids = new TreeSet<>((a, b) -> Integer.compare(Integer.parseInt(a), Integer.parseInt(b)));
        for (JsonObject a : accounts) {
            ids.add(Json.str(a, "specialty_id"));
        }
        return ids;
    }
}
