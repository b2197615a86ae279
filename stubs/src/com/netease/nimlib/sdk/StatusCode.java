// Stand-in for the NetEase NIM SDK's StatusCode (not served on Maven Central): the IM connection state.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED,
    PWD_ERROR;

    /** True for states the client will not leave by logging in again on its own. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
