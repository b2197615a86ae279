/*
 * Sends three GET requests about one elevator through ApiClient, using the current SessionStore
 * session, and reports results back through the Handler given to the constructor. Each request is
 * a relative path plus an ElevatorCode query parameter. fetchState posts the raw response body as
 * a message with what 1. reportState posts an empty message with what 0 only when the JSON field
 * msg equals "ok". stopMonitoring reads the Result field without posting anything. Each method
 * does nothing when NetworkUtil reports no network, and transport failures post no message, so the
 * Handler only hears about successful replies.
 */
package com.gallebex.android.maintenance.elevatorstate.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.commonmodule.http.ApiClient;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.gallebex.android.maintenance.config.session.SessionStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @Description: 电梯状态相关接口
 */
public class ElevatorStateApi {

    /**
     * Shared by all three methods: the handler receives results, the context is used only for the
     * network check, and elevatorCode is sent as ElevatorCode in every request.
     */
    private Handler handler;
    private Context context;
    private String elevatorCode;

    public ElevatorStateApi(Context context, Handler handler, String elevatorCode) {
        super();
        this.handler = handler;
        this.context = context;
        this.elevatorCode = elevatorCode;
    }

    /**
     * 获取电梯状态接口
     */
    public void fetchState() {
        // Without a network the request is never built and the handler gets no message, so a
        // caller waiting for what 1 sees nothing at all.
        if (NetworkUtil.isNetAvailable(context)) {
            try {
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Only 2xx responses are read; any other status falls through to the
                            // finally block and posts nothing.
                            if (response.isSuccessful()) {
                                String responseText = response.body().string();
                                Message message = new Message();
                                message.what = 1;
                                message.obj = responseText;
                                // The Handler delivers this message on its own looper's thread, so
                                // the caller reads the body string from message.obj there rather
                                // than on the HTTP callback.
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Closing in finally releases the response whether the body was read,
                            // the status was not 2xx, or reading threw.
                            response.close();
                        }
                    }
                };
                StringBuilder params = new StringBuilder();
                params.append("select");
                // For elevator code E1 the request path becomes select?ElevatorCode=E1; the value
                // is concatenated exactly as given.
                params.append("?ElevatorCode=" + elevatorCode);
                ApiClient.get(params.toString(), SessionStore.getSession(), callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * UDP通讯
     */
    public void reportState(final String DeviceIp, final String StateSrvIp, final String StateSrvPort
            , final String GateWaySrvIp, final String GateWaySrvPort) {
        if (NetworkUtil.isNetAvailable(context)) {
            try {
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.isSuccessful()) {
                                String responseText = response.body().string();
                                // get("msg") throws when the field is absent, which lands in the
                                // catch and posts nothing; any value other than ok is also silent.
                                JSONObject jsonObject = new JSONObject(responseText);
                                String msg = jsonObject.get("msg").toString();
                                if ("ok".equals(msg)) {
                                    Message message = new Message();
                                    message.what = 0;
                                    handler.sendMessage(message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            response.close();
                        }
                    }
                };
                StringBuilder params = new StringBuilder();
                // Example: code E1, device DEV, state server SIP on 9000 and gateway GIP on 9001
                // give
                // udp?ElevatorCode=E1&DeviceIP=DEV&StateSrvIP=SIP&StateSrvPort=9000&GateWaySrvIP=GIP&GateWaySrvPort=9001.
                params.append("udp");
                params.append("?ElevatorCode=" + elevatorCode);
                params.append("&DeviceIP=" + DeviceIp);
                params.append("&StateSrvIP=" + StateSrvIp);
                params.append("&StateSrvPort=" + StateSrvPort);
                params.append("&GateWaySrvIP=" + GateWaySrvIp);
                params.append("&GateWaySrvPort=" + GateWaySrvPort);
                ApiClient.get(params.toString(), SessionStore.getSession(), callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止对接
     */
    public void stopMonitoring() {
        if (NetworkUtil.isNetAvailable(context)) {
            try {
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.isSuccessful()) {
                                String responseText = response.body().string();
                                JSONObject jsonObject = new JSONObject(responseText);
                                // getInt throws when Result is missing or not numeric, which the
                                // catch absorbs; the value read is not kept anywhere.
                                jsonObject.getInt("Result");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            response.close();
                        }
                    }
                };
                StringBuilder params = new StringBuilder();
                params.append("stop");
                params.append("?ElevatorCode=" + elevatorCode);
                ApiClient.get(params.toString(), SessionStore.getSession(), callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
