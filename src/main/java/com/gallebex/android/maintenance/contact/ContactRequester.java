package com.gallebex.android.maintenance.contact;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers IM contact accounts (an elevator's code becomes a chat account). The app's backend
 * has no registration path, so the accounts registered in this process are kept here: a new
 * account is registered once, and a second registration of the same account fails with
 * CODE_EXISTS. Results are reported on the main thread.
 */
public class ContactRequester {

    /** The account or password is empty. */
    public static final int CODE_BAD_ARGUMENT = 414;
    /** The account is already registered. */
    public static final int CODE_EXISTS = 409;

    public interface ContactCallback<T> {
        void onSuccess(T result);

        void onFailed(int code, String message);
    }

    private static final ContactRequester INSTANCE = new ContactRequester();

    /** Registered account to its nickname, password and type. */
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ContactRequester getInstance() {
        return INSTANCE;
    }

    public void register(String account, String nickName, String password, String type, final ContactCallback<Void> callback) {
        final int code;
        final String message;
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            code = CODE_BAD_ARGUMENT;
            message = "account and password are required";
        } else if (accounts.putIfAbsent(account, new String[]{nickName, password, type}) != null) {
            code = CODE_EXISTS;
            message = "account " + account + " is already registered";
        } else {
            code = 200;
            message = null;
        }
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 200) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailed(code, message);
                }
            }
        });
    }
}
