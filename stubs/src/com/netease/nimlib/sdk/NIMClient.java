// Stand-in for the NetEase NIM SDK's NIMClient (not served on Maven Central): keeps the init options and hands out in-memory services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.internal.AuthServiceImpl;
import com.netease.nimlib.sdk.internal.EventServiceImpl;
import com.netease.nimlib.sdk.internal.FriendServiceImpl;

public class NIMClient {
    private static final AuthServiceImpl AUTH = new AuthServiceImpl();
    private static final FriendServiceImpl FRIENDS = new FriendServiceImpl();
    private static final EventServiceImpl EVENTS = new EventServiceImpl();

    private static SDKOptions options = new SDKOptions();
    private static boolean notificationEnabled = true;

    /** Stores the options; a stored login (account and token) is signed in at once, as the SDK does. */
    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions != null ? sdkOptions : new SDKOptions();
        if (info != null) {
            AUTH.login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class || service == AuthServiceObserver.class) {
            return (T) AUTH;
        }
        if (service == FriendService.class) {
            return (T) FRIENDS;
        }
        if (service == EventSubscribeServiceObserver.class) {
            return (T) EVENTS;
        }
        // Any other service class throws in this stub, while the SDK hands out many more services.
        throw new IllegalArgumentException("no NIM stand-in service for " + service);
    }

    /**
     * Only records the flag; this stub shows no status-bar notifications.
     */
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        options.statusBarNotificationConfig = config;
    }

    public static boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public static StatusCode getStatus() {
        return AUTH.getStatus();
    }
}
