// Stand-in for the Baidu location SDK's LocationClient (not served on Maven Central): reports the location given by its public static settings instead of a real fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    /** The device position every client reports (bd09ll). Defaults to Hangzhou, Wulin Square. */
    public static double settingLatitude = 30.2741;
    public static double settingLongitude = 120.1551;
    /** The street address reported with the position; null reports no address. */
    public static String settingAddress = "浙江省杭州市拱墅区武林广场";
    /** The accuracy radius reported, in metres. */
    public static float settingRadius = 30f;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation lastLocation;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    /** Starts the client and delivers one fix from the settings to every listener on the main thread. */
    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    /** Delivers one fix from the settings when started; returns 0 when a fix was requested, 6 when not started. */
    public int requestLocation() {
        if (!started) {
            return 6;
        }
        deliver();
        return 0;
    }

    /** The last fix delivered, or a fix built from the settings when none has been delivered yet. */
    public BDLocation getLastKnownLocation() {
        return lastLocation != null ? lastLocation : fromSettings();
    }

    private void deliver() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = fromSettings();
                lastLocation = location;
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation fromSettings() {
        BDLocation location = new BDLocation();
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        location.setLocType(option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        location.setLatitude(settingLatitude);
        location.setLongitude(settingLongitude);
        location.setRadius(settingRadius);
        if (option.isNeedAddress) {
            location.setAddrStr(settingAddress);
        }
        if (option.isNeedLocationDescribe && settingAddress != null) {
            location.setLocationDescribe("在" + settingAddress + "附近");
        }
        if (option.isNeedLocationPoiList) {
            location.setPoiList(new ArrayList<Poi>());
        }
        return location;
    }
}
