// Stand-in for the app's backend server (test code only, never part of the app): competitive, account and market intelligence.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;

/**
 * api.md §9 (except getNumberOfCases, see CiCases): the pickers, and list with filters, details,
 * add, update and delete of the three case families, plus the media upload of AddImageCompetitor.
 * A case is the creator's (emp_id) and the assignee's (assign_to); managers above them see it in
 * the report lists. Only the assignee may change status and note.
 */
final class CiApi {
    /** One case family: its table, the media CaseType the app sends, and how a list item looks. */
    private enum Family {
        COMPETITOR("competitor_cases", "1", CiCases::competitorItem),
        ACCOUNT("account_cases", "2", CiCases::accountItem),
        MARKET("market_cases", "3", CiCases::marketItem);

        final String table;
        final String caseType;
        final BiFunction<Store, JsonObject, JsonObject> item;

        Family(String table, String caseType, BiFunction<Store, JsonObject, JsonObject> item) {
            this.table = table;
            this.caseType = caseType;
            this.item = item;
        }
    }

    private CiApi() {
    }

    static void routes() {
        StubServer.post("/rest/Competitor/getcompetitive_intelligence_status", CiApi::statuses);
        StubServer.post("/rest/Competitor/getAllEmployee", CiApi::assignees);
        StubServer.post("/rest/Competitor/getCompetitorIntelligenceCategory", (s, r) -> categories(s, "competitor"));
        StubServer.post("/rest/Competitor/getMakertIntelligenceCategory", (s, r) -> categories(s, "market"));
        StubServer.post("/rest/Competitor/ReadOrganizationType", CiApi::organizationTypes);
        StubServer.post("/rest/Competitor/getOrganization", CiApi::organizations);
        StubServer.post("/rest/Competitor/ReadBrandList", CiApi::allBrands);
        StubServer.post("/rest/Competitor/getEmployeeBrandList", CiApi::employeeBrands);

        StubServer.post("/rest/Competitor/getCompetitorIntelligence",
                (s, r) -> list(s, r, Family.COMPETITOR, false, "Competitor_Intelligence"));
        StubServer.post("/rest/Competitor/getReportCompetitorIntelligence",
                (s, r) -> list(s, r, Family.COMPETITOR, true, "Competitor_Intelligence"));
        StubServer.post("/rest/Competitor/getCompetitorIntelligenceDetails",
                (s, r) -> details(s, r, Family.COMPETITOR, "getCompetitorIntelligenceDetails"));
        StubServer.post("/rest/Competitor/AddCompetitorIntelligence", (s, r) -> save(s, r, Family.COMPETITOR, false));
        StubServer.post("/rest/Competitor/updateCompetitorIntelligence", (s, r) -> save(s, r, Family.COMPETITOR, true));
        StubServer.post("/rest/Competitor/deleteCompetitorIntelligence", (s, r) -> delete(s, r, Family.COMPETITOR));

        StubServer.post("/rest/Competitor/getAccountCompetitorIntelligence",
                (s, r) -> list(s, r, Family.ACCOUNT, false, "Competitor_Intelligence"));
        StubServer.post("/rest/Competitor/getAccountCompetitorIntelligenceReport",
                (s, r) -> list(s, r, Family.ACCOUNT, true, "Competitor_Intelligence"));
        StubServer.post("/rest/Competitor/getAccountIntelligenceDetails",
                (s, r) -> details(s, r, Family.ACCOUNT, "getAccountIntelligenceDetails"));
        StubServer.post("/rest/Competitor/AddAccountCompetitorIntelligence", (s, r) -> save(s, r, Family.ACCOUNT, false));
        StubServer.post("/rest/Competitor/updateAccountIntelligence", (s, r) -> save(s, r, Family.ACCOUNT, true));
        StubServer.post("/rest/Competitor/deleteAccountIntelligence", (s, r) -> delete(s, r, Family.ACCOUNT));

        StubServer.post("/rest/Competitor/getMarketIntelligence",
                (s, r) -> list(s, r, Family.MARKET, false, "Market_Intelligence"));
        StubServer.post("/rest/Competitor/getMarketIntelligenceReport",
                (s, r) -> list(s, r, Family.MARKET, true, "market_Intelligence"));
        StubServer.post("/rest/Competitor/getMarketIntelligenceDetails",
                (s, r) -> details(s, r, Family.MARKET, "Market_Intelligence"));
        StubServer.post("/rest/Competitor/AddMarketIntelligence", (s, r) -> save(s, r, Family.MARKET, false));
        StubServer.post("/rest/Competitor/updateMarketIntelligence", (s, r) -> save(s, r, Family.MARKET, true));
        StubServer.post("/rest/Competitor/deleteMarketIntelligence", (s, r) -> delete(s, r, Family.MARKET));

        StubServer.post("/rest/Competitor/addMedia", CiApi::addMedia);
    }

    // ---- pickers ----------------------------------------------------------------------------

    static JsonObject statuses(Store s, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject st : s.rows("ci_statuses")) {
            list.add(Json.obj("competitive_intelligence_status_id", Json.str(st, "status_id"),
                    "status_name", Json.str(st, "name"), "status_color", Json.str(st, "color")));
        }
        return reply("competitive_intelligence_status_List", list);
    }

    /** Who emp may assign a case to: itself, its managers and its team. */
    static List<String> assignable(Store s, String emp) {
        List<String> out = new ArrayList<>();
        if (s.employee(emp) != null) {
            out.add(emp);
            out.addAll(s.managers(emp));
            out.addAll(s.subordinates(emp));
        }
        return out;
    }

    static JsonObject assignees(Store s, Req r) {
        JsonArray list = new JsonArray();
        for (String id : assignable(s, r.str("emp_id"))) {
            list.add(Json.obj("emp_id", id, "employee_name", s.fullName(id)));
        }
        return reply("Employee_List", list);
    }

    static JsonObject categories(Store s, String family) {
        JsonArray list = new JsonArray();
        for (JsonObject c : s.rows("ci_categories")) {
            if (family.equals(Json.str(c, "family"))) {
                list.add(Json.obj("category_id", Json.str(c, "category_id"), "category_name", Json.str(c, "name")));
            }
        }
        return reply("category_list", list);
    }

    static JsonObject organizationTypes(Store s, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject t : s.rows("organization_types")) {
            list.add(Json.obj("org_type_id", Json.str(t, "org_type_id"), "org_type_name_en", Json.str(t, "name"),
                    "organization_type_status", Json.str(t, "status")));
        }
        return reply("Organization_Type", list);
    }

    /** Organizations of org_type_id in the minibricks of emp_id and its team. */
    static JsonObject organizations(Store s, Req r) {
        String type = r.str("org_type_id");
        List<String> minibricks = s.union(s.scope(r.str("emp_id")), "minibrick_ids");
        JsonArray list = new JsonArray();
        for (JsonObject g : s.rows("organizations")) {
            String mb = Json.str(g, "minibrick_id");
            if (type.equals(Json.str(g, "org_type_id")) && minibricks.contains(mb)) {
                list.add(Json.obj("org_type_id", type,
                        "org_type_name", s.lookup("organization_types", "org_type_id", type, "name"),
                        "organization_status", Json.str(g, "status"), "org_id", Json.str(g, "org_id"),
                        "org_name", Json.str(g, "name"), "org_name_ar", Json.str(g, "name_ar"),
                        "org_description", Json.str(g, "description"), "minibrick_id", mb,
                        "minibrick_name", s.lookup("minibricks", "minibrick_id", mb, "name")));
            }
        }
        return reply("Organization", list);
    }

    static JsonObject allBrands(Store s, Req r) {
        return reply("Brand_List", ReportLookupApi.brandRows(s,
                s.rows("brands").stream().map(b -> Json.str(b, "brand_id")).toList()));
    }

    static JsonObject employeeBrands(Store s, Req r) {
        return reply("Brand_List", ReportLookupApi.brandRows(s, s.union(s.scope(r.str("emp_id")), "brand_ids")));
    }

    // ---- cases ------------------------------------------------------------------------------

    /** Whether emp may see the case: it or someone under it created it or has it. */
    private static boolean visible(Store s, String emp, JsonObject c) {
        List<String> scope = s.scope(emp);
        return scope.contains(Json.str(c, "emp_id")) || scope.contains(Json.str(c, "assign_to"));
    }

    /**
     * emp's own cases (created or assigned), or for a report those of emp's whole team, created
     * from from_date to to_date, filtered by the family's lists; newest first.
     */
    static JsonObject list(Store s, Req r, Family f, boolean report, String key) {
        String emp = r.str("emp_id");
        LocalDate from = Dates.day(r.filter("from_date"));
        LocalDate to = Dates.day(r.filter("to_date"));
        List<String> statuses = r.ids("status_list");
        List<String> brands = r.ids("brand_list");
        List<String> categories = r.ids("category_list");
        List<String> orgTypes = r.ids("org_list");
        String competitorBrand = r.str("competitor_brand").toLowerCase();
        String competitorCompany = r.str("competitor_company").toLowerCase();
        JsonArray list = new JsonArray();
        s.rows(f.table).stream()
                .filter(c -> report ? visible(s, emp, c)
                        : emp.equals(Json.str(c, "emp_id")) || emp.equals(Json.str(c, "assign_to")))
                .filter(c -> from == null || !Dates.day(Json.str(c, "creation_date")).isBefore(from))
                .filter(c -> to == null || !Dates.day(Json.str(c, "creation_date")).isAfter(to))
                .filter(c -> statuses.isEmpty() || statuses.contains(Json.str(c, "status_id")))
                .filter(c -> f != Family.COMPETITOR || brands.isEmpty() || brands.contains(Json.str(c, "brand_id")))
                .filter(c -> f == Family.ACCOUNT || categories.isEmpty() || categories.contains(Json.str(c, "category_id")))
                .filter(c -> f != Family.ACCOUNT || orgTypes.isEmpty() || orgTypes.contains(Json.str(c, "org_type_id")))
                .filter(c -> f != Family.COMPETITOR
                        || Json.str(c, "competitor_brand").toLowerCase().contains(competitorBrand)
                        && Json.str(c, "competitor_company").toLowerCase().contains(competitorCompany))
                .sorted(Comparator.comparing((JsonObject c) -> Dates.parse(Json.str(c, "creation_date"))).reversed())
                .forEach(c -> list.add(f.item.apply(s, c)));
        JsonObject o = Reply.ok("Done");
        o.addProperty("NumOfCases", String.valueOf(list.size()));
        o.add(key, list);
        return o;
    }

    /** One case with its note and the URLs of its pictures and videos. */
    static JsonObject details(Store s, Req r, Family f, String key) {
        JsonObject c = s.find(f.table, "case_id", r.str("case_id"));
        if (c == null || !visible(s, r.str("emp_id"), c)) {
            return Reply.fail("Case not found");
        }
        JsonObject d = f.item.apply(s, c);
        d.addProperty("note", Json.str(c, "note"));
        d.add("picture_list", mediaList(c, "pictures"));
        d.add("video_list", mediaList(c, "videos"));
        JsonObject o = Reply.ok("Done");
        o.add(key, d);
        return o;
    }

    private static JsonArray mediaList(JsonObject c, String column) {
        JsonArray list = new JsonArray();
        for (JsonObject m : Json.objects(c, column)) {
            list.add(Json.obj("media_id", Json.str(m, "media_id"), "media_name", EdetailingApi.mediaUrl(Json.str(m, "media_name"))));
        }
        return list;
    }

    /**
     * A new case (its id comes back as a top-level case_id, which makes the app offer the media
     * upload), or the changes to case_id (no case_id in the reply).
     */
    static JsonObject save(Store s, Req r, Family f, boolean update) {
        String emp = r.str("emp_id");
        if (s.employee(emp) == null) {
            return Reply.fail("Unknown employee");
        }
        JsonObject c = update ? s.find(f.table, "case_id", r.str("case_id")) : new JsonObject();
        if (update) {
            if (c == null || !visible(s, emp, c)) {
                return Reply.fail("Case not found");
            }
            String status = r.str("status_id");
            if (s.find("ci_statuses", "status_id", status) == null) {
                return Reply.fail("Please choose the status");
            }
            boolean statusOrNoteChanged = !status.equals(Json.str(c, "status_id"))
                    || !r.raw("note").equals(Json.str(c, "note"));
            if (statusOrNoteChanged && !emp.equals(Json.str(c, "assign_to"))) {
                return Reply.fail("Only the assigned employee can change the status or the note");
            }
        }
        String assignee = r.str("assign_to");
        if (!assignable(s, emp).contains(assignee) && !(update && assignee.equals(Json.str(c, "assign_to")))) {
            return Reply.fail("Please choose whom to assign the case to");
        }
        JsonObject fields = new JsonObject();
        String error = switch (f) {
            case COMPETITOR -> competitorFields(s, r, fields);
            case ACCOUNT -> accountFields(s, r, fields);
            case MARKET -> marketFields(s, r, fields);
        };
        if (error != null) {
            return Reply.fail(error);
        }
        fields.entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        c.addProperty("assign_to", assignee);
        if (update) {
            c.addProperty("status_id", r.str("status_id"));
            c.addProperty("note", r.raw("note"));
            return Reply.ok("Case updated successfully");
        }
        String id = s.nextId(f.table, "case_id");
        c.addProperty("case_id", id);
        c.addProperty("emp_id", emp);
        c.addProperty("status_id", Json.str(s.rows("ci_statuses").get(0), "status_id"));
        c.addProperty("creation_date", Dates.now().format(Dates.SPACED));
        c.addProperty("note", "");
        c.add("pictures", new JsonArray());
        c.add("videos", new JsonArray());
        s.insert(f.table, c);
        JsonObject o = Reply.ok("Case added successfully");
        o.addProperty("case_id", id);
        return o;
    }

    private static String competitorFields(Store s, Req r, JsonObject c) {
        if (s.find("brands", "brand_id", r.str("brand_id")) == null) {
            return "Please choose the brand";
        }
        if (!"competitor".equals(s.lookup("ci_categories", "category_id", r.str("category_id"), "family"))) {
            return "Please choose the category";
        }
        if (r.str("case_brief").isEmpty()) {
            return "Please enter the case brief";
        }
        c.addProperty("brand_id", r.str("brand_id"));
        c.addProperty("competitor_brand", r.raw("competitor_brand"));
        c.addProperty("competitor_company", r.raw("competitor_company"));
        c.addProperty("category_id", r.str("category_id"));
        c.addProperty("case_brief", r.raw("case_brief"));
        return null;
    }

    private static String accountFields(Store s, Req r, JsonObject c) {
        String type = r.str("org_type_id");
        JsonObject org = s.find("organizations", "org_id", r.str("org_id"));
        if (s.find("organization_types", "org_type_id", type) == null) {
            return "Please choose the account type";
        }
        if (org == null && r.str("org_name_other").isEmpty() || org != null && !type.equals(Json.str(org, "org_type_id"))) {
            return "Please choose the account";
        }
        if (r.str("case_brief").isEmpty()) {
            return "Please enter the case brief";
        }
        c.addProperty("org_type_id", type);
        c.addProperty("org_id", org == null ? "" : Json.str(org, "org_id"));
        c.addProperty("org_name_other", r.raw("org_name_other"));
        c.addProperty("minibrick_id", org == null ? r.str("minibrick_id") : Json.str(org, "minibrick_id"));
        c.addProperty("minibrick_name_other", r.raw("minibrick_name_other"));
        c.addProperty("case_brief", r.raw("case_brief"));
        return null;
    }

    private static String marketFields(Store s, Req r, JsonObject c) {
        if (!"market".equals(s.lookup("ci_categories", "category_id", r.str("category_id"), "family"))) {
            return "Please choose the category";
        }
        if (r.str("title").isEmpty()) {
            return "Please enter the title";
        }
        c.addProperty("title", r.raw("title"));
        c.addProperty("category_id", r.str("category_id"));
        c.addProperty("case_box", r.raw("case_box"));
        c.addProperty("company_member", r.raw("company_member"));
        return null;
    }

    /** The creator, or a manager above it, deletes case_id. */
    static JsonObject delete(Store s, Req r, Family f) {
        JsonObject c = s.find(f.table, "case_id", r.str("case_id"));
        if (c == null || !s.scope(r.str("emp_id")).contains(Json.str(c, "emp_id"))) {
            return Reply.fail("Only the creator of the case can delete it");
        }
        s.delete(f.table, "case_id", Json.str(c, "case_id"));
        return Reply.ok("Case deleted successfully");
    }

    /**
     * AddImageCompetitor: {case_id, case_type "1"/"2"/"3", emp_id, media_type "picture"/"video",
     * file_name, media (base64)}. The file is kept on the case (pictures or videos); the reply
     * carries its media_id and media_name (URL).
     */
    static JsonObject addMedia(Store s, Req r) {
        Family f = null;
        for (Family x : Family.values()) {
            if (x.caseType.equals(r.str("case_type"))) {
                f = x;
            }
        }
        JsonObject c = f == null ? null : s.find(f.table, "case_id", r.str("case_id"));
        if (c == null || !visible(s, r.str("emp_id"), c)) {
            return Reply.fail("Case not found");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(r.str("media"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return Reply.fail("The file is empty");
        }
        String column = "video".equals(r.str("media_type")) ? "videos" : "pictures";
        long max = 0;
        for (Family x : Family.values()) {
            for (JsonObject k : s.rows(x.table)) {
                for (String col : List.of("pictures", "videos")) {
                    for (JsonObject m : Json.objects(k, col)) {
                        max = Math.max(max, Long.parseLong(Json.str(m, "media_id")));
                    }
                }
            }
        }
        String id = String.valueOf(max + 1);
        String name = "ci/" + f.caseType + "_" + Json.str(c, "case_id") + "_" + id + "_"
                + r.str("file_name").replaceAll("[^A-Za-z0-9._-]", "_");
        if (!c.has(column) || !c.get(column).isJsonArray()) {
            c.add(column, new JsonArray());
        }
        c.getAsJsonArray(column).add(Json.obj("media_id", id, "media_name", name,
                "data", Base64.getEncoder().encodeToString(bytes)));
        JsonObject o = Reply.ok("File uploaded successfully");
        o.addProperty("media_id", id);
        o.addProperty("media_name", EdetailingApi.mediaUrl(name));
        return o;
    }

    private static JsonObject reply(String key, JsonArray list) {
        JsonObject o = Reply.ok("Done");
        o.add(key, list);
        return o;
    }
}
