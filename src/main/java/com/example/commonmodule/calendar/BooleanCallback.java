/*
 * Callback that hands a single boolean result back to its caller.
 */
package com.example.commonmodule.calendar;

public interface BooleanCallback {

    void onResult(boolean value);
}
