/*
 * Reports an operation's outcome as either a success string or a failure string.
 */
package com.example.commonmodule.callback;

public interface ResultCallback {

    void onSuccess(String result);

    void onFail(String fail);
}
