// Stand-in for the NetEase NIM SDK's sign-in service (not served on Maven Central): in memory, any account with a token signs in.
package com.netease.nimlib.sdk.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthServiceImpl implements AuthService, AuthServiceObserver {
    /** Code reported when the account or token is empty (the SDK's "wrong account or password"). */
    public static final int CODE_BAD_ACCOUNT = 302;

    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<OnlineClient>>> clientObservers = new CopyOnWriteArrayList<>();
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private volatile String account;

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        ResultFuture<LoginInfo> future = new ResultFuture<>();
        setStatus(StatusCode.LOGINING);
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            account = null;
            setStatus(StatusCode.PWD_ERROR);
            future.fail(CODE_BAD_ACCOUNT);
        } else {
            account = info.getAccount();
            setStatus(StatusCode.LOGINED);
            future.succeed(info);
        }
        return future;
    }

    @Override
    public void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /**
     * This stub never records being pushed out, so the result is always 0, whereas the SDK reports
     * the kicking client's type.
     */
    @Override
    public int getKickedClientType() {
        return 0;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) {
            if (!statusObservers.contains(observer)) {
                statusObservers.add(observer);
            }
        } else {
            statusObservers.remove(observer);
        }
    }

    /**
     * Observers registered here are kept but never called in this stub, unlike the SDK, which
     * reports the account's other signed-in clients.
     */
    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        if (register) {
            if (!clientObservers.contains(observer)) {
                clientObservers.add(observer);
            }
        } else {
            clientObservers.remove(observer);
        }
    }

    public StatusCode getStatus() {
        return status;
    }

    /** The signed-in account, or null. */
    public String getAccount() {
        return account;
    }

    private void setStatus(final StatusCode code) {
        if (code == status) {
            return;
        }
        status = code;
        final List<Observer<StatusCode>> targets = new ArrayList<>(statusObservers);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Observer<StatusCode> o : targets) {
                    o.onEvent(code);
                }
            }
        });
    }
}
