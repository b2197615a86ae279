/*
 * Fetches the permissions table for the session account from APP/GetUserPermissionsTable. When the
 * reply's Result is 200, the raw JSON is saved with MaintenanceCache under that account and then
 * passed whole to onSuccess. Every failure path calls onFail: the no-network case carries a
 * message, a non-200 reply carries its Description, and the other paths carry an empty string. A
 * caller sets the listener before calling requestUserPermissions.
 */
package com.gallebex.android.maintenance.data.loader;

import android.content.Context;

import com.example.commonmodule.http.ApiClient;
import com.example.commonmodule.callback.ResultCallback;
import com.example.commonmodule.model.GsonModel;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 获取用户权限
 * 
 */
public class UserPermissionsRequest {

    private Context context;
    private String logTag = "TcpProcess";
    private ResultCallback listener;


    public UserPermissionsRequest(Context context){
        this.context = context;
    }

    public void requestUserPermissions() {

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
                        // Transport failures report an empty message, so the text alone does not
                        // tell them apart from other failures.
                        listener.onFail("");
                    }
                }
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if(response.isSuccessful()){ //判断服务器是否返回正确

                            String jsonString = response.body().string();

                            // getInt throws if Result is missing, and the catch below then reports
                            // onFail("").
                            JSONObject code = new JSONObject(jsonString);

                            if (code.getInt("Result") == 200) { //查询成功

                                // The table is saved before the listener is told. If saving
                                // throws, the catch turns a 200 reply into onFail("").
                                MaintenanceCache.saveJurisdiction(context, SessionStore.getAccount(), jsonString);

                                if(listener != null){
                                    // The listener receives the whole reply text, not just a data
                                    // part.
                                    listener.onSuccess(jsonString);
                                }

                            }else{ // 查询失败

                                if(listener != null){
                                    // A reply without a Description key makes get throw, which
                                    // ends in onFail("").
                                    listener.onFail(code.get("Description").toString() != null ? code.get("Description").toString(): "");
                                }
                            }

                        }else{ // 查询失败

                            response.close();
                            if(listener != null){
                                listener.onFail("");
                            }
                        }
                    }catch (Exception e){
                        if(listener != null){
                            listener.onFail("");
                        }
                        e.printStackTrace();
                    }
                }
            };

            // Only the empty first argument and the account are sent, with no data part.
            GsonModel accountPassword = new GsonModel("", SessionStore.getAccount());

            ApiClient.postJson("APP/GetUserPermissionsTable", new Gson().toJson(accountPassword), SessionStore.getSession(), callback);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

}
