/*
 * Builds a JSON POST to baseUrl() + "register" and sends it asynchronously on one shared
 * OkHttpClient. Transport errors and server answers both end in report. report moves to the main
 * looper, sends code 200 to onSuccess and any other code to onFailed. The single instance shares
 * its client and handler across all calls.
 */
package com.gallebex.android.maintenance.contact;

import android.os.Handler;
import android.os.Looper;

import com.gallebex.android.maintenance.config.ApiUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Registers IM contact accounts (an elevator's code becomes a chat account) with the IM app
 * server at {@link ApiUrls#baseUrl()}. It answers {"Result","Description"}: 200 registered, 414
 * account or password empty, 409 already registered; -1 stands for no readable answer. Results
 * are reported on the main thread.
 */
public class ContactRequester {

    public interface ContactCallback<T> {
        void onSuccess(T result);

        /**
         * code is the server's Result value, or -1 when there was no usable answer.
         */
        void onFailed(int code, String message);
    }

    private static final ContactRequester INSTANCE = new ContactRequester();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client serves every call, so its connection pool and dispatcher threads are reused.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so callbacks reach the UI thread even though OkHttp answers on its
     * own worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ContactRequester getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once; the outcome arrives only through the callback.
     */
    public void register(String account, String nickName, String password, String type, final ContactCallback<Void> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("Account", account);
        body.addProperty("NickName", nickName);
        body.addProperty("Password", password);
        body.addProperty("Type", type);
        // "register" is appended directly, so baseUrl() must already end with its path separator.
        Request request = new Request.Builder().url(ApiUrls.baseUrl() + "register")
                .post(RequestBody.create(JSON, body.toString())).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellation all become code -1, with the exception
                // text as the message.
                report(callback, -1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The HTTP status is not checked. A non-JSON body, a non-object answer, or a
                // missing Result or Description throws and falls to -1.
                try {
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    report(callback, answer.get("Result").getAsInt(), answer.get("Description").getAsString());
                } catch (Exception e) {
                    report(callback, -1, e.toString());
                } finally {
                    // Runs whether or not parsing threw, so the response is always released.
                    response.close();
                }
            }
        });
    }

    /**
     * With a null callback the request is still sent, and its result is dropped.
     */
    private void report(final ContactCallback<Void> callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // For example, {"Result":409,"Description":"..."} leads to onFailed(409, "...").
                if (code == 200) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailed(code, message);
                }
            }
        });
    }
}
