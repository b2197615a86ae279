package com.gallebex.android.maintenance.session;

/**
 * Keeps the IM session that is open, if any.
 */
public class SessionManager {

    private static SessionInfo current;

    /**
     * Called on logout: no session stays open.
     */
    public static void destroy() {
        current = null;
    }
}
