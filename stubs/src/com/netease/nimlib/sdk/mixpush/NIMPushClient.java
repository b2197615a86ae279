// Stand-in for the NetEase NIM SDK's NIMPushClient (not served on Maven Central): records the vendor-push registrations; no push arrives here.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class NIMPushClient {
    private static final Map<String, String> registrations = new LinkedHashMap<>();
    private static MixPushMessageHandler handler;

    public static void registerMiPush(Context context, String certificateName, String appId, String appKey) {
        registrations.put("mi", certificateName + "|" + appId + "|" + appKey);
    }

    public static void registerHWPush(Context context, String certificateName) {
        registrations.put("hw", certificateName);
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }

}
