// Backend replacement (test server): one parsed request (POST JSON body or GET query), as handlers see it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request's route name (path without base path, APP/ or Common/), its User and Key, the
 * session it carried (if any), and one Data object: query parameters (other than User and Key)
 * merged with the body's Data, the body winning.
 */
public class Request {
    public final String method;
    /** Route name, e.g. "Login", "index". */
    public final String name;
    /** The path as received, without the query. */
    public final String path;
    public final Map<String, String> query;
    public final String body;
    public final String user;
    public final String key;
    /** A SESSION header, cookie or parameter, if the client sent one (never required). */
    public final String session;
    public final JsonObject data;

    public Request(String method, String name, String path, String rawQuery, String body,
                   String headerSession) {
        this.method = method;
        this.name = name;
        this.path = path;
        this.query = parseForm(rawQuery);
        this.body = body == null ? "" : body;
        JsonObject d = new JsonObject();
        String u = null;
        String k = null;
        String sess = query.get("SESSION");
        for (Map.Entry<String, String> e : query.entrySet()) {
            String n = e.getKey();
            if ("User".equalsIgnoreCase(n)) u = e.getValue();
            else if ("Key".equalsIgnoreCase(n)) k = e.getValue();
            else d.addProperty(n, e.getValue());
        }
        String t = this.body.trim();
        if (t.startsWith("{")) {
            JsonObject o = null;
            try {
                o = JsonParser.parseString(t).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON after all: leave the body unread
            }
            if (o != null) {
                boolean envelope = o.has("User") || o.has("Key") || o.has("Data");
                if (envelope) {
                    if (o.has("User") && !o.get("User").isJsonNull()) u = o.get("User").getAsString();
                    if (o.has("Key") && !o.get("Key").isJsonNull()) k = o.get("Key").getAsString();
                    JsonObject bd = dataObject(o.get("Data"));
                    if (bd != null) bd.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
                } else {
                    o.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
                }
            }
        } else if (t.contains("=")) {
            for (Map.Entry<String, String> e : parseForm(t).entrySet()) {
                String n = e.getKey();
                if ("User".equalsIgnoreCase(n)) u = e.getValue();
                else if ("Key".equalsIgnoreCase(n)) k = e.getValue();
                else d.addProperty(n, e.getValue());
            }
        }
        if (headerSession != null && !headerSession.isEmpty()) sess = headerSession;
        this.user = u == null ? null : u.trim();
        this.key = k;
        this.session = sess;
        this.data = d;
    }

    private static JsonObject dataObject(JsonElement el) {
        if (el == null || el.isJsonNull()) return null;
        if (el.isJsonObject()) return el.getAsJsonObject();
        if (el.isJsonPrimitive() && el.getAsJsonPrimitive().isString()) {
            String s = el.getAsString().trim();
            if (s.startsWith("{")) {
                try {
                    return JsonParser.parseString(s).getAsJsonObject();
                } catch (RuntimeException ignored) {
                    return null;
                }
            }
        }
        return null;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String n = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(decode(n), decode(v));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // the app sends some values unencoded
        }
    }

    /** A Data field as a string (numbers and booleans as their text), or null when absent. */
    public String str(String field) {
        JsonElement el = data.get(field);
        if (el == null || el.isJsonNull()) return null;
        if (el.isJsonPrimitive()) return el.getAsString();
        return el.toString();
    }

    /** A Data field as a trimmed string, "" when absent. */
    public String text(String field) {
        String s = str(field);
        return s == null ? "" : s.trim();
    }

    public int integer(String field, int fallback) {
        try {
            return Integer.parseInt(text(field));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public boolean bool(String field) {
        return "true".equalsIgnoreCase(text(field)) || "1".equals(text(field));
    }

    @Override
    public String toString() {
        return method + " " + name + " User=" + user + " Data=" + data;
    }
}
