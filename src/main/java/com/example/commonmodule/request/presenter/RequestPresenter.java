package com.example.commonmodule.request.presenter;

import android.content.Context;

import com.example.commonmodule.base.ApiConfig;
import com.example.commonmodule.helper.NetworkUtils;
import com.example.commonmodule.http.ApiClient;
import com.example.commonmodule.request.Constants;
import com.example.commonmodule.request.listener.ResponseListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Raw requests against ApiConfig.baseUrl for screens that parse the envelope themselves.
 * checkNetwork answers at once on the channel of its code and remembers that channel; the
 * get/post calls made after it answer on the same channel, from okhttp's thread.
 */
public class RequestPresenter {
    private final ResponseListener listener;
    private int channel = Constants.PRIMARY_CHANNEL;

    public RequestPresenter(ResponseListener listener) {
        this.listener = listener;
    }

    public void checkNetwork(Context context, int code) {
        channel = code;
        boolean unavailable = !NetworkUtils.isNetworkAvailable();
        if (code == Constants.SECONDARY_CHANNEL) {
            listener.onSecondaryNetworkChecked(unavailable);
        } else {
            listener.onNetworkChecked(unavailable);
        }
    }

    public void get(String pathWithQuery) {
        get(pathWithQuery, null);
    }

    public void get(String pathWithQuery, String session) {
        send(pathWithQuery, null, session);
    }

    public void post(String path, String json) {
        post(path, json, null);
    }

    public void post(String path, String json, String session) {
        send(path, json, session);
    }

    private void send(String path, String json, String session) {
        final int requestChannel = channel;
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(requestChannel, false, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = null;
                try {
                    text = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                answer(requestChannel, response.isSuccessful() && isSuccessEnvelope(text), text);
            }
        };
        try {
            if (json == null) {
                ApiClient.get(path, session, callback);
            } else {
                ApiClient.postJson(path, json, session, callback);
            }
        } catch (Exception e) {
            // A malformed address never reaches the network; it fails like an unreachable server.
            e.printStackTrace();
            answer(requestChannel, false, null);
        }
    }

    private void answer(int requestChannel, boolean success, String body) {
        if (requestChannel == Constants.SECONDARY_CHANNEL) {
            listener.onSecondaryResponse(success, body);
        } else {
            listener.onResponse(success, body);
        }
    }

    /**
     * An envelope succeeds when its Result is ApiConfig.successCode; a body without a Result
     * (not an envelope) counts by its HTTP status alone.
     */
    private static boolean isSuccessEnvelope(String text) {
        if (text == null) {
            return false;
        }
        JsonElement element;
        try {
            element = JsonParser.parseString(text);
        } catch (Exception e) {
            return true;
        }
        if (element.isJsonObject() && element.getAsJsonObject().has("Result")) {
            try {
                return element.getAsJsonObject().get("Result").getAsInt() == ApiConfig.successCode;
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
