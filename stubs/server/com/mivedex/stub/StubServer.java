// Stand-in for the app's backend server (test code only, never part of the app): the HTTP server.
package com.mivedex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * Listens on 127.0.0.1:8080 (the app reaches it as api.example:8080) and answers the app's POSTed
 * JSON. The route is the part of the path from "/rest/" on, so /Mivedex/rest/... and
 * /Mivedex_super/rest/mivedex_super_admin/... both work. Every reply is HTTP 200 with a JSON object
 * in the union envelope (Reply); an unknown path or a body that is not a JSON object gets
 * response_code "-1". A GET is a media file (MediaApi).
 *
 * Tests: StubServer.start() in @BeforeClass (idempotent), StubServer.reset() before each test.
 * Alone: main() (see STORE.md for the command).
 */
public final class StubServer {
    public static final int PORT = 8080;

    /** What one route does: computes the reply from the store and the request body. */
    interface Handler {
        JsonObject handle(Store store, Req req);
    }

    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

    static {
        // One line per API area; each area's routes() adds its paths with post(...).
        CommonApi.routes();
        EmployeeApi.routes();
        ReportLookupApi.routes();
        CiCases.routes();
        AccountApi.routes();
        CallApi.routes();
        TaskApi.routes();
        ReminderApi.routes();
        TotApi.routes();
        CoachingApi.routes();
        CiApi.routes();
        EdetailingApi.routes();
        EventApi.routes();
        LocationApi.routes();
        ReminderAddApi.routes();
        CalendarApi.routes();
        CallReportApi.routes();
        ActivityReportApi.routes();
        DropReportApi.routes();
        TotReportApi.routes();
        CoachingReportApi.routes();
        EdetailingReportApi.routes();
    }

    private static HttpServer server;
    private static Store store;

    private StubServer() {
    }

    /** Adds a route: path from "/rest/" on, e.g. "/rest/employee/login". */
    static void post(String path, Handler handler) {
        if (ROUTES.put(path, handler) != null) {
            throw new IllegalStateException("route added twice: " + path);
        }
    }

    /** Starts listening (once; later calls do nothing). Loads the seed if no store is held yet. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        if (store == null) {
            reset();
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
            s.createContext("/", StubServer::exchange);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException("stub server: cannot listen on 127.0.0.1:" + PORT, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The store the routes answer from (tests set up or read data through it). */
    static synchronized Store store() {
        return store;
    }

    /** Reloads the store from the seed file, dropping every change made since. */
    public static synchronized void reset() {
        Path seed = seedFile();
        try {
            store = Store.load(seed);
        } catch (IOException e) {
            throw new UncheckedIOException("stub server: cannot read " + seed, e);
        }
    }

    /** -Dstub.seed, else stubs/server/seed.json above the working directory or the compiled classes. */
    static Path seedFile() {
        String p = System.getProperty("stub.seed");
        if (p != null) {
            return Paths.get(p);
        }
        Path found = findUp(Paths.get(System.getProperty("user.dir")));
        if (found == null) {
            try {
                found = findUp(Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
            } catch (URISyntaxException | RuntimeException ignored) {
                // fall through to the error below
            }
        }
        if (found == null) {
            throw new IllegalStateException("stub server: stubs/server/seed.json not found (set -Dstub.seed)");
        }
        return found;
    }

    private static Path findUp(Path dir) {
        for (Path d = dir.toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(f)) {
                return f;
            }
        }
        return null;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            MediaApi.serve(ex);
            return;
        }
        JsonObject reply;
        try {
            reply = answer(ex.getRequestURI().getPath(), readBody(ex.getRequestBody()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.of(Reply.ERROR, "General error: " + e);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Routes one request; the reply is computed under the store's lock. */
    static JsonObject answer(String path, String text) {
        int at = path.indexOf("/rest/");
        Handler h = at < 0 ? null : ROUTES.get(path.substring(at));
        if (h == null) {
            System.err.println("stub server: unknown path " + path);
            return Reply.of(Reply.ERROR, "Unknown path " + path);
        }
        JsonObject body;
        try {
            JsonElement e = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            if (!e.isJsonObject()) {
                return Reply.of(Reply.ERROR, "Request body is not a JSON object");
            }
            body = e.getAsJsonObject();
        } catch (JsonParseException e) {
            return Reply.of(Reply.ERROR, "Request body is not JSON");
        }
        synchronized (StubServer.class) {
            return h.handle(store, new Req(body));
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stub server on http://127.0.0.1:" + PORT + " (app: http://api.example:" + PORT
                + "/Mivedex/rest/...), " + ROUTES.size() + " routes, seed " + seedFile() + ". Ctrl-C stops it.");
        new CountDownLatch(1).await();
    }
}
