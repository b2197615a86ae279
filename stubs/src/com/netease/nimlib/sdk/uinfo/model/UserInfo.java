// Stand-in for the NetEase NIM SDK's UserInfo (not served on Maven Central): an IM user.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();
}
