/*
 * Fetches an elevator's data by posting the elevator code, with the session account, to
 * APP/GetElevatorQRCode. The result is reported to an optional ResultCallback. A caller constructs
 * the request with a context and code, calls setListener, then calls requestElevatorCode. The
 * network is checked before anything is sent. The reply is parsed as BaseModel<ElevatorCodeData>,
 * and only the data's location string is handed to onSuccess. Each listener call is guarded by a
 * null check, so with no listener set the outcome is dropped.
 */
package com.gallebex.android.maintenance.data.loader;

import android.content.Context;

import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.http.ApiClient;
import com.example.commonmodule.callback.ResultCallback;
import com.example.commonmodule.model.Gson.ElevatorCodeData;
import com.example.commonmodule.model.Gson.InitData;
import com.example.commonmodule.model.GsonModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.gallebex.android.maintenance.config.session.SessionStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 获取电梯二维码
 * 
 */
public class ElevatorQrCodeRequest {

    private Context context;
    private String elevatorCode;
    /**
     * Read by the callbacks when they fire, not when the request is sent. Set it before calling
     * requestElevatorCode.
     */
    private ResultCallback listener;


    public ElevatorQrCodeRequest(Context context, String elevatorCode){
        this.context = context;
        this.elevatorCode = elevatorCode;
    }

    public void requestElevatorCode() {

        // With no network, the listener gets onFail and no request is built.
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
                        listener.onFail("网络请求失败，请稍后重试");
                    }
                }
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if(response.isSuccessful()){ //判断服务器是否返回正确

                            // string() consumes the body, so it is read once here and reused for
                            // parsing.
                            String jsonString = response.body().string();

                            // parse json string back to object
                            BaseModel<ElevatorCodeData> code = new Gson().fromJson(jsonString,
                                    new TypeToken<BaseModel<ElevatorCodeData>>() {
                                    }.getType());

                            // Only this branch calls onSuccess. A non-200 result, null data,
                            // HTTP error or parse error end in onFail.
                            if (code.getResult() == 200 && code.getData() != null){

                                if(listener != null){
                                    // Passes only the location field of the data. For example,
                                    // data whose location is null gives onSuccess("").
                                    listener.onSuccess(code.getData().getLocation() != null ? code.getData().getLocation(): "");
                                }
                                // The return skips the failure report below, and the finally block
                                // still closes the response.
                                return;
                            }

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        // Closes the response on every path through the try block, including after
                        // a parse exception.
                        response.close();
                    }
                    if(listener != null){
                        listener.onFail("获取电梯二维码失败");
                    }
                }
            };

            // The first argument is an empty string and the second is the session account. The
            // elevator code travels inside InitData as the data part.
            GsonModel accountPassword = new GsonModel<>("", SessionStore.getAccount());
            InitData initData = new InitData();
            initData.setElevatorCode(this.elevatorCode);
            accountPassword.setData(initData);

            ApiClient.postJson("APP/GetElevatorQRCode", new Gson().toJson(accountPassword), SessionStore.getSession(), callback);

        }catch (Exception e){
            // Exceptions while building or sending the request are only printed, so the listener
            // hears nothing in that case.
            e.printStackTrace();
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

}
