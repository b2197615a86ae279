// Stand-in for the NetEase NIM UIKit's NimUserInfoProvider (not served on Maven Central): the user-info source handed to SDKOptions.
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

public class NimUserInfoProvider {
    private final Context context;

    public NimUserInfoProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
