// Stand-in for the app's backend server (test code only, never part of the app): intelligence cases as the app reads them.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

/**
 * The three case families (api.md §9.A competitor_cases, §9.B account_cases, §9.C market_cases) as
 * list items, and the home counters of open cases assigned to the user (§9.9 getNumberOfCases).
 * The CI screens' own endpoints belong in a CI area file and can reuse these item builders.
 */
final class CiCases {
    private CiCases() {
    }

    static void routes() {
        StubServer.post("/rest/Competitor/getNumberOfCases", CiCases::numberOfCases);
    }

    static JsonObject numberOfCases(Store s, Req r) {
        String emp = r.str("emp_id");
        JsonArray competitor = new JsonArray();
        openAssigned(s, "competitor_cases", emp).forEach(c -> competitor.add(competitorItem(s, c)));
        JsonArray account = new JsonArray();
        openAssigned(s, "account_cases", emp).forEach(c -> account.add(accountItem(s, c)));
        JsonArray market = new JsonArray();
        openAssigned(s, "market_cases", emp).forEach(c -> market.add(marketItem(s, c)));
        JsonObject o = Reply.ok("Done");
        o.add("cases_number", Json.obj(
                "num_of_account_intelligence_cases", String.valueOf(account.size()),
                "num_of_market_intelligence_cases", String.valueOf(market.size()),
                "num_of_competitor_intelligence_cases", String.valueOf(competitor.size())));
        o.add("get_Cases_number_Market_Intelligence_details", market);
        o.add("get_Cases_number_account_intelligence_details", account);
        o.add("get_Cases_number_Competitor_Intelligence_details", competitor);
        return o;
    }

    /** Cases of a family assigned to emp whose status is not a closed one. */
    static List<JsonObject> openAssigned(Store s, String table, String emp) {
        return s.rows(table).stream()
                .filter(c -> emp.equals(Json.str(c, "assign_to")))
                .filter(c -> !Json.bool(s.find("ci_statuses", "status_id", Json.str(c, "status_id")), "closed"))
                .toList();
    }

    /** Keys shared by the three families: who, when, status. */
    private static JsonObject common(Store s, JsonObject c) {
        JsonObject status = s.find("ci_statuses", "status_id", Json.str(c, "status_id"));
        return Json.obj("case_id", Json.str(c, "case_id"), "emp_id", Json.str(c, "emp_id"),
                "emp_name", s.fullName(Json.str(c, "emp_id")), "creation_date", Json.str(c, "creation_date"),
                "assign_to", Json.str(c, "assign_to"), "status_id", Json.str(c, "status_id"),
                "status_name", Json.str(status, "name"), "status_color", Json.str(status, "color"));
    }

    static JsonObject competitorItem(Store s, JsonObject c) {
        JsonObject o = common(s, c);
        o.addProperty("brand_id", Json.str(c, "brand_id"));
        o.addProperty("brand_name", s.lookup("brands", "brand_id", Json.str(c, "brand_id"), "name"));
        o.addProperty("competitor_brand", Json.str(c, "competitor_brand"));
        o.addProperty("competitor_company", Json.str(c, "competitor_company"));
        o.addProperty("category_id", Json.str(c, "category_id"));
        o.addProperty("category_name", s.lookup("ci_categories", "category_id", Json.str(c, "category_id"), "name"));
        o.addProperty("case_brief", Json.str(c, "case_brief"));
        return o;
    }

    static JsonObject accountItem(Store s, JsonObject c) {
        JsonObject o = common(s, c);
        String mb = Json.str(c, "minibrick_id");
        String mbName = s.lookup("minibricks", "minibrick_id", mb, "name");
        o.addProperty("org_type_id", Json.str(c, "org_type_id"));
        o.addProperty("org_type_name", s.lookup("organization_types", "org_type_id", Json.str(c, "org_type_id"), "name"));
        o.addProperty("org_id", Json.str(c, "org_id"));
        o.addProperty("org_name", s.lookup("organizations", "org_id", Json.str(c, "org_id"), "name"));
        o.addProperty("org_name_other", Json.str(c, "org_name_other"));
        o.addProperty("minibrick_id", mb);
        o.addProperty("minibrik_name", mbName.isEmpty() ? Json.str(c, "minibrick_name_other") : mbName);
        o.addProperty("minibrick_name_other", Json.str(c, "minibrick_name_other"));
        o.addProperty("case_brief", Json.str(c, "case_brief"));
        return o;
    }

    static JsonObject marketItem(Store s, JsonObject c) {
        JsonObject o = common(s, c);
        o.addProperty("title", Json.str(c, "title"));
        o.addProperty("category_id", Json.str(c, "category_id"));
        o.addProperty("category_name", s.lookup("ci_categories", "category_id", Json.str(c, "category_id"), "name"));
        o.addProperty("case_box", Json.str(c, "case_box"));
        o.addProperty("company_member", Json.str(c, "company_member"));
        return o;
    }
}
