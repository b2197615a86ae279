/*
 * Builds and posts a status-bar notification for a pushed message, picking its title, text, sound
 * and vibration from the message's push type code. showNotification is the entry point. On Android
 * 8.0 and later it first calls createChannel so the channel exists, then makes a
 * NotificationCompat.Builder tied to the channel id for that type. It fills the builder from a
 * switch on the type, replaces the tap action with a broadcast to IntentHtmlReceiver carrying the
 * message, and posts it under the caller's notification number. The channel ids and the two
 * vibration patterns are shared by the channel setup and the pre-8.0 builder settings, so types
 * "1" and "3" sound and vibrate alike on both paths.
 */
package com.example.commonmodule.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.example.commonmodule.R;
import com.example.commonmodule.model.Gson.MessageDetailsData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.receiver.IntentHtmlReceiver;

public class NotificationHelper {
    /**
     * Channel ids, also used as the user-visible channel names. createChannel and showNotification
     * must pick the same id for a type, or the builder would point at a channel that was never
     * created.
     */
    private String repairChannel="repairchannel";
    private String rescueChannel="rescuechannel";
    private String otherChannel="otherchannel";



    /**
     * An Android vibration pattern starts with a delay and then alternates on and off times in
     * milliseconds. Here there is no delay, then five 3-second buzzes separated by 1-second
     * pauses, about 19 seconds in all.
     */
    private long[] vibratePattern = {0l, 3000l, 1000l, 3000l,1000l, 3000l, 1000l, 3000l,1000l, 3000l};
    /**
     * Same layout cut to three 3-second buzzes, about 11 seconds, used by the less urgent types
     * and by the shared other channel.
     */
    private long[] shortVibratePattern = {0l, 3000l, 1000l, 3000l,1000l, 3000l};
    /**
     * Returns an activity PendingIntent wrapping an empty Intent with request code 1.
     * showNotification sets it as the tap action first, but replaces it with the broadcast intent
     * before posting.
     */
    public PendingIntent buildPendingIntent(Context context, int flag){
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, flag);
        return pendingIntent;
    }
    /**
     * Creates, registers and returns the channel for a push type. "1" and "3" get their own
     * high-importance channels with the long vibration and a bundled raw sound each; every other
     * type shares one channel with no sound and the short vibration. Once a channel id exists,
     * Android keeps its sound and vibration and lets the app change only its name and description,
     * so calling this on every notification does not alter existing channels. A null type throws
     * at equals.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel createChannel(String messageType,Context mContext, NotificationManager manager){
        NotificationChannel channel = null;
       if (messageType.equals("1")) {
            channel = new NotificationChannel(rescueChannel, rescueChannel, NotificationManager.IMPORTANCE_HIGH);
            channel.setVibrationPattern(vibratePattern);
            channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + mContext.getPackageName() + "/" + R.raw.pushnotification), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        }  else if (messageType.equals("3")) {
            channel = new NotificationChannel(repairChannel, repairChannel, NotificationManager.IMPORTANCE_HIGH);
            channel.setVibrationPattern(vibratePattern);
            channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + mContext.getPackageName() + "/" + R.raw.repairmusic), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        } else {
            channel = new NotificationChannel(otherChannel, otherChannel, NotificationManager.IMPORTANCE_HIGH);
           // A null sound silences the channel. On 8.0 and later the channel's settings take
           // precedence over the builder's setSound, so types routed here stay silent even though
           // the switch below picks the default ringtone for them.
           channel.setSound(null, null);
           channel.setVibrationPattern(shortVibratePattern);
        }

        channel.enableLights(true);
        channel.setLightColor(Color.GREEN);
        manager.createNotificationChannel(channel);
        return channel;

    }

    /**
     * Builds and posts one notification for data, using mNotificationNumber as the notification
     * id, so reusing a number replaces the earlier entry. Any exception, for example from a null
     * data or push type, is only logged, and then nothing is posted.
     */
    public void showNotification(Context mContext, String ticker, MessageDetailsData.DataBean data, int mNotificationNumber) {
        try{
            NotificationCompat.Builder builder;
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // On 8.0 and later a builder needs a channel id, and the channel must exist before
            // notify, so createChannel runs first. The id chosen here must match the branch
            // createChannel took for the same type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                createChannel(data.getPushType(),mContext,notificationManager);
                if ("1".equals(data.getPushType())){
                    builder = new NotificationCompat.Builder(mContext, rescueChannel);
                } else if ("3".equals(data.getPushType())){
                    builder = new NotificationCompat.Builder(mContext, repairChannel);
                } else {
                    builder = new NotificationCompat.Builder(mContext, otherChannel);
                }
            } else {
                // Before 8.0 there are no channels, so sound and vibration come only from the
                // builder calls in the switch below.
                builder = new NotificationCompat.Builder(mContext);
            }
            //点击时跳转
            builder.setContentIntent(buildPendingIntent(mContext, android.app.Notification.FLAG_AUTO_CANCEL))
                    .setAutoCancel(true)
                    .setTicker(ticker)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(android.app.Notification.PRIORITY_MAX)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.ic_logo);

            // Sets the title and text per type. Most listed cases show the elevator code and
            // location. "2" shows the code plus an optional due line, "8" shows the notice title
            // and content, and "11" shows the code and a time. A type not listed gets no title,
            // text, sound or vibration here.
            switch (data.getPushType()) {
                case "1": //救援
                    builder.setContentTitle("救援派单")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());
                    // Types "1" and "3" use the long vibration and their own bundled sounds,
                    // matching their channels, for devices before 8.0.
                    builder.setVibrate(vibratePattern);
                    builder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + mContext.getPackageName() + "/" + R.raw.pushnotification));
                    break;
                case "2": //维保
                    String contentTextMaintenance = "编号：" + data.getElevatorCode();
                    try {
                        // split(" ")[0] keeps the text before the first space, turning a value
                        // like "yyyy-MM-dd HH:mm:ss" into its date part. A null time throws a
                        // NullPointerException, which this inner catch does not take, so the outer
                        // catch drops the whole notification.
                        int overdueTime = DateUtils.daysBetween(data.getOrderTime().split(" ")[0], data.getMaintenancePlanTime().split(" ")[0]);
                        // A positive day count appends only the warning label. Zero or a negative
                        // count appends the overdue label with the absolute value, so -3 gives
                        // "超期时间：3天".
                        contentTextMaintenance += "\n," + ((overdueTime > 0) ? ("预警时间：") : ("超期时间：" + Math.abs(overdueTime) + "天"));
                    } catch (IllegalArgumentException e) {
                        // A rejected date only skips the extra line; the code-only text is still
                        // shown.
                        e.printStackTrace();
                    }
                    builder.setContentTitle("维保提醒")
                            .setContentText(contentTextMaintenance);
                    builder.setVibrate(shortVibratePattern);
                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "3": //维修
                    builder.setContentTitle("维修派单")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());
                    builder.setVibrate(vibratePattern);
                    builder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + mContext.getPackageName() + "/" + R.raw.repairmusic));
                    break;
                case "4": //救援审核
                    builder.setContentTitle("救援审核")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());
                    builder.setVibrate(shortVibratePattern);
                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "5": //维保审核
                    builder.setContentTitle("维保审核")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());
                    builder.setVibrate(shortVibratePattern);
                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "6": //维修审核
                    builder.setContentTitle("维修审核")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());
                    builder.setVibrate(shortVibratePattern);
                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "7": //年检提醒
                    builder.setContentTitle("年检提醒")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());
                    builder.setVibrate(shortVibratePattern);
                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "8": //通知公告
                    builder.setContentTitle("通知公告")
                            .setContentText("标题：" + data.getExpress() + "\n,公告内容：" + data.getNotice());
                    builder.setVibrate(shortVibratePattern);
                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "9": //电梯故障

                    builder.setVibrate(shortVibratePattern);
                    builder.setContentTitle("电梯故障")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());

                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "10": //应急处置
                    builder.setVibrate(shortVibratePattern);
                    builder.setContentTitle("应急处置")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());

                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "11": //告警通知
                    builder.setVibrate(shortVibratePattern);
                    builder.setContentTitle("告警通知")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,时间：" + data.getTime());

                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "12": //困人故障
                    builder.setVibrate(shortVibratePattern);
                    builder.setContentTitle("产生困人故障")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());

                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "13": //困人故障已接单
                    builder.setVibrate(shortVibratePattern);
                    builder.setContentTitle("困人故障已接单")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());

                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "14": //困人故障已签到
                    builder.setVibrate(shortVibratePattern);
                    builder.setContentTitle("困人故障已签到")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());

                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "15": //困人故障已完成
                    builder.setVibrate(shortVibratePattern);
                    builder.setContentTitle("困人故障已完成")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());

                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;

                case "16": //困人故障已审核
                    builder.setVibrate(shortVibratePattern);
                    builder.setContentTitle("困人故障已审核")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());

                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "17": //电梯报修
                    builder.setVibrate(shortVibratePattern);
                    builder.setContentTitle("电梯报修")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());

                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "18": //驳回任务
                    builder.setVibrate(shortVibratePattern);
                    builder.setContentTitle("驳回任务")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());

                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
                case "100": //救援自动签到
                    builder.setVibrate(shortVibratePattern);
                    builder.setContentTitle("救援自动签到")
                            .setContentText("编号：" + data.getElevatorCode() + "\n,地址：" + data.getLocation());

                    builder.setSound(RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    break;
            }

            // The tap action becomes a broadcast to IntentHtmlReceiver carrying the whole message
            // as a Parcelable under IntentData.ELEVATORCODE. It replaces the activity intent set
            // above.
            Intent mIntent = new Intent(mContext, IntentHtmlReceiver.class);
            Bundle mBundle = new Bundle();
            mBundle.putParcelable(IntentData.ELEVATORCODE,data);
            mIntent.putExtras(mBundle);
            // Using mNotificationNumber as the request code keeps each notification's
            // PendingIntent distinct. With one fixed code, FLAG_UPDATE_CURRENT would overwrite the
            // extras, and every older notification would deliver the newest message.
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(mContext, mNotificationNumber,mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(mPendingIntent);
            Notification nt = builder.build();
            // Receives the built notification before notify, so any change it makes to nt is what
            // gets posted.
            NotificationSender.prepare(mContext, nt, 1);
            //以收到的通知数作为标识
            notificationManager.notify(mNotificationNumber, nt);
        } catch (Exception e){
            e.printStackTrace();
        }


    }
}
