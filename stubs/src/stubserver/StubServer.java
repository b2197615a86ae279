// Backend replacement (test server): the app's HTTP API on 127.0.0.1 (JDK HttpServer + Gson), answering from in-memory records.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's API paths under {@link #BASE_PATH} and at the root. A path's route name is the
 * path without the base path and without a leading "APP/" or "Common/", so "APP/index" and
 * "index" reach the same handler (names match case-insensitively). Every API answer is HTTP 200
 * with {"Result":…,"Description":…,"Data":…}. "files/NAME" serves the slideshow pictures.
 * Handlers live in the *Handlers classes, one per area; add more with {@link #route}.
 */
public class StubServer {
    public static final String BASE_PATH = "/elevatorApi/Api/";
    public static final int DEFAULT_PORT = 8813;

    /** Turns records into JSON trees; null fields are left out, as the app's own Gson does. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Writes the envelope, keeping "Data":null. */
    private static final Gson ENVELOPE = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The OSS object-store stand-in: /<bucket>/<key> outside the API base path. */
    private final ObjectStore objects = new ObjectStore();
    /** The elevator-state service stand-in (its own UDP listener). */
    private final StateService states;
    private final boolean verbose = Boolean.getBoolean("stubserver.verbose");
    private boolean stopped;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        this.states = StateService.start(store);
        AccountHandlers.register(this);
        HomeHandlers.register(this);
        MyHandlers.register(this);
        ElevatorHandlers.register(this);
        MaintenanceHandlers.register(this);
        RepairHandlers.register(this);
        RescueHandlers.register(this);
        ReviewHandlers.register(this);
        PatrolHandlers.register(this);
        NewsHandlers.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the records of /stubserver/seed.json. */
    public static StubServer start(int port) {
        return start(port, Store.loadSeed());
    }

    /** Starts on 127.0.0.1:port with the given records. */
    public static StubServer start(int port, Store store) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StubServer s = new StubServer(http, store);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port + ": " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8813/elevatorApi/Api/ (ends in "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE_PATH;
    }

    /**
     * OSS endpoint of this server's object store, e.g. http://127.0.0.1:8813: set
     * OssClientFactory.endpoint to it and OssClientFactory.proxyHost/proxyPort to 127.0.0.1 and
     * {@link #port()} (see {@link ObjectStore} for why).
     */
    public String ossEndpoint() {
        return "http://127.0.0.1:" + port();
    }

    /** The OSS object-store stand-in (objects the app uploaded). */
    public ObjectStore objects() {
        return objects;
    }

    /** Stops the server; a second call does nothing. */
    public synchronized void stop() {
        if (stopped) return;
        stopped = true;
        http.stop(0);
        executor.shutdownNow();
        states.stop();
    }

    public Store store() {
        return store;
    }

    /** The elevator-state service: live state per elevator, which a test may change. */
    public StateService states() {
        return states;
    }

    /** The last SMS code made for this phone (any MessageType), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCode(phone);
        }
    }

    /** Registers (or replaces) the handler of a route name such as "GetRepairOrder". */
    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    /** URL of a file this server serves under files/. */
    public String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    /** Makes a file available at files/NAME (e.g. for uploads). */
    public void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    /** A JSON object from key/value pairs, keys in order; null values are left out of the answer. */
    public static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    // ------------------------------------------------------------------ HTTP

    /** The route name of a request path: no base path, no leading "/", "APP/" or "Common/", no trailing "/". */
    static String routeName(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        String base = BASE_PATH.substring(1);
        if (p.regionMatches(true, 0, base, 0, base.length())) p = p.substring(base.length());
        if (p.regionMatches(true, 0, "APP/", 0, 4)) p = p.substring(4);
        else if (p.regionMatches(true, 0, "Common/", 0, 7)) p = p.substring(7);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = routeName(path);
            byte[] in = ex.getRequestBody().readAllBytes();
            if (objects.serve(ex, path, in)) {
                if (verbose) System.out.println("[stubserver] OSS " + ex.getRequestMethod() + " " + path + " -> " + ex.getResponseCode());
                return;
            }
            if (name.regionMatches(true, 0, "files/", 0, 6)) {
                serveFile(ex, name.substring(6));
                return;
            }
            Request req = new Request(ex.getRequestMethod(), name, path, ex.getRequestURI().getRawQuery(),
                    new String(in, StandardCharsets.UTF_8), session(ex));
            Reply reply;
            Handler h = routes.get(name);
            if (h == null) {
                reply = Reply.fail(404, "接口不存在: " + name);
            } else {
                try {
                    synchronized (store) {
                        reply = h.handle(req);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = Reply.fail(500, "服务器内部错误: " + e);
                }
            }
            if (verbose) System.out.println("[stubserver] " + req + " -> " + reply.result + " " + reply.description);
            String text = reply.raw ? GSON.toJson(reply.data) : envelope(reply);
            send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    envelope(Reply.fail(500, "服务器内部错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static String envelope(Reply r) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", r.result);
        o.addProperty("Description", r.description);
        JsonElement data = r.data == null ? JsonNull.INSTANCE
                : r.data instanceof JsonElement ? (JsonElement) r.data : GSON.toJsonTree(r.data);
        o.add("Data", data);
        return ENVELOPE.toJson(o);
    }

    private static String session(HttpExchange ex) {
        String s = ex.getRequestHeaders().getFirst("SESSION");
        if (s != null) return s;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase("SESSION")) return kv[1];
            }
        }
        return null;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] content = files.get(name);
        if (content == null) {
            synchronized (store) {
                for (Records.Slide s : store.slides) {
                    if (name.equals(s.File)) {
                        content = Png.banner(750, 300, Png.color(s.Color, s.File));
                        files.put(name, content);
                    }
                }
            }
        }
        if (content == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", content);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs the server on its own: {@code java stubserver.StubServer [port]} (default 8813). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : DEFAULT_PORT;
        StubServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
    }
}
