// Stand-in for the NetEase NIM UIKit's NimUIKit (not served on Maven Central): kit init state, the signed-in account and providers.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

public class NimUIKit {
    private static Context context;
    private static UIKitOptions options;
    private static volatile boolean initComplete;
    private static volatile String account;
    private static LocationProvider locationProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;

    /** No robot directory is kept: a robot is shown under the account it is asked for. */
    private static final RobotInfoProvider ROBOTS = new RobotInfoProvider() {
        @Override
        public NimRobotInfo getRobotByAccount(String robotAccount) {
            return TextUtils.isEmpty(robotAccount) ? null : new NimRobotInfo(robotAccount, robotAccount, null, "");
        }
    };

    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        options = uiKitOptions != null ? uiKitOptions : new UIKitOptions();
        initComplete = true;
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    /** Signs in through AuthService; on success the account is recorded before callback.onSuccess runs (on the main Looper). */
    public static AbortableFuture<LoginInfo> login(final LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                account = param.getAccount();
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
        return future;
    }

    /** Clears the kit's account; the IM sign-out itself is AuthService.logout. */
    public static void logout() {
        account = null;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        return ROBOTS;
    }

    /** The sessions asked for, oldest first: {target account, session type}. */
    public static final java.util.List<Object[]> startedSessions = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The IM chat screens are not part of this stand-in: the session asked for is recorded. */
    public static void startP2PSession(Context context, String target) {
        startedSessions.add(new Object[]{target, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P});
    }
}
