/*
 * Builds the online-state text shown beside an account. The text is empty for a null account or
 * the user's own account. It is the fixed online label when the checker reports the account
 * online, and otherwise it is formatted from the cached presence. getSimpleDisplay wraps non-empty
 * text in square brackets.
 */
package com.gallebex.android.maintenance.event;

import android.text.TextUtils;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.gallebex.android.maintenance.NotificationHelper;

/**
 * 用户在线状态文字展示
 */

public class OnlineStateDisplayProvider implements OnlineStateContentProvider {

    private String displayFor(String account, boolean simple) {
        if (account == null || account.equals(NotificationHelper.getAccount())) {
            return "";
        } else {
            // 账号
            String display;
            if (OnlineStatusChecker.isOnline(account)) {
                display = "在线";
            } else {
                String id = account;
                StateTextFormatter.prepare(id);
                // The cached presence is null when none has been stored for this account, and
                // format receives it as it is.
                PresenceState state = PresenceCache.getPresence(id);
                display = StateTextFormatter.format(NotificationHelper.getAppContext(), state, simple);
            }
            return display;
        }
    }

    @Override
    public String getDetailDisplay(String account) {
        return displayFor(account, false);
    }

    @Override
    public String getSimpleDisplay(String account) {
        String result = displayFor(account, true);
        if (!TextUtils.isEmpty(result)) {
            // Empty text stays empty, so a bare pair of brackets never appears. Example: "x"
            // becomes "[x]".
            result = "[" + result + "]";
        }
        return result;
    }
}
