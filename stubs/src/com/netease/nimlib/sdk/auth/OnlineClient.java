// Stand-in for the NetEase NIM SDK's OnlineClient (not served on Maven Central): another client signed in on the same account.
package com.netease.nimlib.sdk.auth;

public interface OnlineClient {
}
