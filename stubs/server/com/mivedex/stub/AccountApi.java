// Stand-in for the app's backend server (test code only, never part of the app): accounts (doctors).
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

/** api.md §3: primaryAccounts and accountDetails, with the account object every area uses. */
final class AccountApi {
    private AccountApi() {
    }

    static void routes() {
        StubServer.post("/rest/account/primaryAccounts", AccountApi::primaryAccounts);
        StubServer.post("/rest/account/accountDetails", AccountApi::accountDetails);
    }

    /** Accounts assigned to emp or to anyone under emp. */
    static List<JsonObject> visibleAccounts(Store s, String emp) {
        List<String> scope = s.scope(emp);
        return s.rows("accounts").stream()
                .filter(a -> Json.strings(a, "emp_ids").stream().anyMatch(scope::contains))
                .toList();
    }

    /**
     * The rep's accounts, filtered by specialty, segment ("0" = all), minibricks of the account's
     * organizations (location_list) and a part of the name (account_name).
     */
    static JsonObject primaryAccounts(Store s, Req r) {
        String emp = r.str("emp_id");
        String specialty = r.filter("specialty", "0");
        String segment = r.filter("segment", "0");
        List<String> locations = r.ids("location_list");
        String name = r.raw("account_name").trim().toLowerCase();
        JsonArray accounts = new JsonArray();
        for (JsonObject a : visibleAccounts(s, emp)) {
            JsonObject out = account(s, a, emp);
            if (specialty != null && !specialty.equals(Json.str(a, "specialty_id"))) {
                continue;
            }
            if (segment != null && Json.objects(out, "brands").stream()
                    .noneMatch(b -> segment.equals(Json.str(b, "segmentId")))) {
                continue;
            }
            if (!locations.isEmpty() && Json.objects(out, "organizationsList").stream()
                    .noneMatch(o -> locations.contains(Json.str(o, "minibricks_id")))) {
                continue;
            }
            String first = Json.str(a, "first_name").toLowerCase();
            String last = Json.str(a, "last_name").toLowerCase();
            if (!name.isEmpty() && !first.contains(name) && !last.contains(name) && !(first + " " + last).contains(name)) {
                continue;
            }
            accounts.add(out);
        }
        JsonArray segments = new JsonArray();
        segments.add(Json.obj("id", "0", "name", "All"));
        for (JsonObject g : s.rows("segments")) {
            segments.add(Json.obj("id", Json.str(g, "segment_id"), "name", Json.str(g, "name")));
        }
        JsonArray minibricks = new JsonArray();
        minibricks.add(Json.obj("id", "0", "name", "All"));
        for (String id : s.union(s.scope(emp), "minibrick_ids")) {
            minibricks.add(Json.obj("id", id, "name", s.lookup("minibricks", "minibrick_id", id, "name")));
        }
        JsonObject o = Reply.ok("Done");
        o.add("accounts", accounts);
        o.add("segments", segments);
        o.add("locations", minibricks);
        return o;
    }

    static JsonObject accountDetails(Store s, Req r) {
        JsonObject a = s.find("accounts", "account_id", r.str("account_id"));
        if (a == null) {
            return Reply.fail("Account not found");
        }
        JsonObject o = Reply.ok("Done");
        o.add("account", account(s, a, r.str("emp_id")));
        return o;
    }

    /** The account object (api.md §3): its organizations and the brands emp's team promotes to it. */
    static JsonObject account(Store s, JsonObject a, String emp) {
        String specialty = Json.str(a, "specialty_id");
        JsonObject o = Json.obj("account_id", Json.str(a, "account_id"), "first_name", Json.str(a, "first_name"),
                "last_name", Json.str(a, "last_name"), "account_code", Json.str(a, "account_code"),
                "specialities_id", specialty, "specialty_name", s.lookup("specialties", "specialty_id", specialty, "name"),
                "profile_id", Json.str(a, "profile_id"),
                "profile_name", s.lookup("profiles", "profile_id", Json.str(a, "profile_id"), "name"),
                "key_opinion", Json.bool(a, "key_opinion"), "ss_id", Json.str(a, "ss_id"),
                "ss_name", s.lookup("social_styles", "ss_id", Json.str(a, "ss_id"), "name"),
                "landline", Json.str(a, "landline"), "mobile", Json.str(a, "mobile"), "email", Json.str(a, "email"),
                "best_time_visit", Json.str(a, "best_time_visit"), "note", Json.str(a, "note"),
                "comment", Json.str(a, "comment"));
        JsonArray orgs = new JsonArray();
        for (String orgId : Json.strings(a, "org_ids")) {
            orgs.add(organization(s, orgId));
        }
        o.add("organizationsList", orgs);
        List<String> teamBrands = s.union(s.scope(emp), "brand_ids");
        JsonArray brands = new JsonArray();
        for (JsonObject b : Json.objects(a, "brands")) {
            String brandId = Json.str(b, "brand_id");
            if (!teamBrands.isEmpty() && !teamBrands.contains(brandId)) {
                continue;
            }
            String segmentName = s.lookup("segments", "segment_id", Json.str(b, "segment_id"), "name");
            brands.add(Json.obj("brand_id", brandId, "name", s.lookup("brands", "brand_id", brandId, "name"),
                    "segmentId", Json.str(b, "segment_id"), "segmentName", segmentName, "segment", segmentName,
                    "target_frequency", Json.str(b, "target_frequency"), "key_opinion", Json.str(b, "key_opinion")));
        }
        o.add("brands", brands);
        return o;
    }

    /** One entry of organizationsList. */
    static JsonObject organization(Store s, String orgId) {
        JsonObject org = s.find("organizations", "org_id", orgId);
        JsonObject mb = s.find("minibricks", "minibrick_id", Json.str(org, "minibrick_id"));
        return Json.obj("id", orgId, "name", Json.str(org, "name"),
                "type_name", s.lookup("organization_types", "org_type_id", Json.str(org, "org_type_id"), "name"),
                "minibricks_id", Json.str(org, "minibrick_id"), "minibricks", Json.str(mb, "name"),
                "bricks", Json.str(mb, "brick"), "city", Json.str(mb, "city"), "country", Json.str(mb, "country"));
    }
}
