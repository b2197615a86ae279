package com.gallebex.android.maintenance.maintenance.logout;

import android.app.Activity;

import com.example.commonmodule.AppManager;
import com.example.commonmodule.model.BasicsData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.login.Logout;
import com.gallebex.android.maintenance.main.activity.MainActivity;

public class LogoutHelper {

    /**
     * Clears the stored token and session before closing all activities and reopening
     * MainActivity, which opens the login screen with the kick-out notice. It then signs out of
     * the IM service. If any step throws, the remaining steps are skipped and the error is only
     * printed.
     */
    public static void logout(Activity context) {
        try {
            SessionStore.setToken("");
            SessionStore.setSession("");
            BasicsData.saveUserSESSION("");
            AppManager.getInstance().finishAll();
            Logout.logout();
            MainActivity.start(context, true);
            // 云信账号登出
            NIMClient.getService(AuthService.class).logout();

            context.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
