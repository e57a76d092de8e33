// Stand-in for the app's backend server (test code only, never part of the app): a request body.
package com.mivedex.stub;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The JSON body of one POST. Optional filters arrive absent, null, "" or as an "All" marker
 * (api.md §0.1); {@link #filter} folds those to null. Id arrays may hold numbers or numeric strings.
 */
final class Req {
    final JsonObject body;

    Req(JsonObject body) {
        this.body = body;
    }

    /** The value as text, trimmed; "" when absent or null. */
    String str(String key) {
        return Json.str(body, key).trim();
    }

    /** The value as text exactly as sent (free-text fields). */
    String raw(String key) {
        return Json.str(body, key);
    }

    boolean has(String key) {
        return body.has(key) && !body.get(key).isJsonNull();
    }

    /** The filter value, or null when absent, "", or one of the given "no filter" markers ("-1", "0", "All"). */
    String filter(String key, String... noFilter) {
        String v = str(key);
        if (v.isEmpty() || v.equalsIgnoreCase("null")) {
            return null;
        }
        for (String n : noFilter) {
            if (v.equalsIgnoreCase(n)) {
                return null;
            }
        }
        return v;
    }

    /** The ids of an array filter, without blanks and "All" entries; empty = no filter. */
    List<String> ids(String key) {
        List<String> out = new ArrayList<>();
        for (String s : Json.strings(body, key)) {
            s = s.trim();
            if (!s.isEmpty() && !s.equalsIgnoreCase("All")) {
                out.add(s.endsWith(".0") ? s.substring(0, s.length() - 2) : s);
            }
        }
        return out;
    }

    List<JsonObject> objects(String key) {
        return Json.objects(body, key);
    }

    /** The first non-empty value among the keys (the app names the same id differently per screen). */
    String first(String... keys) {
        for (String k : keys) {
            String v = str(k);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }
}
