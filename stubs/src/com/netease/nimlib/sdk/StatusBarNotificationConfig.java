// Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig (not served on Maven Central): how new-message notifications look.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public int notificationColor;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public String notificationSound;
    public boolean notificationFolded;
    public boolean showBadge;
}
