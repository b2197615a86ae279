package com.example.commonmodule.http;

import okhttp3.Callback;
import okhttp3.Request;

/**
 * GET against a server address the caller names (not ApiConfig.baseUrl).
 */
public class HttpUtils {
    public static void request(String pathWithQuery, String serverUrl, Callback callback) {
        String base = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        ApiClient.client.newCall(new Request.Builder().url(base + pathWithQuery).build()).enqueue(callback);
    }
}
