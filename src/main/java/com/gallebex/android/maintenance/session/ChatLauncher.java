package com.gallebex.android.maintenance.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Opens one-to-one IM sessions from the app's screens; the session opened is kept in
 * SessionManager.
 */
public class ChatLauncher {

    private static boolean initialized;

    /**
     * The app keeps the UIKit's own session screens, so there is nothing to customise.
     */
    public static void init() {
        initialized = true;
    }

    public static void startChat(Context context, String account) {
        if (initialized) {
            SessionManager.open(new SessionInfo(NimUIKit.getAccount(), account, SessionTypeEnum.P2P, null));
            NimUIKit.startP2PSession(context, account);
        }
    }
}
