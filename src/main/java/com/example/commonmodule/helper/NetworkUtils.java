/*
 * Reports whether the device currently has a usable network, through the connectivity service of
 * an application-wide context.
 */
package com.example.commonmodule.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.commonmodule.AppContext;

/**
 * 网络帮助类
 */
public class NetworkUtils {

    /**
     * Set once when the class is first initialized, and reused by every later check.
     */
    public static final Context appContext = AppContext.getContext();

    // 网络是否可用
    public static boolean isNetworkAvailable() {
        ConnectivityManager mgr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mgr.getActiveNetworkInfo();
        // No active network gives null, and so false.
        return (info != null && info.isAvailable());
    }
}
