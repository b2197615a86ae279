package com.gallebex.android.maintenance.zxing.parse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * Turns the text read from an elevator's QR code into the elevator's register code (the code the
 * app calls ElevatorCode). The scan screens hand the text back under CODED_CONTENT.
 *
 * Rule: the text is trimmed. If it holds a query ("...?a=b&c=d"), the value of the first
 * parameter named ElevatorCode, RegisterCode or Code (any case) is taken; otherwise, for a link,
 * its last path segment (none if the link has no path); otherwise the text itself. The result
 * counts only if it is 1 to 64 letters, digits, '-' or '_'; anything else gives "" (callers treat
 * an empty code as a failed scan).
 */
public class RegisterCodeParser {

    /** Result extra of the scan screens holding the scanned text. */
    public static final String CODED_CONTENT = "codedContent";

    private static final String[] CODE_KEYS = {"elevatorcode", "registercode", "code"};

    private static final Pattern CODE = Pattern.compile("[A-Za-z0-9_-]{1,64}");

    public static String parseRegisterCode(String content) {
        if (content == null) {
            return "";
        }
        String text = content.trim();
        if (text.length() == 0) {
            return "";
        }
        String candidate = text;
        int query = text.indexOf('?');
        String fromQuery = query >= 0 ? queryValue(text.substring(query + 1)) : null;
        if (fromQuery != null) {
            candidate = fromQuery;
        } else if (text.contains("://") || text.contains("/")) {
            String path = query >= 0 ? text.substring(0, query) : text;
            int scheme = path.indexOf("://");
            if (scheme >= 0) {
                // Drop "scheme://host"; a link with no path names no code.
                int slash = path.indexOf('/', scheme + 3);
                path = slash >= 0 ? path.substring(slash) : "";
            }
            int hash = path.indexOf('#');
            if (hash >= 0) {
                path = path.substring(0, hash);
            }
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            candidate = path.substring(path.lastIndexOf('/') + 1);
        }
        candidate = candidate.trim();
        return CODE.matcher(candidate).matches() ? candidate : "";
    }

    /** The value of the first known code parameter in the query, or null if there is none. */
    private static String queryValue(String query) {
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        String[] pairs = query.split("&");
        for (String key : CODE_KEYS) {
            for (String pair : pairs) {
                int eq = pair.indexOf('=');
                if (eq > 0 && decode(pair.substring(0, eq)).trim().equalsIgnoreCase(key)) {
                    return decode(pair.substring(eq + 1));
                }
            }
        }
        return null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
