/*
 * Holds notification state for the process in static fields: the application context, the status
 * bar config built during SDK setup, the current account, an enabled flag, and a sparse array of
 * notifications keyed by int. Each value stays null or false until its setter runs. init has to be
 * called before SdkOptionsFactory reads the context.
 */
package com.gallebex.android.maintenance;

import android.app.Notification;
import android.content.Context;
import android.util.SparseArray;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class NotificationHelper {
    private static StatusBarNotificationConfig statusBarConfig;
    private static SparseArray<Notification> notifications = new SparseArray<>();
    private static String account;
    private static boolean enabled;

    private static Context appContext;

    public static SparseArray<Notification> getNotifications() {
        return notifications;
    }

    public static void init(Context pContext) {
        NotificationHelper.appContext = pContext.getApplicationContext();
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig pStatusBarConfig) {
        NotificationHelper.statusBarConfig = pStatusBarConfig;
    }

    /**
     * Also passes the account on to NimUIKit; clearAccount does not, and only clears the local
     * copy.
     */
    public static void setAccount(String pAccount) {
        NotificationHelper.account = pAccount;
        NimUIKit.setAccount(pAccount);
    }

    public static void setEnabled(boolean pEnabled) {
        NotificationHelper.enabled = pEnabled;
    }

    public static void clearAccount() {
        NotificationHelper.account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static StatusBarNotificationConfig getStatusBarConfig() {
        return statusBarConfig;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isEnabled() {
        return NotificationHelper.enabled;
    }
}
