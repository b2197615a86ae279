// Stand-in for Alibaba Cloud push's PushServiceFactory (not served on Maven Central): one in-memory push service; no push server is reached, calls succeed and keep their state (registration, bound account, channel "on"/"off"); push() plays the push server, handing a message to the app's MessageReceiver.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;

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

    /**
     * What the push server does with a message for an account: when this device is registered,
     * bound to that account and its channel is on, the message goes to the app's MessageReceiver
     * (broadcast ACTION_MESSAGE in the app's package). Returns whether it was delivered.
     */
    public static boolean push(String account, String title, String content) {
        synchronized (SERVICE) {
            if (appContext == null || SERVICE.deviceId == null || !SERVICE.channelOn || account == null
                    || !account.equals(SERVICE.account)) {
                return false;
            }
        }
        Intent intent = new Intent(MessageReceiver.ACTION_MESSAGE).setPackage(appContext.getPackageName());
        intent.putExtra("id", UUID.randomUUID().toString().replace("-", ""));
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        appContext.sendBroadcast(intent);
        return true;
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
