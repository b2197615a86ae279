/*
 * Holds the account, target, session type and module proxy of one chat session, all set once in
 * the constructor.
 */
package com.gallebex.android.maintenance.session;

import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionInfo {

    /**
     * The fields are private, and this class has no accessors for them.
     */
    private String accountId;
    private String targetId;
    private SessionTypeEnum sessionType;
    private ModuleProxy moduleProxy;

    public SessionInfo(String accountId, String targetId, SessionTypeEnum sessionType, ModuleProxy moduleProxy)
    {
        this.accountId = accountId;
        this.targetId = targetId;
        this.sessionType = sessionType;
        this.moduleProxy = moduleProxy;
    }
}
