package com.gallebex.android.maintenance.config;

/**
 * Short names some screens use for the signed-in user's session values. Everything is read from
 * config.session.SessionStore, so both ways of asking give the same answer.
 */
public final class Config {

    private Config() {
    }

    /** The signed-in account, the key sent with each request. */
    public static String getAccount() {
        return com.gallebex.android.maintenance.config.session.SessionStore.getAccount();
    }

    /** The same session values under the name Config.SessionStore. */
    public static final class SessionStore {

        private SessionStore() {
        }

        public static String getAccount() {
            return com.gallebex.android.maintenance.config.session.SessionStore.getAccount();
        }

        public static String getRole() {
            return com.gallebex.android.maintenance.config.session.SessionStore.getRole();
        }
    }
}
