package com.gallebex.android.maintenance.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.maintenance.activity.MaintenanceActivity;
import com.gallebex.android.maintenance.maintenance.activity.MaintenanceUploadActivity;
import com.gallebex.android.maintenance.maintenance.activity.PersonnelActivity;
import com.gallebex.android.maintenance.map.RangeSignActivity;
import com.gallebex.android.maintenance.rescue.activity.TaskSignActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.Records;
import stubserver.Store;

/**
 * Maintenance jobs from the dashboard: the task list and calendar, sign-in on site, the record.
 * Each test works on accounts and tasks of its own (phones 1381111xxxx, task ids "T…") and
 * removes them afterwards, so the seed records others count stay as they are.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {
    private static final String WORKER = "13811110001";
    private static final String COLLEAGUE = "13811110002";
    /** Seed elevators of unit U1 and their positions. */
    private static final String LIFT1 = "31103301062016040001", LIFT2 = "31103301062016040002", LIFT3 = "31103301062016040003";
    private static final double LAT1 = 30.289412, LON1 = 120.087536;
    private static final double HOME_LAT = LocationClient.settingLatitude, HOME_LON = LocationClient.settingLongitude;

    @After
    public void removeOwnRecords() {
        Store store = AppHost.server().store();
        synchronized (store) {
            store.accounts.keySet().removeIf(p -> p.startsWith("1381111"));
            store.tasks.removeIf(t -> t.TaskId.startsWith("T"));
        }
        LocationClient.settingLatitude = HOME_LAT;
        LocationClient.settingLongitude = HOME_LON;
    }

    private static void worker(String phone, String name) {
        Records.Account a = new Records.Account();
        a.Phone = phone;
        a.Password = "123456";
        a.Name = name;
        a.Role = "1";
        a.UnitId = "U1";
        Store store = AppHost.server().store();
        synchronized (store) {
            store.accounts.put(phone, a);
        }
    }

    private static Records.Task task(String id, String lift, String planDay, String content, String... people) {
        Records.Task t = new Records.Task();
        t.TaskId = id;
        t.Kind = "maintenance";
        t.ElevatorCode = lift;
        t.People.addAll(Arrays.asList(people));
        t.Status = "pending";
        t.Time = planDay + " 08:00:00";
        t.PlanTime = planDay;
        t.Content = content;
        Store store = AppHost.server().store();
        synchronized (store) {
            store.tasks.add(t);
        }
        return t;
    }

    private static View work(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.function_fragment).getView();
    }

    /** The task list opened from the dashboard's maintenance tile, once it shows this many rows. */
    private static MaintenanceActivity taskList(MainActivity main, int rows) {
        GridView grid = work(main).findViewById(R.id.function_gridview_elevator);
        AppHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0); // permissions loaded
        AppHost.click(work(main).findViewById(R.id.maintenance_ImageView));
        MaintenanceActivity list = AppHost.follow(main, MaintenanceActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        AppHost.waitUntil(() -> recycler.getAdapter().getItemCount() == rows);
        return list;
    }

    private static View row(Activity screen, int recyclerId, int position) {
        RecyclerView recycler = screen.findViewById(recyclerId);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 5000);
        return recycler.getChildAt(position);
    }

    private static List<String> column(Activity screen, int rows, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            out.add(((TextView) row(screen, R.id.recycler, i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Moves the phone; a started location client reports the new fix. */
    private static void stand(double lat, double lon) {
        LocationClient.settingLatitude = lat;
        LocationClient.settingLongitude = lon;
        HzsaferApplication.locationClient.requestLocation();
        AppHost.idleFor(0);
    }

    /** Hands the result that `from` set to `to`, as the system does when `from` closes. */
    private static void deliverResult(Activity to, Intent request, Activity from) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppHost.idleFor(0);
    }

    private static Records.Task stored(String id) {
        Store store = AppHost.server().store();
        synchronized (store) {
            for (Records.Task t : store.tasks) {
                if (t.TaskId.equals(id)) return t;
            }
        }
        return null;
    }

    @Test
    public void tasksShowAsAListAndByCalendarDay() {
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        worker(WORKER, "测试甲");
        task("TL1", LIFT2, month + "-20", "季度保养", WORKER);
        task("TL2", LIFT1, month + "-05", "半月保养", WORKER);
        task("TL3", LIFT3, month + "-20", "半月保养", WORKER);
        task("TL4", LIFT1, "2099-01-10", "半年保养", WORKER);
        MainActivity main = AppHost.loginAs(WORKER);

        MaintenanceActivity list = taskList(main, 4);
        assertEquals(Arrays.asList(month + "-05", month + "-20", month + "-20", "2099-01-10"), column(list, 4, R.id.time_TextView));
        assertEquals(Arrays.asList(LIFT1, LIFT2, LIFT3, LIFT1), column(list, 4, R.id.elevatorCode_TextView));
        assertEquals(Arrays.asList("半月维保", "季度维保", "半月维保", "半年维保"), column(list, 4, R.id.maintenanceType_TextView));
        assertEquals("西溪花园1幢1单元1号梯", column(list, 1, R.id.location_TextView).get(0));

        // Grid tile 20 (维保日历): this month's tasks, each day named on its first task.
        GridView grid = work(main).findViewById(R.id.function_gridview_elevator);
        int tile = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((Map<?, ?>) grid.getAdapter().getItem(i)).containsValue(R.string.maintenance_calendar)) tile = i;
        }
        grid.performItemClick(null, tile, tile);
        MaintenanceActivity calendar = AppHost.follow(main, MaintenanceActivity.class);
        RecyclerView days = calendar.findViewById(R.id.recycler);
        AppHost.waitUntil(() -> days.getAdapter().getItemCount() == 3);
        assertEquals(main.getString(R.string.maintenance_calendar), text(calendar, R.id.data_TextView));
        assertEquals(Arrays.asList(month + "-05", month + "-20", ""), column(calendar, 3, R.id.time_TextView));
        assertEquals(Arrays.asList(LIFT1, LIFT2, LIFT3), column(calendar, 3, R.id.elevatorCode_TextView));
    }

    @Test
    public void signingInInsideTheRangeWithCoWorkersOpensTheRecord() {
        worker(WORKER, "测试甲");
        worker(COLLEAGUE, "测试乙");
        task("TS1", LIFT1, "2099-02-01", "半月保养", WORKER);
        stand(LAT1 + 0.0005, LON1); // about 55 m north of the lift
        MainActivity main = AppHost.loginAs(WORKER);
        assertTrue(HzsaferApplication.locationClient.isStarted());
        MaintenanceActivity list = taskList(main, 1);

        AppHost.click(row(list, R.id.recycler, 0));
        TaskSignActivity sign = AppHost.follow(list, TaskSignActivity.class);
        AppHost.waitUntil(() -> text(sign, R.id.range_name).equals("已进入考勤范围"));
        AppHost.click(sign.findViewById(R.id.sign_RelativeLayout));
        Intent request = shadowOf(sign).peekNextStartedActivityForResult().intent;
        PersonnelActivity people = AppHost.follow(sign, PersonnelActivity.class);
        RecyclerView coWorkers = people.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> coWorkers.getAdapter().getItemCount() > 0);
        // None chosen: refused.
        ShadowToast.reset();
        AppHost.click(people.findViewById(R.id.complete_TextView));
        assertEquals("最少需要选择一人", ShadowToast.getTextOfLatestToast());
        int colleague = -1;
        for (int i = 0; i < coWorkers.getAdapter().getItemCount(); i++) {
            if ("测试乙".equals(((TextView) row(people, R.id.recyclerView, i).findViewById(R.id.name_TextView)).getText().toString())) colleague = i;
        }
        AppHost.click(row(people, R.id.recyclerView, colleague));
        AppHost.click(people.findViewById(R.id.complete_TextView));
        deliverResult(sign, request, people);

        MaintenanceUploadActivity record = AppHost.follow(sign, MaintenanceUploadActivity.class);
        assertNotNull(record);
        Records.Task t = stored("TS1");
        AppHost.waitUntil(() -> "1".equals(t.Overhaul));
        assertNotNull(t.SignInTime);
        assertEquals(Arrays.asList(COLLEAGUE), t.ServicePeople);
    }

    @Test
    public void signingInOutsideTheRangeIsRefusedUntilTheMapFindsTheWorkerInside() {
        worker(WORKER, "测试甲");
        task("TO1", LIFT1, "2099-02-02", "半月保养", WORKER);
        // The default position (Wulin Square) is about 7 km from the lift.
        MainActivity main = AppHost.loginAs(WORKER);
        MaintenanceActivity list = taskList(main, 1);
        AppHost.click(row(list, R.id.recycler, 0));
        TaskSignActivity sign = AppHost.follow(list, TaskSignActivity.class);
        AppHost.waitUntil(() -> text(sign, R.id.range_name).equals("未进入考勤范围"));
        ShadowToast.reset();
        AppHost.click(sign.findViewById(R.id.sign_RelativeLayout));
        assertEquals(sign.getString(R.string.sign_distance), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted(sign));

        AppHost.click(sign.findViewById(R.id.range_TextView));
        Intent request = shadowOf(sign).peekNextStartedActivityForResult().intent;
        RangeSignActivity map = AppHost.follow(sign, RangeSignActivity.class);
        AppHost.idleFor(1000);
        assertEquals("异常", text(map, R.id.state_TextView));
        AppHost.click(map.findViewById(R.id.upload_Button));
        assertEquals("不在打卡范围", ShadowToast.getTextOfLatestToast());
        assertNull(stored("TO1").SignInTime);

        stand(LAT1, LON1 - 0.001); // about 96 m west
        AppHost.click(map.findViewById(R.id.location_again_LinearLayout));
        AppHost.idleFor(1000);
        assertEquals("正常", text(map, R.id.state_TextView));
        AppHost.click(map.findViewById(R.id.upload_Button));
        AppHost.waitUntil(() -> map.isFinishing());
        assertEquals(IntentData.MY_MAP, shadowOf(map).getResultCode());
        deliverResult(sign, request, map);
        AppHost.follow(sign, MaintenanceUploadActivity.class);
        assertNotNull(stored("TO1").SignInTime);
    }
}
