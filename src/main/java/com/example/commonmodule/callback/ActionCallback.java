/*
 * Listener told when an action starts, when it yields a flag and a string result, and when it
 * finishes.
 */
package com.example.commonmodule.callback;

public interface ActionCallback {

    void onStart();

    void onResult(String flag, String t);

    void onFinish();
}
