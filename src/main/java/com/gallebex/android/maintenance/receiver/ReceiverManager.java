package com.gallebex.android.maintenance.receiver;

import android.content.Context;

import com.gallebex.android.maintenance.data.loader.TrajectoryRequest;
import com.gallebex.android.maintenance.rescue.model.GeoPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the switches of the rescue worker's background location reporting: whether it is enabled
 * at all, whether a track is being recorded, and the status of the current rescue. While a track
 * is recorded, every location fix (the GeoPoint that LocationLogger posts) goes to the server as a
 * point of that rescue's track, until the rescuer signs in on site (status off).
 */
public class ReceiverManager {

    private static ReceiverManager instance;

    private boolean enabled;
    private boolean tracking;
    private boolean status;
    /** The track of the accepted rescue; it sends each point. */
    private TrajectoryRequest track;

    public static synchronized ReceiverManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReceiverManager();
        }
        return instance;
    }

    /**
     * Called once at start-up: a new process records no track yet, and reporting is enabled until
     * the user logs out.
     */
    public static synchronized void register(Context context) {
        if (instance != null && EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().unregister(instance);
        }
        instance = new ReceiverManager();
        instance.setEnabled(true);
        EventBus.getDefault().register(instance);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            setStatus(false);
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

    /** false ends the track: the rescuer is on site. */
    public void setStatus(boolean status) {
        this.status = status;
        if (!status) {
            tracking = false;
            track = null;
        }
    }

    public boolean getStatus() {
        return status;
    }

    /** The rescue whose track later fixes go to (TrajectoryRequest.requestTrackType sets it). */
    public void setTrack(TrajectoryRequest track) {
        this.track = track;
    }

    @Subscribe
    public void onLocation(GeoPoint point) {
        if (enabled && tracking && track != null) {
            track.requestTrackType();
        }
    }
}
