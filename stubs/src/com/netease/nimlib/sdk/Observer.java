// Stand-in for the NetEase NIM SDK's Observer (not served on Maven Central): receives events a service reports.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
