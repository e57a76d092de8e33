// Stand-in for the app's backend server (test code only, never part of the app): the data store.
package com.mivedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's data, held in memory: one JSON array of row objects per table (STORE.md lists the
 * tables and their keys), loaded from seed.json. Handlers read and change the rows in place; a
 * reload (StubServer.reset()) brings back the seed.
 */
final class Store {
    private final JsonObject data;

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load(Path seed) throws IOException {
        JsonElement tree = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        return new Store(resolve(tree).getAsJsonObject());
    }

    /** Replaces the relative seed dates ("today-3T10:30") by real ones. */
    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolve(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            String r = Dates.resolveSeed(s);
            return r.equals(s) ? e : new JsonPrimitive(r);
        }
        return e;
    }

    // ---- tables ---------------------------------------------------------------------------

    /** The rows of a table (created empty when the seed has none). */
    List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonArray table(String table) {
        if (!data.has(table)) {
            data.add(table, new JsonArray());
        }
        return data.getAsJsonArray(table);
    }

    /** The row whose key equals id, or null. */
    JsonObject find(String table, String key, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject r : rows(table)) {
            if (id.equals(Json.str(r, key))) {
                return r;
            }
        }
        return null;
    }

    /** The value of column in the row whose key equals id; "" when there is no such row. */
    String lookup(String table, String key, String id, String column) {
        return Json.str(find(table, key, id), column);
    }

    /** One more than the largest numeric id in the table's key column. */
    String nextId(String table, String key) {
        long max = 0;
        for (JsonObject r : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(Json.str(r, key)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids take no part in numbering
            }
        }
        return String.valueOf(max + 1);
    }

    void insert(String table, JsonObject row) {
        table(table).add(row);
    }

    boolean delete(String table, String key, String id) {
        JsonObject r = find(table, key, id);
        return r != null && table(table).remove(r);
    }

    /** A single settings object of the seed (not a table), e.g. "app_version". */
    JsonObject object(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ---- people -----------------------------------------------------------------------------

    JsonObject employee(String empId) {
        return find("employees", "emp_id", empId);
    }

    String fullName(String empId) {
        JsonObject e = employee(empId);
        return e == null ? "" : (Json.str(e, "first_name") + " " + Json.str(e, "last_name")).trim();
    }

    List<JsonObject> activeEmployees() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : rows("employees")) {
            if (Json.bool(e, "active")) {
                out.add(e);
            }
        }
        return out;
    }

    /** Everyone reporting to empId, directly or further down (not empId itself). */
    List<String> subordinates(String empId) {
        Set<String> out = new LinkedHashSet<>();
        List<String> level = List.of(empId);
        while (!level.isEmpty()) {
            List<String> next = new ArrayList<>();
            for (JsonObject e : activeEmployees()) {
                String id = Json.str(e, "emp_id");
                if (level.contains(Json.str(e, "manager_id")) && !id.equals(empId) && out.add(id)) {
                    next.add(id);
                }
            }
            level = next;
        }
        return new ArrayList<>(out);
    }

    /** empId followed by everyone under it: whose data empId may see. */
    List<String> scope(String empId) {
        List<String> out = new ArrayList<>();
        if (employee(empId) != null) {
            out.add(empId);
        }
        out.addAll(subordinates(empId));
        return out;
    }

    /** empId's managers, nearest first. */
    List<String> managers(String empId) {
        List<String> out = new ArrayList<>();
        String m = Json.str(employee(empId), "manager_id");
        while (!m.isEmpty() && !out.contains(m) && employee(m) != null) {
            out.add(m);
            m = Json.str(employee(m), "manager_id");
        }
        return out;
    }

    /** The union of a list column (e.g. "brand_ids") over the given employees, in first-seen order. */
    List<String> union(List<String> empIds, String column) {
        Set<String> out = new LinkedHashSet<>();
        for (String id : empIds) {
            out.addAll(Json.strings(employee(id), column));
        }
        return new ArrayList<>(out);
    }
}
