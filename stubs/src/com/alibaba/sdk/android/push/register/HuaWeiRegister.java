// Stand-in for Alibaba Cloud push's HuaWeiRegister (not served on Maven Central): there is no Huawei push channel here, so registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
