package com.gallebex.android.maintenance.config.session;

import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The app's own notification settings, kept beside the session in the "Demo" preferences file.
 * Only the choices a user can change are stored; the entrance, folding and colour are always
 * taken from a freshly built config.
 */
public class AppSettingsStore {

    public static boolean isNotificationEnabled() {
        return SessionStore.preferences().getBoolean("notification_enabled", true);
    }

    /**
     * Returns null until a config has been saved.
     */
    public static StatusBarNotificationConfig getStatusBarConfig() {
        SharedPreferences p = SessionStore.preferences();
        if (!p.contains("notification_small_icon")) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationSmallIconId = p.getInt("notification_small_icon", 0);
        config.ledARGB = p.getInt("notification_led_argb", 0);
        config.ledOnMs = p.getInt("notification_led_on", 0);
        config.ledOffMs = p.getInt("notification_led_off", 0);
        config.notificationSound = p.getString("notification_sound", null);
        config.showBadge = p.getBoolean("notification_badge", true);
        return config;
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        SessionStore.preferences().edit()
                .putInt("notification_small_icon", config.notificationSmallIconId)
                .putInt("notification_led_argb", config.ledARGB)
                .putInt("notification_led_on", config.ledOnMs)
                .putInt("notification_led_off", config.ledOffMs)
                .putString("notification_sound", config.notificationSound)
                .putBoolean("notification_badge", config.showBadge)
                .commit();
    }
}
