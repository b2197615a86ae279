// Stand-in for Alibaba Cloud push's MessageReceiver (not served on Maven Central): the app's receiver of pushed messages, declared in its manifest for ACTION_MESSAGE.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

public abstract class MessageReceiver extends BroadcastReceiver {
    /** The broadcast that carries one pushed message (extras "id", "title", "content"). */
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, new CPushMessage(intent.getStringExtra("id"), intent.getStringExtra("title"),
                    intent.getStringExtra("content")));
        }
    }

    protected abstract void onMessage(Context context, CPushMessage message);
}
