// Stand-in for the app's backend server (test code only, never part of the app): reply envelopes.
package com.mivedex.stub;

import com.google.gson.JsonObject;

/**
 * Every reply carries the union of the three envelopes the app reads (api.md §0.2): nested
 * response.response_code/message, flat response_code/response_desc, and a top-level message.
 * Data keys are added to the returned object.
 */
final class Reply {
    static final String OK = "0";
    static final String FAILED = "1";
    static final String ERROR = "-1";

    private Reply() {
    }

    static JsonObject ok(String message) {
        return of(OK, message);
    }

    static JsonObject fail(String message) {
        return of(FAILED, message);
    }

    static JsonObject of(String code, String message) {
        JsonObject o = new JsonObject();
        o.add("response", Json.obj("response_code", code, "message", message));
        o.addProperty("response_code", code);
        o.addProperty("response_desc", message);
        o.addProperty("message", message);
        return o;
    }
}
