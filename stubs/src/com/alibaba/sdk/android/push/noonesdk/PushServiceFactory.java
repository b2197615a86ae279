// Stand-in for Alibaba Cloud push's PushServiceFactory (not served on Maven Central): one in-memory push service; no push server is reached, calls succeed and keep their state (registration, bound account, channel "on"/"off").
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static Context appContext;
    private static final MemoryPushService SERVICE = new MemoryPushService();

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class MemoryPushService implements CloudPushService {
        private String deviceId;
        private String account;
        private boolean channelOn = true;

        @Override
        public synchronized void register(Context context, CommonCallback callback) {
            if (appContext == null && context == null) {
                fail(callback, "not_initialized", "PushServiceFactory.init was not called");
                return;
            }
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            ok(callback, deviceId);
        }

        @Override
        public synchronized void bindAccount(String account, CommonCallback callback) {
            if (deviceId == null) {
                fail(callback, "not_registered", "register first");
                return;
            }
            if (account == null || account.isEmpty()) {
                fail(callback, "invalid_account", "account is empty");
                return;
            }
            this.account = account;
            ok(callback, account);
        }

        @Override
        public synchronized void unbindAccount(CommonCallback callback) {
            String old = account;
            account = null;
            ok(callback, old == null ? "" : old);
        }

        @Override
        public synchronized void turnOnPushChannel(CommonCallback callback) {
            channelOn = true;
            ok(callback, "on");
        }

        @Override
        public synchronized void turnOffPushChannel(CommonCallback callback) {
            channelOn = false;
            ok(callback, "off");
        }

        @Override
        public synchronized void checkPushChannelStatus(CommonCallback callback) {
            ok(callback, channelOn ? "on" : "off");
        }

        private static void ok(CommonCallback callback, String response) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        }

        private static void fail(CommonCallback callback, String code, String message) {
            if (callback != null) {
                callback.onFailed(code, message);
            }
        }
    }
}
