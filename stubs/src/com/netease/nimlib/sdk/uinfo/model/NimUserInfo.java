// Stand-in for the NetEase NIM SDK's NimUserInfo (not served on Maven Central): an IM user known to the IM service.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
