// Stand-in for the NetEase NIM SDK's SessionTypeEnum (not served on Maven Central): kinds of chat session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P,
    Team
}
