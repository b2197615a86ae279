package com.gallebex.android.maintenance;

/**
 * Process-wide UI switches; for now whether message notifications are shown.
 */
public class UIEvent {

    private static final UIEvent instance = new UIEvent();

    private boolean notification;

    public static UIEvent getInstance() {
        return instance;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public boolean isNotification() {
        return notification;
    }
}
