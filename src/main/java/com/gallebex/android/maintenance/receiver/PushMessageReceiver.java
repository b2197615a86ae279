package com.gallebex.android.maintenance.receiver;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.example.commonmodule.helper.NotificationHelper;
import com.example.commonmodule.model.Gson.MessageDetailsData;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.google.gson.Gson;

/**
 * Receives the pushed messages: the content is a MessageDetailsData JSON ({"Data":{PushType, …}}),
 * posted as a notification numbered by the count of messages received; tapping it goes to
 * IntentHtmlReceiver.
 */
public class PushMessageReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        try {
            MessageDetailsData details = new Gson().fromJson(message.getContent(), MessageDetailsData.class);
            new NotificationHelper().showNotification(context, message.getTitle(), details.getData(), HzsaferApplication.nextId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
