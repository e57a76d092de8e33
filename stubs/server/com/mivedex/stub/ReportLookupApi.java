// Stand-in for the app's backend server (test code only, never part of the app): report filter lookups.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

/** api.md §12: the pickers of the report and coaching screens. Only real rows; the app adds "All". */
final class ReportLookupApi {
    private ReportLookupApi() {
    }

    static void routes() {
        StubServer.post("/rest/report/readEmployees", ReportLookupApi::employees);
        StubServer.post("/rest/report/readBrands", ReportLookupApi::brands);
        StubServer.post("/rest/report/readPrimaryBrands", ReportLookupApi::primaryBrands);
        StubServer.post("/rest/report/readSegments", ReportLookupApi::segments);
        StubServer.post("/rest/report/readSpecialities", ReportLookupApi::specialities);
        StubServer.post("/rest/report/readMinibricks", ReportLookupApi::minibricks);
        StubServer.post("/rest/report/readMinibricksForEmployee", ReportLookupApi::minibricksForEmployee);
        StubServer.post("/rest/report/get_brand_strength_for_brand", ReportLookupApi::strengthsForBrand);
        StubServer.post("/rest/report/getPresentationsForBrand", ReportLookupApi::presentationsForBrand);
    }

    /** The login user and everyone under it. */
    static JsonObject employees(Store s, Req r) {
        JsonArray list = new JsonArray();
        for (String id : s.scope(r.str("emp_id"))) {
            list.add(Json.obj("emp_id", id, "employee_name", s.fullName(id)));
        }
        return reply("Read_Employees", list);
    }

    /** Brands promoted by emp_id or its team. */
    static JsonObject brands(Store s, Req r) {
        return reply("Read_Brands", brandRows(s, s.union(s.scope(r.str("emp_id")), "brand_ids")));
    }

    /** The primary (first-line) brands of emp_login_id or its team. */
    static JsonObject primaryBrands(Store s, Req r) {
        return reply("Read_Primary_Brands", brandRows(s, s.union(s.scope(r.str("emp_login_id")), "primary_brand_ids")));
    }

    static JsonArray brandRows(Store s, List<String> brandIds) {
        JsonArray list = new JsonArray();
        for (String id : brandIds) {
            list.add(Json.obj("brand_id", id, "brand_name_en", s.lookup("brands", "brand_id", id, "name")));
        }
        return list;
    }

    static JsonObject segments(Store s, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : s.rows("segments")) {
            list.add(Json.obj("segment_id", Json.str(g, "segment_id"), "segment_name_en", Json.str(g, "name")));
        }
        return reply("Read_Segments", list);
    }

    /** Specialties of the accounts emp_id (and team) call on, limited to accounts targeted for brand_id when sent. */
    static JsonObject specialities(Store s, Req r) {
        String brand = r.filter("brand_id");
        List<JsonObject> accounts = AccountApi.visibleAccounts(s, r.str("emp_id")).stream()
                .filter(a -> brand == null || Json.objects(a, "brands").stream()
                        .anyMatch(b -> brand.equals(Json.str(b, "brand_id"))))
                .toList();
        JsonArray list = new JsonArray();
        for (String id : EmployeeApi.specialtyIds(accounts)) {
            list.add(Json.obj("specialty_id", id, "Specialty_en", s.lookup("specialties", "specialty_id", id, "name")));
        }
        return reply("Read_Specialities", list);
    }

    /** Minibricks of emp_id and its team. */
    static JsonObject minibricks(Store s, Req r) {
        return reply("Read_Minibricks", minibrickRows(s, s.union(s.scope(r.str("emp_id")), "minibrick_ids")));
    }

    /** Minibricks assigned to empLoginId itself (the login user, or the rep chosen in coaching). */
    static JsonObject minibricksForEmployee(Store s, Req r) {
        return reply("Read_Minibricks", minibrickRows(s, Json.strings(s.employee(r.str("empLoginId")), "minibrick_ids")));
    }

    static JsonArray minibrickRows(Store s, List<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            list.add(Json.obj("minibrick_id", id, "minibrick_name_en", s.lookup("minibricks", "minibrick_id", id, "name")));
        }
        return list;
    }

    /** Sample packs (strengths) of brandId. */
    static JsonObject strengthsForBrand(Store s, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject st : Json.objects(s.find("brands", "brand_id", r.str("brandId")), "strengths")) {
            list.add(Json.obj("brandStrengthId", Json.str(st, "id"), "brandStrengthNameEn", Json.str(st, "name")));
        }
        return reply("strengths_for_brand", list);
    }

    static JsonObject presentationsForBrand(Store s, Req r) {
        String brand = r.str("brand_id");
        JsonArray list = new JsonArray();
        for (JsonObject p : s.rows("presentations")) {
            if (brand.isEmpty() || brand.equals(Json.str(p, "brand_id"))) {
                list.add(Json.obj("presentation_id", Json.str(p, "presentation_id"),
                        "presentation_name", Json.str(p, "presentation_name")));
            }
        }
        return reply("Presentation_depend_brand", list);
    }

    private static JsonObject reply(String key, JsonArray list) {
        JsonObject o = Reply.ok("Done");
        o.add(key, list);
        return o;
    }
}
