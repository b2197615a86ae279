// Stand-in for Alibaba Cloud push's CloudPushService (not served on Maven Central): the push calls this app makes.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);

    /** Answers "on" or "off" through onSuccess. */
    void checkPushChannelStatus(CommonCallback callback);
}
