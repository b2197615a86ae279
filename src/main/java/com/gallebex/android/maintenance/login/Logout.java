/*
 * Ends the signed-in session by running four teardown calls in a fixed order: NIM UI kit logout,
 * NotificationHelper account clearing, DropManager destruction, then SessionManager destruction.
 */
package com.gallebex.android.maintenance.login;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.gallebex.android.maintenance.NotificationHelper;
import com.gallebex.android.maintenance.session.SessionManager;

public class Logout {
    public static void logout() {
        // 退出云消息
        NimUIKit.logout();
        NotificationHelper.clearAccount();
        DropManager.getInstance().destroy();
        SessionManager.destroy();
    }
}
