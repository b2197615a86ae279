// Stand-in for the NetEase NIM SDK's AuthService (not served on Maven Central): IM sign-in and sign-out.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();

    /** The client type that last pushed this one out; 0 when none did. */
    int getKickedClientType();
}
