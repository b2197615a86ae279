package com.gallebex.android.maintenance.common.core.init;

import android.content.Context;

import com.gallebex.android.maintenance.event.LatestEventFilter;
import com.gallebex.android.maintenance.event.PresenceCache;
import com.gallebex.android.maintenance.event.PresenceJson;
import com.gallebex.android.maintenance.event.PresenceState;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;

import java.io.File;
import java.util.List;

/**
 * Start-up work of the app itself, after the IM SDK has been set up: a fresh presence cache that
 * the contacts' online-state events fill, and the app's cache folder beside the SDK's.
 */
public class AppInitializer {

    /** The IM event type of an online state. */
    private static final int ONLINE_STATE_EVENT = 1;

    private static final Observer<List<Event>> PRESENCE_OBSERVER = new Observer<List<Event>>() {
        @Override
        public void onEvent(List<Event> events) {
            List<Event> latest = LatestEventFilter.getInstance().filterLatest(events);
            if (latest == null) {
                return;
            }
            for (Event event : latest) {
                if (event.getEventType() != ONLINE_STATE_EVENT) {
                    continue;
                }
                PresenceState state = PresenceJson.parsePresence(event.getConfig(), event.getPublisherClientType());
                if (state != null) {
                    PresenceCache.putPresence(event.getPublisherAccount(), state);
                }
            }
        }
    };

    public static void initialize(Context context) {
        PresenceCache.clearAll();
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(PRESENCE_OBSERVER, true);
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        new File(cacheDir, "app").mkdirs();
    }
}
