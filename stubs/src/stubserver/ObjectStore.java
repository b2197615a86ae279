// Backend replacement (test server): stand-in for the Alibaba Cloud OSS object store, path style /<bucket>/<key>, objects kept in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PUT /bucket/key stores the body (200, ETag and x-oss-request-id, empty body); GET or HEAD
 * /bucket/key returns it (404 if absent). The OSS SDK addresses an endpoint whose host is an IP
 * address this way. Paths under the API base path are never objects; a GET is an object request
 * only when its first segment is a bucket (a known one or one that has been written to).
 */
public class ObjectStore {
    /** Buckets the app uploads to. */
    static final Set<String> KNOWN_BUCKETS = Set.of("hzsafer", "example-bucket", "maintenance-bucket", "demo-bucket");

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Set<String> buckets = ConcurrentHashMap.newKeySet();

    ObjectStore() {
        buckets.addAll(KNOWN_BUCKETS);
    }

    /** The stored bytes of bucket/key, or null. */
    public byte[] get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    public void put(String bucket, String key, byte[] content) {
        buckets.add(bucket);
        objects.put(bucket + "/" + key, content);
    }

    /** Number of objects stored. */
    public int size() {
        return objects.size();
    }

    /** Answers the request and returns true if it is an object request. */
    boolean serve(HttpExchange ex, String path, byte[] body) throws IOException {
        if (path == null || path.regionMatches(true, 0, StubServer.BASE_PATH, 0, StubServer.BASE_PATH.length())) return false;
        String p = path.startsWith("/") ? path.substring(1) : path;
        int slash = p.indexOf('/');
        if (slash <= 0 || slash == p.length() - 1) return false;
        String bucket = p.substring(0, slash);
        String key = p.substring(slash + 1);
        String method = ex.getRequestMethod().toUpperCase();
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        switch (method) {
            case "PUT": {
                put(bucket, key, body);
                ex.getResponseHeaders().set("ETag", etag(body));
                ex.getResponseHeaders().set("Content-Length", "0");
                ex.sendResponseHeaders(200, -1);
                return true;
            }
            case "GET":
            case "HEAD": {
                if (!buckets.contains(bucket)) return false;
                byte[] content = get(bucket, key);
                if (content == null) {
                    byte[] msg = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message><RequestId>"
                            + requestId + "</RequestId><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
                    send(ex, 404, "application/xml", msg);
                } else {
                    ex.getResponseHeaders().set("ETag", etag(content));
                    send(ex, 200, contentType(key), content);
                }
                return true;
            }
            default:
                return false;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static String etag(byte[] content) {
        try {
            return "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(content)) + "\"";
        } catch (Exception e) {
            return "\"" + Integer.toHexString(java.util.Arrays.hashCode(content)) + "\"";
        }
    }
}
