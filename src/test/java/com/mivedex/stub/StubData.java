package com.mivedex.stub;

import com.google.gson.JsonObject;
import java.util.List;

/** Lets a test set up or read the stand-in's store directly (test code only). */
public final class StubData {
    private StubData() {
    }

    public static List<JsonObject> rows(String table) {
        return StubServer.store().rows(table);
    }

    public static void insert(String table, JsonObject row) {
        StubServer.store().insert(table, row);
    }

    public static void delete(String table, String key, String id) {
        StubServer.store().delete(table, key, id);
    }
}
