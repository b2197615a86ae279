// Stand-in helper for the NetEase NIM SDK (not served on Maven Central): a future whose callback runs on the main Looper.
package com.netease.nimlib.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Only the first succeed or fail counts, and the callback, whether set before or after, receives
 * it on the main Looper; fail(0) reaches onSuccess, since a code of 0 marks success.
 */
public class ResultFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private T result;
    private int failCode;
    private Throwable exception;

    public synchronized void succeed(T value) {
        finish(value, 0, null);
    }

    public synchronized void fail(int code) {
        finish(null, code, null);
    }

    public synchronized void fail(Throwable e) {
        finish(null, 0, e);
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> cb) {
        callback = cb;
        if (done) {
            deliver();
        }
    }

    private void finish(T value, int code, Throwable e) {
        if (done) {
            return;
        }
        done = true;
        result = value;
        failCode = code;
        exception = e;
        if (callback != null) {
            deliver();
        }
    }

    private void deliver() {
        final RequestCallback<T> cb = callback;
        final T value = result;
        final int code = failCode;
        final Throwable e = exception;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    cb.onException(e);
                } else if (code != 0) {
                    cb.onFailed(code);
                } else {
                    cb.onSuccess(value);
                }
            }
        });
    }
}
