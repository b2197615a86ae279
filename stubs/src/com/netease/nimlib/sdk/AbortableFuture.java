// Stand-in for the NetEase NIM SDK's AbortableFuture (not served on Maven Central): the pending result of a login.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
