/*
 * Saves and reads the user session string in a private SharedPreferences file named "BasicsData",
 * reached through the application context.
 */
package com.example.commonmodule.model;

import android.content.SharedPreferences;

import com.example.commonmodule.AppContext;

/**
 * 存储信息类
 */

public class BasicsData {
    private static final String KEY_USER_SESSION = "SESSION";

    static SharedPreferences getSharedPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return AppContext.getContext().getSharedPreferences("BasicsData", 0);
    }

    //提取String
    private static String getString(String key) {
        SharedPreferences preferences = getSharedPreferences();
        // Returns null when no session has been saved yet.
        return preferences.getString(key, null);
    }

    //读取User
    public static String getUserSESSION() {
        return getString(KEY_USER_SESSION);
    }

    //保存String
    private static void saveString(String key, String object) {
        SharedPreferences preferences = getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, object);
        // commit writes to disk synchronously before returning, so a read right after the save
        // sees the new value.
        editor.commit();
    }

    //保存User
    public static void saveUserSESSION(String User) {
        saveString(KEY_USER_SESSION, User);
    }
}
