// Stand-in for the NetEase NIM SDK's MessageNotifierCustomization (not served on Maven Central): custom notification texts; null means the default text.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);
}
