/*
 * Drives push messages through PushServiceFactory as if they arrived for a logged-in worker, then
 * checks the notification each one posts and the screen that tapping it opens. push builds one
 * JSON payload from a fixed set of fields plus caller overrides, clears the notification manager,
 * and asserts that exactly one notification appears. tap first drains screens that were already
 * started, so the intent it returns comes from the tap alone. Each test logs in first, then calls
 * push and tap in that order for every message type it checks.
 */
package com.gallebex.android.maintenance.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.commonmodule.model.Gson.RescueData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.AppHost;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Package prefix added to the relative screen names in the table below. For example,
     * "rescue.activity.TaskSignActivity" becomes the full class name compared with the started
     * intent's component.
     */
    private static final String SCREENS = "com.gallebex.android.maintenance.";

    /** Pushes a message of this type to the logged-in worker; returns the one notification it posted. */
    private static Notification push(String type, String... more) {
        Map<String, String> data = new LinkedHashMap<>();
        // Flat key, value, key, value array. Every push carries all of these fields whatever its
        // type, so each screen finds the field it reads and ignores the rest.
        String[] fields = {"PushType", type, "ElevatorCode", "31103301062016040001", "Location", "西溪花园1幢1单元1号梯",
                "Latitude", "30.289412", "Longitude", "120.087536", "MaintenanceID", "M0001", "RepairID", "R0001",
                "TaskCode", "M0005", "TaskID", "S0001", "AccidentId", "S0001", "OrderNum", "N011", "RejectType", "1",
                "OrderTime", "2026-12-20 09:00:00", "MaintenancePlanTime", "2026-12-23", "Express", "元旦值班安排"};
        for (int i = 0; i < fields.length; i += 2) data.put(fields[i], fields[i + 1]);
        // Caller pairs are put after the defaults, and map keys are unique, so a pair whose key
        // already exists replaces the default. For example, push("2", "OrderTime", "2026-12-26
        // 09:00:00") changes only OrderTime. more must hold an even count, because i + 1 is read
        // for every i.
        for (int i = 0; i < more.length; i += 2) data.put(more[i], more[i + 1]);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Cleared before each push, so the count of one checked below covers only this push and
        // not notifications left by earlier pushes in the same test.
        manager.cancelAll();
        // The payload sent is the JSON object {"Data": {...}} built from the map, and the factory
        // must report that it accepted it.
        assertTrue(PushServiceFactory.push("13800000001", "消息", new Gson().toJson(Map.of("Data", data))));
        AppHost.idleFor(0);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** Taps the notification; returns the screen it started, or null. */
    private static Intent tap(Notification notification) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The empty body is intended: each call consumes one recorded started activity until none
        // is left, so the value read after the tap belongs to the tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before the tap (permission requests of the main screen)
        }
        notification.contentIntent.send();
        AppHost.idleFor(0);
        // Null when the tap started nothing; the unknown-type test relies on this.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachKnownPushPostsANotificationThatOpensItsScreen() throws Exception {
        AppHost.loginAs("13800000001");
        // type, title, screen, extra, value of the extra
        String[][] kinds = {
                {"2", "维保提醒", "rescue.activity.TaskSignActivity", IntentData.ID, "M0001"},
                {"3", "维修派单", "rescue.activity.TaskSignActivity", IntentData.ID, "R0001"},
                {"18", "驳回任务", "rescue.activity.TaskSignActivity", IntentData.TYPE, "1"},
                {"4", "救援审核", "examine.activity.ExamineRescueActivity", IntentData.ID, "M0005"},
                {"5", "维保审核", "examine.activity.ExamineMaintenanceActivity", IntentData.TYPE, "5"},
                {"6", "维修审核", "examine.activity.ExamineRepairActivity", IntentData.TYPE, "6"},
                {"7", "年检提醒", "inspection.activity.InspectionDetailsActivity", IntentData.STATE, "true"},
                {"8", "通知公告", "news.activity.NoticeNewsListActivity", null, null},
                {"9", "电梯故障", "news.activity.FaultNewsListActivity", null, null},
                {"10", "应急处置", "emergency.activity.EmergencyNoticeActivity", IntentData.ACCIDENTID, "S0001"},
                {"12", "产生困人故障", "news.activity.CaptivityNewsListActivity", null, null},
                {"17", "电梯报修", "reportrepair.activity.ReportRepairUploadActivity", IntentData.ORDERNUM, "N011"},
                {"100", "救援自动签到", "rescue.activity.RescueUploadActivity", IntentData.ID, "S0001"},
        };
        // Each row is pushed, its title checked, its notification tapped, and the started class
        // compared. The push type is the assertion message, so a failing row names itself.
        for (String[] kind : kinds) {
            Notification notification = push(kind[0]);
            assertEquals(kind[1], notification.extras.getString(Notification.EXTRA_TITLE));
            Intent screen = tap(notification);
            assertEquals(kind[0], SCREENS + kind[2], screen.getComponent().getClassName());
            // The extra is compared through String.valueOf, so a boolean extra matches "true" and
            // a number matches its digits. Rows with a null extra name check only the screen.
            if (kind[3] != null) assertEquals(kind[0], kind[4], String.valueOf(screen.getExtras().get(kind[3])));
        }

        // Type "1" is checked apart from the table because its screen receives a parcelable
        // RescueData instead of a plain extra. Its AccidentId and Location must equal the pushed
        // fields.
        Notification rescue = push("1");
        assertEquals("救援派单", rescue.extras.getString(Notification.EXTRA_TITLE));
        Intent order = tap(rescue);
        assertEquals(SCREENS + "rescue.activity.RescueNewsActivity", order.getComponent().getClassName());
        RescueData data = order.getParcelableExtra(IntentData.DATA);
        assertEquals("S0001", data.getAccidentId());
        assertEquals("西溪花园1幢1单元1号梯", data.getLocation());
    }

    @Test
    public void aPushOfAnUnknownTypeIsPostedWithoutTextAndOpensNothing() throws Exception {
        AppHost.loginAs("13800000001");
        Notification unknown = push("99");
        assertNull(unknown.extras.getString(Notification.EXTRA_TITLE));
        assertNull(tap(unknown));
    }

    @Test
    public void aMaintenanceReminderTellsWarningFromOverdue() {
        AppHost.loginAs("13800000001");
        // With the default OrderTime (2026-12-20), the text is expected to end right after the
        // warning-time label. With OrderTime 2026-12-26, three days after the default
        // MaintenancePlanTime 2026-12-23, the overdue label is expected with a count of 3.
        assertEquals("编号：31103301062016040001\n,预警时间：",
                push("2").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("编号：31103301062016040001\n,超期时间：3天",
                push("2", "OrderTime", "2026-12-26 09:00:00").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
