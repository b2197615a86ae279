// Stand-in for the NetEase NIM SDK's IMMessage (not served on Maven Central): an IM message (the tree reads no member).
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
}
