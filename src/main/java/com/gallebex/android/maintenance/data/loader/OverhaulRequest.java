/*
 * Reports an overhaul state for one elevator and accident, together with the device's last known
 * coordinates. It sends these as a GET query to APP/GetOverhaul and reports the outcome through an
 * optional ResultCallback. The constructor fixes every query value except the account, session and
 * location, which are read when requestOverhaul runs. requestOverhaul checks the network and
 * builds the URL. When the reply's Result field is 200, the listener gets onSuccess("上传成功");
 * otherwise it gets onFail with the reply's Description. Transport errors, non-success HTTP
 * replies and parse errors all end in onFail("上传失败").
 */
package com.gallebex.android.maintenance.data.loader;

import android.content.Context;

import com.example.commonmodule.http.ApiClient;
import com.example.commonmodule.callback.ResultCallback;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.config.session.SessionStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 上传检修状态及经纬度
 * 
 */
public class OverhaulRequest {

    private Context context;
    private String logTag = "TcpProcess";
    private String elevatorCode;
    private String accidentId;
    /**
     * Becomes the State parameter: true is sent as "0" and false as "1".
     */
    private boolean open;
    private ResultCallback listener;
    /**
     * Sent unchanged as the Type parameter.
     */
    private String type;


    public OverhaulRequest(Context context, String elevatorCode, String accidentId, boolean open, String type){
        this.context = context;
        this.elevatorCode = elevatorCode;
        this.accidentId = accidentId;
        this.open = open;
        this.type = type;
    }

    public void requestOverhaul() {

        // With no network, the listener is told and nothing is sent.
        if (!NetworkUtil.isNetAvailable(context)) {
            if(listener != null){
                listener.onFail("网络连接失败，请检查你的网络设置");
            }
            return;
        }

        try {

            Callback callback = new Callback() {  //http连接回调函数
                @Override
                public void onFailure(Call call, IOException e) {
                    if(listener != null){
                        listener.onFail("上传失败");
                    }
                }
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if(response.isSuccessful()){ //判断服务器是否返回正确

                            String jsonString = response.body().string();

                            // The reply is parsed with org.json. getInt throws if Result is absent
                            // or not numeric, which lands in the catch below as onFail("上传失败").
                            JSONObject code = new JSONObject(jsonString);

                            if (code.getInt("Result") == 200) { //上传成功

                                if(listener != null){
                                    listener.onSuccess("上传成功");
                                }

                            }else{ //上传失败

                                if(listener != null){
                                    // Reports the Description value as text. If the reply has no
                                    // Description key, get throws, and the catch reports "上传失败"
                                    // instead.
                                    listener.onFail(code.get("Description").toString() != null ? code.get("Description").toString(): "上传失败");
                                }
                            }

                        }else{ //上传失败

                            // On a non-success HTTP status, the response is closed before the
                            // failure is reported.
                            response.close();
                            if(listener != null){
                                listener.onFail("上传失败");
                            }
                        }
                    }catch (Exception e){
                        if(listener != null){
                            listener.onFail("上传失败");
                        }
                        e.printStackTrace();
                    }
                }
            };

            // The values are joined as they are. For example, code E1, accident A9 and open true
            // give "...&ElevCode=E1&AccidentID=A9&State=0&Latitude=..." followed by the
            // coordinates read from the location client, which is consulted once for each
            // coordinate.
            String url = "APP/GetOverhaul?User=" + SessionStore.getAccount() + "&ElevCode=" + elevatorCode + "&AccidentID=" + accidentId + "&State=" + (this.open == true ? "0" : "1")
                    + "&Latitude=" + HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() + "&Longitude=" + HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() + "&Type=" + type;

            // The session from SessionStore goes along with the request, and the reply arrives in
            // the callback above.
            ApiClient.get(url, SessionStore.getSession(), callback);

        }catch (Exception e){
            // Any exception while building the URL, such as from the location lookup, is logged
            // here and reported to the listener as a failure.
            if(listener != null){
                listener.onFail("上传失败");
            }
            e.printStackTrace();
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
