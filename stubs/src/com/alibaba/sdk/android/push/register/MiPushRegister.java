// Stand-in for Alibaba Cloud push's MiPushRegister (not served on Maven Central): there is no Xiaomi push channel here, so registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String miAppId, String miAppKey) {
    }
}
