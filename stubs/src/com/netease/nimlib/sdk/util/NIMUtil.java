// Stand-in for the NetEase NIM SDK's NIMUtil (not served on Maven Central): tells the app's main process from its others.
package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

public class NIMUtil {
    /** True when this process's name is the package name, or when the name cannot be told. */
    public static boolean isMainProcess(Context context) {
        String name = processName(context);
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }

    private static String processName(Context context) {
        try {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (Throwable ignored) {
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        return info.processName;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
