package com.gallebex.android.maintenance.receiver;

import android.content.Context;

/**
 * Holds the switches of the rescue worker's background location reporting: whether it is enabled
 * at all, whether a track is being recorded, and the status of the current rescue.
 */
public class ReceiverManager {

    private static ReceiverManager instance;

    private boolean enabled;
    private boolean tracking;
    private boolean status;

    public static synchronized ReceiverManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReceiverManager();
        }
        return instance;
    }

    /**
     * Called once at start-up: reporting is enabled until the user logs out.
     */
    public static void register(Context context) {
        getInstance(context).setEnabled(true);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            tracking = false;
            status = false;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isTracking() {
        return tracking;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
        status = tracking;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}
