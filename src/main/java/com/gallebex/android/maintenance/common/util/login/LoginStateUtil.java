package com.gallebex.android.maintenance.common.util.login;

import android.content.Context;
import android.text.TextUtils;

import com.gallebex.android.maintenance.config.session.SessionStore;

/**
 * A user counts as logged in while an account and a server session are stored.
 */
public class LoginStateUtil {

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(SessionStore.getAccount()) && !TextUtils.isEmpty(SessionStore.getSession());
    }
}
