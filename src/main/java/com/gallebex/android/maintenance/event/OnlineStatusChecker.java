package com.gallebex.android.maintenance.event;

/**
 * An account counts as online when its cached presence says so.
 */
public class OnlineStatusChecker {

    public static boolean isOnline(String account) {
        PresenceState state = PresenceCache.getPresence(account);
        return state != null && state.getOnlineState() == OnlineStateCode.Online;
    }
}
