/*
 * Builds okhttp requests against ApiConfig.baseUrl and queues them on one shared client; get and
 * postJson differ only in the JSON body, and both go through builder, then enqueue.
 */
package com.example.commonmodule.http;

import com.example.commonmodule.base.ApiConfig;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Static okhttp calls against ApiConfig.baseUrl; the caller's Callback gets the raw answer on
 * okhttp's thread. The session goes along as the SESSION header.
 */
public class ApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Package-visible so HttpUtils shares this client and its connection pool.
     */
    static final OkHttpClient client = new OkHttpClient();

    public static void postJson(String path, String json, String session, Callback callback) {
        enqueue(builder(path, session).post(RequestBody.create(JSON, json)), callback);
    }

    public static void get(String pathWithQuery, String session, Callback callback) {
        enqueue(builder(pathWithQuery, session), callback);
    }

    private static Request.Builder builder(String path, String session) {
        // Joined as plain text, so one side must supply the slash; a malformed address makes url()
        // throw before anything is sent.
        Request.Builder builder = new Request.Builder().url(ApiConfig.baseUrl + path);
        // A null session sends no SESSION header.
        if (session != null) {
            builder.header("SESSION", session);
        }
        return builder;
    }

    private static void enqueue(Request.Builder builder, Callback callback) {
        client.newCall(builder.build()).enqueue(callback);
    }
}
