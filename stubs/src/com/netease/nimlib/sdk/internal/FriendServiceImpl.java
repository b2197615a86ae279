// Stand-in for the NetEase NIM SDK's friend service (not served on Maven Central): an in-memory friend list.
package com.netease.nimlib.sdk.internal;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FriendServiceImpl implements FriendService {
    /** Code reported for a request without an account (the SDK's "bad argument"). */
    public static final int CODE_BAD_ARGUMENT = 414;

    private final Set<String> friends = new CopyOnWriteArraySet<>();

    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        ResultFuture<Void> future = new ResultFuture<>();
        if (data == null || TextUtils.isEmpty(data.getAccount())) {
            future.fail(CODE_BAD_ARGUMENT);
        } else {
            friends.add(data.getAccount());
            future.succeed(null);
        }
        return future;
    }

}
