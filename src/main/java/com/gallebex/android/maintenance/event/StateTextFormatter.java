package com.gallebex.android.maintenance.event;

import android.content.Context;

import java.util.Collections;

/**
 * Turns a cached presence into the text shown beside a contact.
 */
public class StateTextFormatter {

    /**
     * Marks the account as wanted, so its presence is kept in the cache.
     */
    public static void prepare(String account) {
        if (!PresenceCache.isSubscribed(account)) {
            PresenceCache.addSubscribed(Collections.singletonList(account));
        }
    }

    public static String format(Context context, PresenceState state, boolean simple) {
        if (state == null || state.getOnlineState() == null || state.getOnlineState() == OnlineStateCode.Offline) {
            return "离线";
        }
        if (state.getOnlineState() == OnlineStateCode.Busy) {
            return "忙碌";
        }
        if (simple || state.getNetState() == null) {
            return "在线";
        }
        return state.getNetState() == NetStateCode.Wifi ? "WiFi在线" : "移动网络在线";
    }
}
