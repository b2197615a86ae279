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
 * One flat namespace of objects by key. PUT /bucket/key (bucket one the app uses) or PUT /key
 * stores the body (200, ETag and x-oss-request-id, empty body); GET or HEAD /bucket/key or /key
 * returns it (404 if absent). The OSS Android SDK (2.9.5) puts no bucket into the URL when the
 * endpoint host is not an aliyuncs.com host: for an IP address (and "localhost") it sends
 * PUT //key, which the JDK HTTP server refuses in origin form ("Bad request URI") but takes in
 * absolute form, i.e. when the app's OSS client uses this server as its HTTP proxy too. Public
 * URLs (OssPathBuilder.getBaseUrl() + key) name a bucket, which is why the bucket is dropped here.
 * Paths under the API base path are never objects.
 */
public class ObjectStore {
    /** Buckets the app uploads to. */
    static final Set<String> KNOWN_BUCKETS = Set.of("hzsafer", "example-bucket", "maintenance-bucket", "demo-bucket");

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** The stored bytes of key, or null. */
    public byte[] get(String key) {
        return objects.get(key);
    }

    /** The stored bytes of key, or null (one namespace: the bucket is not used). */
    public byte[] get(String bucket, String key) {
        return objects.get(key);
    }

    public void put(String key, byte[] content) {
        objects.put(key, content);
    }

    /** Number of objects stored. */
    public int size() {
        return objects.size();
    }

    /** Answers the request and returns true if it is an object request. */
    boolean serve(HttpExchange ex, String path, byte[] body) throws IOException {
        if (path == null || path.regionMatches(true, 0, StubServer.BASE_PATH, 0, StubServer.BASE_PATH.length())) return false;
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        if (p.isEmpty() || p.endsWith("/")) return false;
        int slash = p.indexOf('/');
        String key = slash > 0 && KNOWN_BUCKETS.contains(p.substring(0, slash)) ? p.substring(slash + 1) : p;
        String method = ex.getRequestMethod().toUpperCase();
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        switch (method) {
            case "PUT": {
                ex.getResponseHeaders().set("x-oss-request-id", requestId);
                put(key, body);
                ex.getResponseHeaders().set("ETag", etag(body));
                ex.sendResponseHeaders(200, -1);
                return true;
            }
            case "GET":
            case "HEAD": {
                byte[] content = objects.get(p);
                if (content == null) {
                    if (key.equals(p)) return false; // no bucket named and no such object: not an object request
                    content = objects.get(key);
                }
                ex.getResponseHeaders().set("x-oss-request-id", requestId);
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
