/*
 * Holds two static collections shared by the whole process: the last known presence for each
 * account, and the set of accounts with presence subscriptions. Nothing here synchronizes access
 * to them.
 */
package com.gallebex.android.maintenance.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PresenceCache {

    private static Map<String, PresenceState> cache = new HashMap<String, PresenceState>();

    private static Set<String> subscribedAccounts = new HashSet<String>();

    public static PresenceState getPresence(String account) {
        return cache.get(account);
    }

    public static void putPresence(String account, PresenceState state) {
        cache.put(account, state);
    }

    /**
     * A null or empty list does nothing, and accounts with no cached presence are skipped by
     * remove.
     */
    public static void removePresences(List<String> accounts) {
        if (accounts == null || accounts.isEmpty()) {
            return;
        }

        for (String account : accounts) {
            cache.remove(account);
        }
    }

    /**
     * Clears presence and subscription data together, so neither one outlives the other.
     */
    public static void clearAll() {
        cache.clear();
        subscribedAccounts.clear();
    }

    public static void addSubscribed(List<String> account) {
        // An account that is already subscribed stays as one entry, because the set keeps a single
        // copy.
        subscribedAccounts.addAll(account);
    }

    public static boolean isSubscribed(String account) {
        return subscribedAccounts.contains(account);
    }

    public static void removeSubscribed(List<String> accounts) {
        subscribedAccounts.removeAll(accounts);
    }
}
