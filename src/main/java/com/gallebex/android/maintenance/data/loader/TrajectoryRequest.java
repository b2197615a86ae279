/*
 * Sends and reads an order's movement track. requestTrackType posts the current coordinates with
 * fixed type fields to APP/CommitTrackType and registers this instance with ReceiverManager.
 * requestTrackDetail posts a site account and phone number to APP/GetTrackDetail and passes the
 * returned MapLocationData to a MapLocationCallback. Both requests send the same orderId field,
 * which setOrderId can replace between calls. Only requestTrackDetail reports to the listener, and
 * it checks the network first.
 */
package com.gallebex.android.maintenance.data.loader;

import android.content.Context;

import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.http.ApiClient;
import com.example.commonmodule.callback.MapLocationCallback;
import com.example.commonmodule.model.Gson.InitData;
import com.example.commonmodule.model.Gson.MapLocationData;
import com.example.commonmodule.model.GsonModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.receiver.ReceiverManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 轨迹
 * 
 */
public class TrajectoryRequest {

    private Context context;
    private String logTag = "TrajectoryProcess";
    private MapLocationCallback listener;
    /**
     * Shared by both requests. Replacing it with setOrderId changes the order id sent by every
     * later call.
     */
    private String orderId;


    public TrajectoryRequest(Context context, String orderId){
        this.context = context;
        this.orderId = orderId;
    }

    /**
     * Starts or goes on with the track of the order: sends the current position as its next
     * point. This method has no network check and never calls the listener; callers learn nothing
     * of the outcome.
     */
    public void requestTrackType() {

        try {

            Callback callback = new Callback() {  //http连接回调函数
                @Override
                public void onFailure(Call call, IOException e) {

                }
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if(response.isSuccessful()){ //判断服务器是否返回正确

                            String jsonString = response.body().string();

                            // parse json string back to object
                            BaseModel<String> code = new Gson().fromJson(jsonString,
                                    new TypeToken<BaseModel<String>>() {
                                    }.getType());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        // The reply of the track post is closed on every path, including after a
                        // parse exception.
                        response.close();
                    }
                }
            };

            // The body carries the session account. requestTrackDetail instead carries the site
            // account its caller passes in.
            GsonModel accountPassword = new GsonModel<>("", SessionStore.getAccount());
            InitData initData = new InitData();
            // Type "2", TrackType "1" and the empty sid and tid are fixed values sent on every
            // call.
            initData.setType("2");
            initData.setOrderID(this.orderId);
            initData.setSid("");
            initData.setTid("");
            initData.setTrackType("1");
            // The position goes with it: the server keeps it as a point of this rescuer's track,
            // and every later fix is sent the same way while the track is recorded.
            initData.setLatitude(HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() + "");
            initData.setLongitude(HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() + "");
            accountPassword.setData(initData);
            // Registration happens only after both coordinates are read. If reading the location
            // throws, the catch at the end skips both the registration and the post.
            ReceiverManager.getInstance(context).setTrack(this);

            ApiClient.postJson("APP/CommitTrackType", new Gson().toJson(accountPassword), SessionStore.getSession(), callback);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setListener(MapLocationCallback listener) {
        this.listener = listener;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    /**
     * Needs orderId to be set, because it is sent as the order to look up. The site account and
     * phone identify whose track is returned, while the session still comes from SessionStore.
     */
    public void requestTrackDetail(String siteAccount, String phone) {

        // With no network, the listener gets onLocationError and nothing is sent.
        if (!NetworkUtil.isNetAvailable(context)) {
            if(listener != null){
                listener.onLocationError("网络连接失败，请检查你的网络设置");
            }
            return;
        }

        try {

            Callback callback = new Callback() {  //http连接回调函数
                @Override
                public void onFailure(Call call, IOException e) {
                    if(listener != null){
                        listener.onLocationError("上传失败");
                    }
                }
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if(response.isSuccessful()){ //判断服务器是否返回正确

                            String jsonString = response.body().string();

                            // parse json string back to object
                            BaseModel<MapLocationData> mapLocationDataBaseModel = new Gson().fromJson(jsonString,
                                    new TypeToken<BaseModel<MapLocationData>>() {
                                    }.getType());

                            if (mapLocationDataBaseModel.getResult() == 200) {

                                if(listener != null){
                                    // Passes the data part unchanged. A reply with Result 200 but
                                    // no Data field gives onLocationLoaded(null).
                                    listener.onLocationLoaded(mapLocationDataBaseModel.getData());
                                }

                            }else{

                                if(listener != null){
                                    // Uses the reply's Description, or "上传失败" when Gson left it
                                    // null.
                                    listener.onLocationError(mapLocationDataBaseModel.getDescription() != null ? mapLocationDataBaseModel.getDescription(): "上传失败");
                                }
                            }

                        }else{

                            // A non-success HTTP reply is closed before the error is reported.
                            response.close();
                            if(listener != null){
                                listener.onLocationError("上传失败");
                            }
                        }
                    }catch (Exception e){
                        if(listener != null){
                            // A body that is not valid JSON for BaseModel<MapLocationData> ends
                            // here with the generic message.
                            listener.onLocationError("上传失败");
                        }
                        e.printStackTrace();
                    }
                }
            };

            // The site account passed in replaces the session account in the body. The phone goes
            // in the MPPhone field of the data part.
            GsonModel accountPassword = new GsonModel<>("", siteAccount);
            InitData initData = new InitData();
            initData.setType("2");
            initData.setOrderID(this.orderId);
            initData.setMPPhone(phone);
            accountPassword.setData(initData);

            ApiClient.postJson("APP/GetTrackDetail", new Gson().toJson(accountPassword), SessionStore.getSession(), callback);

        }catch (Exception e){
            // Errors while building or posting the request are only printed, and the listener is
            // not called.
            e.printStackTrace();
        }
    }
}
