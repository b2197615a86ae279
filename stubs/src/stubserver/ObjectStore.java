// Backend replacement (test server): stand-in for the Alibaba Cloud OSS object store, path style /<bucket>/<key>, objects kept in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Objects by bucket and key, each bucket apart, as on OSS. PUT /bucket/key or PUT /key stores the
 * body in that bucket (200, ETag and x-oss-request-id, empty body); GET or HEAD /bucket/key
 * returns it (404 if absent, also when the key is only in another bucket). The OSS Android SDK
 * (2.9.5) puts no bucket into the URL when the endpoint host is not an aliyuncs.com host: for an
 * IP address (and "localhost") it sends PUT //key, which the JDK HTTP server refuses in origin
 * form ("Bad request URI") but takes in absolute form, i.e. when the app's OSS client uses this
 * server as its HTTP proxy too. The bucket of such a PUT is the one its signature was made for
 * (the Authorization header "OSS id:signature" signs /bucket/key, as OSS checks it); a PUT whose
 * signature fits no bucket is refused (403). Paths under the API base path are never objects.
 */
public class ObjectStore {
    /** Buckets of the store. */
    static final Set<String> KNOWN_BUCKETS = Set.of("hzsafer", "example-bucket", "maintenance-bucket", "demo-bucket");
    /** Secret of each access key id (the app's placeholder key). */
    static final Map<String, String> ACCESS_KEYS = Map.of("ACCESS_KEY_ID", "ACCESS_KEY_SECRET");

    /** Stored bytes by "bucket/key". */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** The stored bytes of key in any bucket, or null. */
    public byte[] get(String key) {
        for (String bucket : KNOWN_BUCKETS) {
            if (objects.containsKey(bucket + "/" + key)) return objects.get(bucket + "/" + key);
        }
        return null;
    }

    /** The stored bytes of key in that bucket, or null. */
    public byte[] get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    public void put(String bucket, String key, byte[] content) {
        objects.put(bucket + "/" + key, content);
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
        String bucket = slash > 0 && KNOWN_BUCKETS.contains(p.substring(0, slash)) ? p.substring(0, slash) : null;
        String key = bucket != null ? p.substring(slash + 1) : p;
        String method = ex.getRequestMethod().toUpperCase();
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        switch (method) {
            case "PUT": {
                ex.getResponseHeaders().set("x-oss-request-id", requestId);
                if (bucket == null) bucket = signedBucket(ex, key);
                if (bucket == null) {
                    send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>SignatureDoesNotMatch</Code><RequestId>"
                            + requestId + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8));
                    return true;
                }
                put(bucket, key, body);
                ex.getResponseHeaders().set("ETag", etag(body));
                ex.sendResponseHeaders(200, -1);
                return true;
            }
            case "GET":
            case "HEAD": {
                if (bucket == null) return false; // no bucket named: not an object request
                byte[] content = get(bucket, key);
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

    /** The bucket whose /bucket/key the request's "OSS id:signature" (HMAC-SHA1, OSS V1) signs, or null. */
    private static String signedBucket(HttpExchange ex, String key) {
        String auth = Objects.toString(ex.getRequestHeaders().getFirst("Authorization"), "");
        int colon = auth.indexOf(':');
        String secret = auth.startsWith("OSS ") && colon > 0 ? ACCESS_KEYS.get(auth.substring(4, colon)) : null;
        if (secret == null) return null;
        StringBuilder toSign = new StringBuilder(ex.getRequestMethod().toUpperCase()).append('\n');
        for (String name : List.of("Content-MD5", "Content-Type", "Date")) {
            toSign.append(Objects.toString(ex.getRequestHeaders().getFirst(name), "")).append('\n');
        }
        Map<String, String> ossHeaders = new TreeMap<>();
        ex.getRequestHeaders().forEach((name, values) -> {
            if (name.toLowerCase().startsWith("x-oss-")) ossHeaders.put(name.toLowerCase(), values.get(0).trim());
        });
        ossHeaders.forEach((name, value) -> toSign.append(name).append(':').append(value).append('\n'));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            for (String bucket : KNOWN_BUCKETS) {
                byte[] signature = mac.doFinal((toSign + "/" + bucket + "/" + key).getBytes(StandardCharsets.UTF_8));
                if (auth.substring(colon + 1).equals(Base64.getEncoder().encodeToString(signature))) return bucket;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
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
