/*
 * Receives a chosen date together with its formatted text.
 */
package com.example.commonmodule.callback;

import java.util.Date;

public interface DateCallback {
    void onDateChosen(Date date, String formatNow);
}
