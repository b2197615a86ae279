package com.example.commonmodule.helper;

import android.app.Notification;
import android.content.Context;

/**
 * Last touches on a built notification before it is posted.
 */
public class NotificationSender {

    /**
     * Sets the count the launcher badge shows for this notification. A count below 1 leaves the
     * notification as it was.
     */
    public static void prepare(Context context, Notification notification, int count) {
        if (notification == null || count < 1) {
            return;
        }
        notification.number = count;
    }
}
