// Stand-in for the app's backend server (test code only, never part of the app): event management.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;

/**
 * api.md §11 and the event section screens (speakers, internal audience, cost). Table events:
 * one row per event with its lists; status_id 1 pending, 2 approved, 3 completed. People in an
 * event are accounts (account_id: doctors) or employees (emp_id: the company's own staff).
 */
final class EventApi {
    private EventApi() {
    }

    static void routes() {
        StubServer.post("/rest/EventMangment/readAllEvents", EventApi::allEvents);
        StubServer.post("/rest/EventMangment/readEventDetails", EventApi::eventDetails);
        StubServer.post("/rest/EventMangment/getApprovalHistory", EventApi::approvalHistory);
        StubServer.post("/rest/EventMangment/getAllAttendeesList", EventApi::attendees);
        StubServer.post("/rest/EventMangment/getEventAttachment", EventApi::attachments);
        StubServer.post("/rest/EventMangment/getEventSpeakers", EventApi::speakers);
        StubServer.post("/rest/EventMangment/getInternalAudience", EventApi::internalAudience);
        StubServer.post("/rest/EventMangment/getEventCost", EventApi::costs);
    }

    /** Events emp owns, its team owns, or emp attends. */
    static List<JsonObject> visible(Store s, String emp) {
        List<String> scope = s.scope(emp);
        return s.rows("events").stream()
                .filter(e -> scope.contains(Json.str(e, "owner_id")) || Json.objects(e, "attendees_internal").stream()
                        .anyMatch(a -> emp.equals(Json.str(a, "emp_id"))))
                .toList();
    }

    /** The visible events, latest start first, followed by their counts per status. */
    static JsonObject allEvents(Store s, Req r) {
        List<JsonObject> events = visible(s, r.str("empLoginId")).stream()
                .sorted(Comparator.comparing((JsonObject e) -> Dates.parse(Json.str(e, "eventStart"))).reversed())
                .toList();
        JsonArray list = new JsonArray();
        for (JsonObject e : events) {
            list.add(Json.obj("event_id", Json.str(e, "event_id"), "event_type_name_en", typeName(s, e),
                    "eventStart", Json.str(e, "eventStart"), "eventEnd", Json.str(e, "eventEnd"),
                    "event_title", Json.str(e, "event_title"), "status_id", Json.str(e, "status_id")));
        }
        list.add(Json.obj("pending", count(events, "1"), "approved", count(events, "2"), "completed", count(events, "3")));
        JsonObject o = Reply.ok("Done");
        o.add("get_event_list", list);
        return o;
    }

    private static String count(List<JsonObject> events, String status) {
        return String.valueOf(events.stream().filter(e -> status.equals(Json.str(e, "status_id"))).count());
    }

    static JsonObject eventDetails(Store s, Req r) {
        JsonObject e = event(s, r);
        if (e == null) {
            return Reply.fail("Event not found");
        }
        JsonArray brands = new JsonArray();
        for (String id : Json.strings(e, "brand_ids")) {
            brands.add(Json.obj("brandId", id, "brandNameEn", s.lookup("brands", "brand_id", id, "name")));
        }
        JsonObject d = Json.obj("event_id", Json.str(e, "event_id"), "event_title", Json.str(e, "event_title"),
                "status_id", Json.str(e, "status_id"),
                "status_name_en", s.lookup("event_statuses", "status_id", Json.str(e, "status_id"), "name"),
                "owner_id", Json.str(e, "owner_id"), "owner_name", s.fullName(Json.str(e, "owner_id")),
                "creation_date", Json.str(e, "creation_date"), "submition_date", Json.str(e, "submition_date"),
                "event_objective", Json.str(e, "event_objective"), "event_description", Json.str(e, "event_description"),
                "event_type_name_en", typeName(s, e), "venue", Json.str(e, "venue"),
                "eventStart", Json.str(e, "eventStart"), "eventEnd", Json.str(e, "eventEnd"), "brandList", brands);
        JsonObject o = Reply.ok("Done");
        o.add("get_event_list", d);
        return o;
    }

    static JsonObject approvalHistory(Store s, Req r) {
        JsonObject e = event(s, r);
        if (e == null) {
            return Reply.fail("Event not found");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : Json.objects(e, "approval_history")) {
            list.add(Json.obj("emp_name", s.fullName(Json.str(a, "emp_id")),
                    "approval_status_name", Json.str(a, "approval_status_name"),
                    "creation_date", Json.str(a, "creation_date"), "comment", Json.str(a, "comment")));
        }
        return reply("Approval_history", list);
    }

    static JsonObject attendees(Store s, Req r) {
        JsonObject e = event(s, r);
        if (e == null) {
            return Reply.fail("Event not found");
        }
        JsonArray external = new JsonArray();
        for (JsonObject a : Json.objects(e, "attendees_external")) {
            JsonObject acc = s.find("accounts", "account_id", Json.str(a, "account_id"));
            external.add(Json.obj("attendee_id", Json.str(a, "attendee_id"), "attendeeName", accountName(acc),
                    "attendeeSpecialty", specialty(s, acc), "attendeeOrg", Json.str(firstOrg(s, acc), "name")));
        }
        JsonArray internal = new JsonArray();
        for (JsonObject a : Json.objects(e, "attendees_internal")) {
            JsonObject emp = s.employee(Json.str(a, "emp_id"));
            internal.add(Json.obj("attendee_id", Json.str(a, "attendee_id"), "attendeeName", s.fullName(Json.str(a, "emp_id")),
                    "attendeeSpecialty", Json.str(emp, "title"), "attendeeOrg", homeMinibrickName(s, emp)));
        }
        JsonObject o = reply("read_attendees_external_list", external);
        o.add("read_attendees_Internal_list", internal);
        return o;
    }

    static JsonObject attachments(Store s, Req r) {
        JsonObject e = event(s, r);
        if (e == null) {
            return Reply.fail("Event not found");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : Json.objects(e, "attachments")) {
            list.add(Json.obj("attachment_name", Json.str(a, "attachment_name"), "description", Json.str(a, "description")));
        }
        return reply("EventAttachmentList", list);
    }

    /** Speakers from the company (emp_id) and doctors (account_id), with what each is paid. */
    static JsonObject speakers(Store s, Req r) {
        JsonObject e = event(s, r);
        if (e == null) {
            return Reply.fail("Event not found");
        }
        JsonArray internal = new JsonArray();
        JsonArray external = new JsonArray();
        for (JsonObject sp : Json.objects(e, "speakers")) {
            if (!Json.str(sp, "emp_id").isEmpty()) {
                JsonObject emp = s.employee(Json.str(sp, "emp_id"));
                internal.add(speaker(sp, s.fullName(Json.str(sp, "emp_id")), homeMinibrickName(s, emp), Json.str(emp, "title")));
            } else {
                JsonObject acc = s.find("accounts", "account_id", Json.str(sp, "account_id"));
                external.add(speaker(sp, accountName(acc), Json.str(firstOrg(s, acc), "name"), specialty(s, acc)));
            }
        }
        JsonObject o = reply("speakers_internal_list", internal);
        o.add("speakers_external_list", external);
        return o;
    }

    private static JsonObject speaker(JsonObject sp, String name, String org, String specialty) {
        return Json.obj("speaker_id", Json.str(sp, "speaker_id"), "speakers", name, "speaker_org", org,
                "speaker_specialty", specialty, "speaker_topic", Json.str(sp, "topic"),
                "speaker_payment", Json.str(sp, "payment"));
    }

    /** The company's own people attending (attendees_internal), with title and home territory. */
    static JsonObject internalAudience(Store s, Req r) {
        JsonObject e = event(s, r);
        if (e == null) {
            return Reply.fail("Event not found");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : Json.objects(e, "attendees_internal")) {
            JsonObject emp = s.employee(Json.str(a, "emp_id"));
            list.add(Json.obj("attendee_id", Json.str(a, "attendee_id"), "attendeeName", s.fullName(Json.str(a, "emp_id")),
                    "attendeeSpecialty", Json.str(emp, "title"), "attendeeOrgId", Json.str(emp, "home_minibrick_id"),
                    "attendeeOrgName", homeMinibrickName(s, emp)));
        }
        return reply("internal_audience_list", list);
    }

    /** The budget (kind planned) and what was spent (kind actual). */
    static JsonObject costs(Store s, Req r) {
        JsonObject e = event(s, r);
        if (e == null) {
            return Reply.fail("Event not found");
        }
        JsonArray planned = new JsonArray();
        JsonArray actual = new JsonArray();
        for (JsonObject c : Json.objects(e, "costs")) {
            JsonObject item = Json.obj("cost_id", Json.str(c, "cost_id"), "item", Json.str(c, "item"), "price", Json.str(c, "price"));
            ("actual".equals(Json.str(c, "kind")) ? actual : planned).add(item);
        }
        JsonObject o = reply("cost_planned_list", planned);
        o.add("cost_actual_list", actual);
        return o;
    }

    /** The event of event_id if empLoginId may see it, else null (the reply is then a failure without lists). */
    private static JsonObject event(Store s, Req r) {
        String id = r.str("event_id");
        return visible(s, r.str("empLoginId")).stream()
                .filter(e -> id.equals(Json.str(e, "event_id"))).findFirst().orElse(null);
    }

    private static String typeName(Store s, JsonObject e) {
        return s.lookup("event_types", "event_type_id", Json.str(e, "event_type_id"), "name");
    }

    private static String accountName(JsonObject acc) {
        return acc == null ? "" : (Json.str(acc, "first_name") + " " + Json.str(acc, "last_name")).trim();
    }

    private static String specialty(Store s, JsonObject acc) {
        return s.lookup("specialties", "specialty_id", Json.str(acc, "specialty_id"), "name");
    }

    private static JsonObject firstOrg(Store s, JsonObject acc) {
        List<String> orgs = Json.strings(acc, "org_ids");
        return orgs.isEmpty() ? null : s.find("organizations", "org_id", orgs.get(0));
    }

    private static String homeMinibrickName(Store s, JsonObject emp) {
        return s.lookup("minibricks", "minibrick_id", Json.str(emp, "home_minibrick_id"), "name");
    }

    private static JsonObject reply(String key, JsonArray list) {
        JsonObject o = Reply.ok("Done");
        o.add(key, list);
        return o;
    }
}
