/*
 * Turns a tapped push message into a screen: the broadcast carries a message bean, its push type
 * selects one case, and that case fills one explicit Intent with the extras its screen reads and
 * starts it. Target screens are named by class-name strings under this app's package, so they are
 * resolved only at run time. Push type 100 also posts a sign-in event on the default EventBus
 * before opening its screen. Any exception along the way is caught and printed, and no screen
 * opens.
 */
package com.example.commonmodule.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.commonmodule.model.Gson.MessageDetailsData;
import com.example.commonmodule.model.Gson.RescueData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.model.SignStateData;

import org.greenrobot.eventbus.EventBus;

/**
 * Expects broadcasts whose Intent holds a MessageDetailsData.DataBean parcelable; it keeps no
 * state between calls, so each onReceive works only from the incoming Intent.
 */
public class IntentHtmlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //按推送类型跳转到对应页面
        try {
            // One Intent per broadcast; every case fills it, starts it once and breaks, so extras
            // from one case never reach another.
            Intent intent1 = new Intent();
            // The whole bean is stored under the ELEVATORCODE key, the same key later cases reuse
            // for just the elevator code string on the outgoing Intent. If the extra is absent
            // this is null and the next line throws, which the catch absorbs.
            MessageDetailsData.DataBean dataBean = intent.getParcelableExtra(IntentData.ELEVATORCODE);
            // A switch on a String compares with equals, so the value must match exactly: "01" or
            // " 1" does not hit case 1, and a value with no case, such as "19", starts nothing.
            switch (dataBean.getPushType()) {
                case "1":
                    // Copies eleven fields into a RescueData that travels as a single parcelable
                    // under DATA, unlike the other cases, which put values as separate extras or
                    // none.
                    RescueData rescueData = new RescueData();
                    rescueData.setElevatorCode(dataBean.getElevatorCode());
                    rescueData.setLocation(dataBean.getLocation());
                    rescueData.setLatitude(dataBean.getLatitude());
                    rescueData.setLongitude(dataBean.getLongitude());
                    rescueData.setElevatorType(dataBean.getElevatorType());
                    rescueData.setServiceUnitName(dataBean.getServiceUnitName());
                    rescueData.setUserUnit(dataBean.getUserUnit());
                    rescueData.setFaultType(dataBean.getFaultType());
                    rescueData.setCalledTime(dataBean.getCalledTime());
                    rescueData.setWarmType(dataBean.getWarmType());
                    rescueData.setAccidentId(dataBean.getAccidentId());
                    // The Bundle carries only the one parcelable; putExtras merges its entries
                    // into intent1's extras.
                    Bundle extras = new Bundle();
                    //传递数据
                    extras.putParcelable(IntentData.DATA, rescueData);
                    //传递参数
                    intent1.putExtras(extras);
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.rescue.activity.RescueNewsActivity"));
                    // A receiver's Context is not an Activity, and starting an activity from such
                    // a context requires FLAG_ACTIVITY_NEW_TASK; without it startActivity throws,
                    // the catch swallows it, and no screen opens.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "2":
                    // Cases 2 and 3 open the same task screen and differ only in TYPE, "1" here
                    // and "3" below, and in which ID they send: the maintenance ID here, the
                    // repair ID there.
                    intent1.putExtra(IntentData.TYPE, "1"); // 维保
                    intent1.putExtra(IntentData.ELEVATORCODE, dataBean.getElevatorCode());
                    intent1.putExtra(IntentData.LOCATION, dataBean.getLocation());
                    intent1.putExtra(IntentData.LATITUDE, dataBean.getLatitude());
                    intent1.putExtra(IntentData.LONGITUDE, dataBean.getLongitude());
                    intent1.putExtra(IntentData.ID, dataBean.getMaintenanceID());
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.rescue.activity.TaskSignActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "3":
                    intent1.putExtra(IntentData.TYPE, "3");// 报修
                    intent1.putExtra(IntentData.ELEVATORCODE, dataBean.getElevatorCode());
                    intent1.putExtra(IntentData.LOCATION, dataBean.getLocation());
                    intent1.putExtra(IntentData.LATITUDE, dataBean.getLatitude());
                    intent1.putExtra(IntentData.LONGITUDE, dataBean.getLongitude());
                    intent1.putExtra(IntentData.ID, dataBean.getRepairID());
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.rescue.activity.TaskSignActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                // Unlike cases 2, 3 and 18, TYPE is put as an int here and in cases 5, 6 and 100,
                // so the target screen has to read it with the int getter; a String getter would
                // see null.
                case "4":
                    //电梯编号
                    intent1.putExtra(IntentData.ELEVATORCODE, dataBean.getElevatorCode());
                    //纬度
                    intent1.putExtra(IntentData.LATITUDE, dataBean.getLatitude());
                    //经度
                    intent1.putExtra(IntentData.LONGITUDE, dataBean.getLongitude());
                    //任务ID
                    intent1.putExtra(IntentData.ID, dataBean.getTaskCode());
                    //类型
                    intent1.putExtra(IntentData.TYPE, 4);
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.examine.activity.ExamineRescueActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                // Same as case 4 but without latitude and longitude, and it opens the maintenance
                // review screen.
                case "5":
                    //电梯编号
                    intent1.putExtra(IntentData.ELEVATORCODE, dataBean.getElevatorCode());
                    //任务ID
                    intent1.putExtra(IntentData.ID, dataBean.getTaskCode());
                    //类型
                    intent1.putExtra(IntentData.TYPE, 5);
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.examine.activity.ExamineMaintenanceActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                // Mirrors case 5 with TYPE 6 and the repair review screen.
                case "6":
                    //电梯编号
                    intent1.putExtra(IntentData.ELEVATORCODE, dataBean.getElevatorCode());
                    //任务ID
                    intent1.putExtra(IntentData.ID, dataBean.getTaskCode());
                    //类型
                    intent1.putExtra(IntentData.TYPE, 6);
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.examine.activity.ExamineRepairActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "7":
                    //电梯编号
                    intent1.putExtra(IntentData.ELEVATORCODE, dataBean.getElevatorCode());
                    // STATE true is the only extra besides the elevator code; what the flag
                    // changes is up to the target screen.
                    intent1.putExtra(IntentData.STATE, true);
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.inspection.activity.InspectionDetailsActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                // Cases 8 and 9 pass no extras at all; the list screen gets nothing from the
                // message beyond being opened.
                case "8":
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.news.activity.NoticeNewsListActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "9"://故障消息
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.news.activity.FaultNewsListActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "10"://应急通知
                    intent1.putExtra(IntentData.ELEVATORCODE, dataBean.getElevatorCode());
                    intent1.putExtra(IntentData.ACCIDENTID, dataBean.getAccidentId());
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.emergency.activity.EmergencyNoticeActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                // Push types 11 through 16 all open the same list screen with no extras, each in
                // its own case, so a change to the target or flags has to be made in all six.
                case "11":
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.news.activity.CaptivityNewsListActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "12":
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.news.activity.CaptivityNewsListActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "13":
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.news.activity.CaptivityNewsListActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "14":
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.news.activity.CaptivityNewsListActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "15":
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.news.activity.CaptivityNewsListActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "16":
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.news.activity.CaptivityNewsListActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "17":
                    intent1.putExtra(IntentData.ELEVATORCODE, dataBean.getElevatorCode());
                    intent1.putExtra(IntentData.LOCATION, dataBean.getLocation());
                    // Sends the order number and STATE true along with the elevator code and
                    // location; no coordinates are passed for this type.
                    intent1.putExtra(IntentData.ORDERNUM, dataBean.getOrderNum());
                    intent1.putExtra(IntentData.STATE, true);
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.reportrepair.activity.ReportRepairUploadActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "18":
                    // Picks the TYPE the task screen uses in cases 2 and 3: a reject type of "1"
                    // gives "1", while "2", any other value or null gives "3". Calling equals on
                    // the literal keeps a null reject type from throwing.
                    intent1.putExtra(IntentData.TYPE, "1".equals(dataBean.getRejectType())?"1":"3");
                    intent1.putExtra(IntentData.ELEVATORCODE, dataBean.getElevatorCode());
                    intent1.putExtra(IntentData.LOCATION, dataBean.getLocation());
                    intent1.putExtra(IntentData.LATITUDE, dataBean.getLatitude());
                    intent1.putExtra(IntentData.LONGITUDE, dataBean.getLongitude());
                    // The ID comes from getTaskID here, not from the maintenance or repair ID used
                    // by cases 2 and 3.
                    intent1.putExtra(IntentData.ID, dataBean.getTaskID());
                    //设置其跳转
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.rescue.activity.TaskSignActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "100":
                    // The rescue has been signed in: screens waiting on its sign-in move on.
                    EventBus.getDefault().post(new SignStateData(dataBean.getElevatorCode(), dataBean.getTaskID()));
                    intent1.putExtra(IntentData.ELEVATORCODE, dataBean.getElevatorCode());
                    intent1.putExtra(IntentData.ID, dataBean.getTaskID());
                    intent1.putExtra(IntentData.LATITUDE, dataBean.getLatitude());
                    intent1.putExtra(IntentData.LONGITUDE, dataBean.getLongitude());
                    intent1.putExtra(IntentData.TYPE, 1);
                    // Opens the rescue upload screen with TYPE as the int 1, not the string "1"
                    // used by case 2.
                    intent1.setComponent(new ComponentName(context.getPackageName(), "com.gallebex.android.maintenance.rescue.activity.RescueUploadActivity"));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
            }
        } catch (Exception e) {
            // Reached by a missing bean, a null push type or a target class that cannot be found;
            // the error is only printed, onReceive returns normally, and the user sees nothing
            // open.
            e.printStackTrace();
        }
    }
}
