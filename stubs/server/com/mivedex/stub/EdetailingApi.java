// Stand-in for the app's backend server (test code only, never part of the app): e-detailing presentations.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

/**
 * api.md §10: presentations of the user's brands (table presentations: topics → slides), the
 * detailing sessions opened when a presentation is shown to accounts (edetailing_sessions), the
 * doctors' feedback per slide (slide_feedback) and the time shown (session duration, seconds).
 */
final class EdetailingApi {
    /** Where the app loads media files (slides, case pictures and videos) from. */
    static final String MEDIA_URL = "http://api.example:" + StubServer.PORT + "/Mivedex/media/";

    private EdetailingApi() {
    }

    static void routes() {
        StubServer.post("/rest/E_detailingService/getPresentation", EdetailingApi::presentations);
        StubServer.post("/rest/E_detailingService/getPresentationDetails", EdetailingApi::presentationDetails);
        StubServer.post("/rest/E_detailingService/AddSlidFeedback", EdetailingApi::addSlideFeedback);
        StubServer.post("/rest/E_detailingService/AddPresentationDuration", EdetailingApi::addDuration);
    }

    /** The absolute URL of a stored media file name. */
    static String mediaUrl(String name) {
        return name.isEmpty() ? "" : MEDIA_URL + name;
    }

    /** Presentations of the brands emp_id (or its team) promotes, of those the chosen accounts are targeted for. */
    static List<JsonObject> presentationsFor(Store s, String emp, List<String> accountIds) {
        List<String> brands = s.union(s.scope(emp), "brand_ids");
        return s.rows("presentations").stream()
                .filter(p -> brands.contains(Json.str(p, "brand_id")))
                .filter(p -> accountIds.isEmpty() || accountIds.stream().anyMatch(a -> Json.objects(
                        s.find("accounts", "account_id", a), "brands").stream()
                        .anyMatch(b -> Json.str(p, "brand_id").equals(Json.str(b, "brand_id")))))
                .toList();
    }

    static JsonObject presentations(Store s, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : presentationsFor(s, r.str("emp_id"), r.ids("account_list"))) {
            JsonObject item = head(s, p);
            JsonObject first = null;
            for (JsonObject t : Json.objects(p, "topics")) {
                for (JsonObject sl : Json.objects(t, "slides")) {
                    first = first == null ? slide(sl) : first;
                }
            }
            item.add("fristSlide", first);
            list.add(item);
        }
        JsonObject o = Reply.ok("Done");
        o.add("Presentation_list", list);
        return o;
    }

    /**
     * The topics and slides of presentation_id. When account_list is not empty the presentation
     * is being shown to those accounts: a session is opened and its session_id returned.
     */
    static JsonObject presentationDetails(Store s, Req r) {
        String emp = r.str("emp_id");
        String id = r.str("presentation_id");
        JsonObject p = presentationsFor(s, emp, List.of()).stream()
                .filter(x -> id.equals(Json.str(x, "presentation_id"))).findFirst().orElse(null);
        if (p == null) {
            return Reply.fail("Presentation not found");
        }
        JsonObject d = head(s, p);
        JsonArray topics = new JsonArray();
        for (JsonObject t : Json.objects(p, "topics")) {
            JsonArray slides = new JsonArray();
            Json.objects(t, "slides").forEach(sl -> slides.add(slide(sl)));
            topics.add(Json.obj("topic_id", Json.str(t, "topic_id"), "topic_name", Json.str(t, "topic_name"),
                    "slide_list", slides));
        }
        d.add("topic_list", topics);
        if (!Json.arr(r.body, "account_list").isEmpty()) {
            String session = s.nextId("edetailing_sessions", "session_id");
            s.insert("edetailing_sessions", Json.obj("session_id", session, "emp_id", emp, "presentation_id", id,
                    "account_ids", Json.textArray(r.ids("account_list")), "start_date", Dates.iso(Dates.now()),
                    "duration", "0"));
            d.addProperty("session_id", session);
        }
        JsonObject o = Reply.ok("Done");
        o.add("Presentation_details", d);
        return o;
    }

    /** The doctor's reaction to one slide of the session: "1" great, "0" ok, "-1" bad (a new one replaces the old). */
    static JsonObject addSlideFeedback(Store s, Req r) {
        JsonObject session = session(s, r);
        String slide = r.str("slide_id");
        String feedback = r.str("slide_feedback");
        if (session == null) {
            return Reply.fail("Session not found");
        }
        if (!slideIds(s.find("presentations", "presentation_id", Json.str(session, "presentation_id"))).contains(slide)) {
            return Reply.fail("Slide not found");
        }
        if (!List.of("1", "0", "-1").contains(feedback)) {
            return Reply.fail("Unknown feedback");
        }
        String sessionId = Json.str(session, "session_id");
        s.rows("slide_feedback").stream()
                .filter(f -> sessionId.equals(Json.str(f, "session_id")) && slide.equals(Json.str(f, "slide_id")))
                .findFirst()
                .ifPresentOrElse(f -> f.addProperty("slide_feedback", feedback),
                        () -> s.insert("slide_feedback", Json.obj("session_id", sessionId, "slide_id", slide,
                                "slide_feedback", feedback)));
        return Reply.ok("Feedback saved");
    }

    /** Adds the seconds of one run of the presentation to the session's time. */
    static JsonObject addDuration(Store s, Req r) {
        JsonObject session = session(s, r);
        long seconds;
        try {
            seconds = Long.parseLong(r.str("duration"));
        } catch (NumberFormatException e) {
            seconds = -1;
        }
        if (session == null) {
            return Reply.fail("Session not found");
        }
        if (seconds < 0) {
            return Reply.fail("Invalid duration");
        }
        long before = Json.str(session, "duration").isEmpty() ? 0 : Long.parseLong(Json.str(session, "duration"));
        session.addProperty("duration", String.valueOf(before + seconds));
        return Reply.ok("Presentation duration saved");
    }

    /** The session of the request, when it is emp_id's and of presentation_id. */
    private static JsonObject session(Store s, Req r) {
        JsonObject session = s.find("edetailing_sessions", "session_id", r.str("session_id"));
        return session != null && r.str("emp_id").equals(Json.str(session, "emp_id"))
                && r.str("presentation_id").equals(Json.str(session, "presentation_id")) ? session : null;
    }

    private static List<String> slideIds(JsonObject presentation) {
        return Json.objects(presentation, "topics").stream()
                .flatMap(t -> Json.objects(t, "slides").stream())
                .map(sl -> Json.str(sl, "slide_id"))
                .toList();
    }

    private static JsonObject head(Store s, JsonObject p) {
        String brand = Json.str(p, "brand_id");
        return Json.obj("presentation_id", Json.str(p, "presentation_id"),
                "presentation_name", Json.str(p, "presentation_name"), "brand_id", brand,
                "brand_name", s.lookup("brands", "brand_id", brand, "name"));
    }

    private static JsonObject slide(JsonObject sl) {
        return Json.obj("slide_id", Json.str(sl, "slide_id"), "media_name", mediaUrl(Json.str(sl, "media_name")));
    }
}
