/*
 * Exercises maintenance tasks end to end: listing them, signing in on site by location, filling,
 * merging and signing the checklist, and keeping a draft. Fixtures are written straight into the
 * stub server's store under its lock. The simulated position is moved through LocationClient's
 * static latitude and longitude. Helpers lay RecyclerViews out to reach their rows, answer camera
 * requests by writing a JPEG to the Uri the screen asked for, and retry waits through await.
 * Outcomes are read back from the live Task objects in the store, which the server updates as the
 * screens send their requests.
 */
package com.gallebex.android.maintenance.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceSettings;
import com.gallebex.android.maintenance.map.RangeSignActivity;
import com.gallebex.android.maintenance.rescue.activity.TaskSignActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubserver.Records;
import stubserver.Store;

/**
 * Maintenance jobs from the dashboard: the task list and calendar, sign-in on site, the record.
 * Each test works on accounts and tasks of its own (phones 1381111xxxx, task ids "T…") and
 * removes them afterwards, so the seed records others count stay as they are.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {
    /**
     * Both phones start with the prefix that removeOwnRecords deletes after each test.
     */
    private static final String WORKER = "13811110001";
    private static final String COLLEAGUE = "13811110002";
    /** Seed elevators of unit U1 and their positions. */
    private static final String LIFT1 = "31103301062016040001", LIFT2 = "31103301062016040002", LIFT3 = "31103301062016040003";
    /**
     * Positions in the tests are offsets from this point: 0.0005° of latitude is about 111 km ×
     * 0.0005 ≈ 55 m, and 0.001° of longitude at this latitude is about 111.3 km × cos 30.29° ×
     * 0.001 ≈ 96 m.
     */
    private static final double LAT1 = 30.289412, LON1 = 120.087536;
    /**
     * Read once at class load, so the After method can restore the default position that any test
     * moved.
     */
    private static final double HOME_LAT = LocationClient.settingLatitude, HOME_LON = LocationClient.settingLongitude;

    @After
    public void removeOwnRecords() {
        Store store = AppHost.server().store();
        // Every change to the store's collections in this class happens inside a synchronized
        // block on the store itself.
        synchronized (store) {
            store.accounts.keySet().removeIf(p -> p.startsWith("1381111"));
            store.tasks.removeIf(t -> t.TaskId.startsWith("T"));
        }
        LocationClient.settingLatitude = HOME_LAT;
        LocationClient.settingLongitude = HOME_LON;
    }

    /**
     * Adds a role "1" account in unit U1 with password 123456, replacing any account already
     * stored under that phone.
     */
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

    /**
     * Creates a pending maintenance task planned for planDay at 08:00:00 and assigned to the given
     * phones. The object returned is the one put in the store, so later server changes show up on
     * it.
     */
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
        // The tile is clicked only after the grid has loaded, i.e. once the account's permissions
        // are known.
        AppHost.click(work(main).findViewById(R.id.maintenance_ImageView));
        MaintenanceActivity list = AppHost.follow(main, MaintenanceActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The count must match exactly; a different count ends in waitUntil failing.
        AppHost.waitUntil(() -> recycler.getAdapter().getItemCount() == rows);
        return list;
    }

    private static View row(Activity screen, int recyclerId, int position) {
        RecyclerView recycler = screen.findViewById(recyclerId);
        // The fixed 720×20000 exact size lets every row of these short lists be laid out, so child
        // index equals adapter position; a list taller than that would have rows left unbound.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 20000);
        return recycler.getChildAt(position);
    }

    private static List<String> column(Activity screen, int rows, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            // The list is laid out again for each row read; rows must not exceed the laid-out
            // children.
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
        // requestLocation makes the started client report the new fix, and idling with 0 runs the
        // queued main-thread work so the listeners see it.
        HzsaferApplication.locationClient.requestLocation();
        AppHost.idleFor(0);
    }

    /** Hands the result that `from` set to `to`, as the system does when `from` closes. */
    private static void deliverResult(Activity to, Intent request, Activity from) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppHost.idleFor(0);
    }

    /**
     * Returns the live task object from the store, or null when no task has that id.
     */
    private static Records.Task stored(String id) {
        Store store = AppHost.server().store();
        synchronized (store) {
            for (Records.Task t : store.tasks) {
                if (t.TaskId.equals(id)) return t;
            }
        }
        return null;
    }


    /** Waits like AppHost.waitUntil, six times as long: uploads are slow on a loaded machine. */
    private static void await(BooleanSupplier condition) {
        // Tries six times in all: the first five AssertionErrors are swallowed and the sixth is
        // rethrown.
        for (int i = 0; ; i++) {
            try {
                AppHost.waitUntil(condition);
                return;
            } catch (AssertionError e) {
                if (i == 5) throw e;
            }
        }
    }

    /** The host's camera: writes a photo where the screen asked for one, and answers OK. */
    private static void camera(Activity screen, int requestCode) throws Exception {
        // Takes the next pending start-for-result and checks that it is an image capture with the
        // expected request code: 3 for position photos, 1 for checklist photos.
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(requestCode, shot.requestCode);
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri the screen supplied for the photo is mapped to a file so the test can write to
        // it.
        File file = AppHost.fileOf(screen, out);
        // A small grey JPEG is written so the screen finds a readable image at the Uri it
        // supplied.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try (OutputStream o = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // RESULT_OK with no data, because the screen reads the photo from its own Uri.
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppHost.idleFor(0);
    }

    /**
     * Photographs the three positions (pit, car, machine room) in turn. Each next one waits until
     * the screen has the check-in reply, which its loading dialog waits for too.
     */
    private static void signPositions(Activity record, Records.Task t) throws Exception {
        int[] slots = {R.id.pit_RelativeLayout, R.id.car_RelativeLayout, R.id.computer_RelativeLayout};
        for (int i = 0; i < 3; i++) {
            // done is copied into an effectively final local so the lambda below can use it; it
            // grows from 1 to 3.
            int done = i + 1;
            AppHost.click(record.findViewById(slots[i]));
            camera(record, 3);
            // The live task's count of position signs rises by one per photo.
            await(() -> t.PositionSigns.size() == done && !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** The checklist row of item n (1-based; the header is row 0), laid out. */
    private static View item(Activity record, int n) {
        // Because the header is row 0, item n sits at row n.
        return row(record, R.id.recyclerView, n);
    }

    private static void choose(Activity record, int n, int optionId) {
        AppHost.click(item(record, n).findViewById(optionId));
    }

    private static void note(Activity record, int n, String text) {
        ((EditText) item(record, n).findViewById(R.id.describe_EditText)).setText(text);
    }

    private static void photograph(Activity record, int n) throws Exception {
        // The photo row opens a popup, and its take-photo button fires the capture answered with
        // request code 1.
        AppHost.click(item(record, n).findViewById(R.id.photo_RelativeLayout));
        AppHost.click(AppHost.latestPopup().getContentView().findViewById(R.id.btn_take_photo));
        camera(record, 1);
    }

    /** A record screen opened from the task list's first row, once the checklist is in. */
    private static MaintenanceUploadActivity openRecord(MainActivity main, int rows) {
        MaintenanceActivity list = taskList(main, rows);
        AppHost.click(row(list, R.id.recycler, 0));
        MaintenanceUploadActivity record = AppHost.follow(list, MaintenanceUploadActivity.class);
        // The header's count text "(共5项)" shows that the five-item checklist has loaded.
        AppHost.waitUntil(() -> "(共5项)".equals(((TextView) item(record, 0).findViewById(R.id.max_TextView)).getText().toString()));
        return record;
    }

    private static String result(Records.Task t, String projectId, String field) {
        // Looks the entry up by ProjectID in the stored record's Detail array. Primitives come
        // back as strings and arrays as JSON text, which callers parse again; null is returned
        // when no entry matches.
        for (com.google.gson.JsonElement d : t.Record.getAsJsonArray("Detail")) {
            if (projectId.equals(d.getAsJsonObject().get("ProjectID").getAsString())) {
                com.google.gson.JsonElement v = d.getAsJsonObject().get(field);
                return v.isJsonPrimitive() ? v.getAsString() : v.toString();
            }
        }
        return null;
    }

    private static Records.Task signedInTask(String id, String... people) {
        // The task is stored already signed in and in overhaul ("1"), so opening it goes straight
        // to the record screen.
        Records.Task t = task(id, LIFT1, "2099-03-01", "半月保养", people);
        t.SignInTime = "2099-03-01 08:30:00";
        t.Overhaul = "1";
        return t;
    }

    @Test
    public void tasksShowAsAListAndByCalendarDay() {
        // Tasks in the current month appear on the calendar, while TL4 in 2099 appears only in the
        // list.
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        worker(WORKER, "测试甲");
        task("TL1", LIFT2, month + "-20", "季度保养", WORKER);
        task("TL2", LIFT1, month + "-05", "半月保养", WORKER);
        task("TL3", LIFT3, month + "-20", "半月保养", WORKER);
        task("TL4", LIFT1, "2099-01-10", "半年保养", WORKER);
        MainActivity main = AppHost.loginAs(WORKER);

        MaintenanceActivity list = taskList(main, 4);
        // The list is ordered by plan day, earliest first, and each "保养" content is shown as the
        // matching "维保" type.
        assertEquals(Arrays.asList(month + "-05", month + "-20", month + "-20", "2099-01-10"), column(list, 4, R.id.time_TextView));
        assertEquals(Arrays.asList(LIFT1, LIFT2, LIFT3, LIFT1), column(list, 4, R.id.elevatorCode_TextView));
        assertEquals(Arrays.asList("半月维保", "季度维保", "半月维保", "半年维保"), column(list, 4, R.id.maintenanceType_TextView));
        assertEquals("西溪花园1幢1单元1号梯", column(list, 1, R.id.location_TextView).get(0));

        // Grid tile 20 (维保日历): this month's tasks, each day named on its first task.
        GridView grid = work(main).findViewById(R.id.function_gridview_elevator);
        // Finds the tile whose item map holds the calendar string resource; if none matches, tile
        // stays -1 and the click below cannot open the calendar.
        int tile = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((Map<?, ?>) grid.getAdapter().getItem(i)).containsValue(R.string.maintenance_calendar)) tile = i;
        }
        grid.performItemClick(null, tile, tile);
        MaintenanceActivity calendar = AppHost.follow(main, MaintenanceActivity.class);
        RecyclerView days = calendar.findViewById(R.id.recycler);
        // Three rows: the current month's three tasks, without the 2099 one.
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
        // Logging in starts the location client, which stand relies on to report fixes.
        assertTrue(HzsaferApplication.locationClient.isStarted());
        MaintenanceActivity list = taskList(main, 1);

        AppHost.click(row(list, R.id.recycler, 0));
        TaskSignActivity sign = AppHost.follow(list, TaskSignActivity.class);
        // The range label switches to "已进入考勤范围" once the reported position is within range.
        AppHost.waitUntil(() -> text(sign, R.id.range_name).equals("已进入考勤范围"));
        AppHost.click(sign.findViewById(R.id.sign_RelativeLayout));
        // Peeking leaves the intent in place for follow and keeps it so the co-worker result can
        // be handed back.
        Intent request = shadowOf(sign).peekNextStartedActivityForResult().intent;
        PersonnelActivity people = AppHost.follow(sign, PersonnelActivity.class);
        RecyclerView coWorkers = people.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> coWorkers.getAdapter().getItemCount() > 0);
        // None chosen: refused.
        ShadowToast.reset();
        // Pressing complete with nobody chosen is refused.
        AppHost.click(people.findViewById(R.id.complete_TextView));
        assertEquals("最少需要选择一人", ShadowToast.getTextOfLatestToast());
        int colleague = -1;
        for (int i = 0; i < coWorkers.getAdapter().getItemCount(); i++) {
            // The colleague's row is found by name, so no row order is assumed.
            if ("测试乙".equals(((TextView) row(people, R.id.recyclerView, i).findViewById(R.id.name_TextView)).getText().toString())) colleague = i;
        }
        AppHost.click(row(people, R.id.recyclerView, colleague));
        AppHost.click(people.findViewById(R.id.complete_TextView));
        deliverResult(sign, request, people);

        MaintenanceUploadActivity record = AppHost.follow(sign, MaintenanceUploadActivity.class);
        assertNotNull(record);
        Records.Task t = stored("TS1");
        // After the sign-in the server sets Overhaul to "1"; ServicePeople then holds only the
        // chosen colleague, not the worker.
        await(() -> "1".equals(t.Overhaul));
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
        // The default position is about 7 km away, so the label shows the out-of-range state.
        AppHost.waitUntil(() -> text(sign, R.id.range_name).equals("未进入考勤范围"));
        ShadowToast.reset();
        AppHost.click(sign.findViewById(R.id.sign_RelativeLayout));
        assertEquals(sign.getString(R.string.sign_distance), ShadowToast.getTextOfLatestToast());
        // The refused sign-in starts no screen.
        assertNull(AppHost.nextStarted(sign));

        // The range link opens the map check-in for a result that the sign screen handles.
        AppHost.click(sign.findViewById(R.id.range_TextView));
        Intent request = shadowOf(sign).peekNextStartedActivityForResult().intent;
        RangeSignActivity map = AppHost.follow(sign, RangeSignActivity.class);
        // A second of idling lets the map screen locate the worker.
        AppHost.idleFor(1000);
        assertEquals("异常", text(map, R.id.state_TextView));
        AppHost.click(map.findViewById(R.id.upload_Button));
        assertEquals("不在打卡范围", ShadowToast.getTextOfLatestToast());
        assertNull(stored("TO1").SignInTime);

        stand(LAT1, LON1 - 0.001); // about 96 m west
        // Locating again reads the moved position, which now falls in range.
        AppHost.click(map.findViewById(R.id.location_again_LinearLayout));
        AppHost.idleFor(1000);
        assertEquals("正常", text(map, R.id.state_TextView));
        AppHost.click(map.findViewById(R.id.upload_Button));
        AppHost.waitUntil(() -> map.isFinishing());
        // The map closes with result code MY_MAP, which is then delivered to the sign screen.
        assertEquals(IntentData.MY_MAP, shadowOf(map).getResultCode());
        deliverResult(sign, request, map);
        AppHost.follow(sign, MaintenanceUploadActivity.class);
        assertNotNull(stored("TO1").SignInTime);
    }

    @Test
    public void theFilledInRecordIsMergedSignedAndSubmittedAndReadsBackTheSame() throws Exception {
        worker(WORKER, "测试甲");
        worker(COLLEAGUE, "测试乙");
        Records.Task t = signedInTask("TR1", WORKER, COLLEAGUE);
        // The colleague uploaded first: item 1 normal, item 3 abnormal with a note and a photo.
        t.Submitted.add(COLLEAGUE);
        t.UploadTime = "2099-03-01 10:00:00";
        // The stored record holds the colleague's signature and two checklist entries, as a
        // finished upload leaves it on the server.
        t.Record = JsonParser.parseString("{\"ElevatorCode\":\"" + LIFT1 + "\",\"MaintenanceID\":\"TR1\",\"Time\":\"\","
                + "\"MaintenanceSignature\":[{\"SignatureUrl\":\"http://127.0.0.1/hzsafer/c.jpg\",\"Phone\":\"" + COLLEAGUE + "\"}],"
                + "\"Detail\":[{\"ProjectID\":\"0101\",\"Result\":\"normal\",\"Others\":\"\",\"ImageUrls\":[]},"
                + "{\"ProjectID\":\"0103\",\"Result\":\"abnormal\",\"Others\":\"主机异响\",\"ImageUrls\":[\"http://127.0.0.1/hzsafer/c103.jpg\"]}]}").getAsJsonObject();
        stand(LAT1, LON1);
        // With camera permission granted, the screen fires capture intents directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = AppHost.loginAs(WORKER);
        MaintenanceUploadActivity record = openRecord(main, 1);
        assertEquals("曳引与强制驱动电梯", ((TextView) item(record, 0).findViewById(R.id.type_data_TextView)).getText().toString());
        // Row 1 of the timeline shows the sign-in step; it is read without laying the list out.
        assertEquals("维保人员签到", ((TextView) ((RecyclerView) record.findViewById(R.id.time_RecyclerView)).getChildAt(1)
                .findViewById(R.id.taskState_label_TextView)).getText().toString());

        // Item 1 is normal, 2 not applicable, 3 abnormal with a note and photo, 4 a fault with a
        // note but no photo yet, and 5 is left open.
        choose(record, 1, R.id.normal_LinearLayout);
        choose(record, 2, R.id.nothing_LinearLayout);
        choose(record, 3, R.id.abnormal_LinearLayout);
        note(record, 3, "更换主机轴承");
        photograph(record, 3);
        choose(record, 4, R.id.fault_LinearLayout);
        note(record, 4, "制动器销轴卡滞");
        // Without the position photos the submit is refused.
        Button upload = record.findViewById(R.id.upload_Button);
        ShadowToast.reset();
        AppHost.click(upload);
        // The submit is refused while any position photo is missing.
        assertEquals("还有位置未签到", ShadowToast.getTextOfLatestToast());

        // The three position photos (pit, car, machine room) go to the object store and the task.
        signPositions(record, t);
        String pit = t.PositionSigns.get(0).ImageSign;
        // The object key is the part of the stored URL from "Maintenance/" on, looked up in the
        // hzsafer bucket.
        assertNotNull(AppHost.server().objects().get("hzsafer", pit.substring(pit.indexOf("Maintenance/"))));

        // Complete: the overhaul ends first, then the checklist is checked.
        AppHost.click(upload);
        // The first press after the positions are signed ends the overhaul and relabels the
        // button; only a later press checks the checklist.
        await(() -> "0".equals(t.Overhaul));
        AppHost.waitUntil(() -> upload.getText().toString().equals(record.getString(R.string.task_report_name)));
        // A note erased is no description.
        note(record, 4, "");
        AppHost.click(upload);
        // A fault item needs a description and then at least one photo, and the checks come in
        // that order.
        assertEquals("第4项未填写故障描述", ShadowToast.getTextOfLatestToast());
        note(record, 4, "制动器销轴卡滞");
        AppHost.click(upload);
        assertEquals("第4项最少拍摄一张图片", ShadowToast.getTextOfLatestToast());
        photograph(record, 4);
        // Item 5 is left open, which the last of the task's workers may not do.
        ShadowAlertDialog.reset();
        AppHost.click(upload);
        AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.data_TextView) != null);
        AlertDialog lastPerson = ShadowAlertDialog.getLatestAlertDialog();
        // The message names the open item, 05.
        assertEquals("您已是最后一人，请检查{05}项是否已完成维保", ((TextView) lastPerson.findViewById(R.id.data_TextView)).getText().toString());
        lastPerson.dismiss();
        choose(record, 5, R.id.normal_LinearLayout);

        // The colleague's item 3 differs from this one: merge the two.
        AppHost.click(upload);
        PopupWindow merge = AppHost.latestPopup();
        RecyclerView pairs = merge.getContentView().findViewById(R.id.recyclerView);
        // One pair means only item 3 conflicts, since both workers marked item 1 normal.
        AppHost.waitUntil(() -> pairs.getAdapter().getItemCount() == 1);
        pairs.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pairs.layout(0, 0, 720, 1280);
        // Merge is chosen for the pair, and then the upload is confirmed.
        AppHost.click(pairs.getChildAt(0).findViewById(R.id.merge_TextView));
        AppHost.click(merge.getContentView().findViewById(R.id.upload_TextView));

        // The signature: an empty pad is refused, a drawn one is uploaded with the record.
        PopupWindow signing = AppHost.latestPopup();
        View pad = signing.getContentView();
        // The pad is laid out landscape at 1280×720, so the touch coordinates below fall inside
        // it.
        pad.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 1280, 720);
        AppHost.click(pad.findViewById(R.id.complete_TextView));
        assertEquals("请手动填写签名", ShadowToast.getTextOfLatestToast());
        View line = pad.findViewById(R.id.linePathView);
        long now = SystemClock.uptimeMillis();
        // A down, move, up stroke from (100,100) to (300,200) draws a line, so the pad is no
        // longer empty.
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 300, 200, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 300, 200, 0));
        AppHost.click(pad.findViewById(R.id.complete_TextView));
        // A successful submit moves the task to "review" and closes the record screen.
        await(() -> "review".equals(t.Status));
        await(record::isFinishing);

        assertEquals("normal", result(t, "0101", "Result"));
        assertEquals("nothing", result(t, "0102", "Result"));
        assertEquals("abnormal", result(t, "0103", "Result"));
        // The merged note joins the colleague's text and this one with "； ", and the photo list
        // keeps the colleague's image first, giving two.
        assertEquals("主机异响； 更换主机轴承", result(t, "0103", "Others"));
        JsonArray photos = JsonParser.parseString(result(t, "0103", "ImageUrls")).getAsJsonArray();
        assertEquals(2, photos.size());
        assertEquals("http://127.0.0.1/hzsafer/c103.jpg", photos.get(0).getAsString());
        // A fault choice is stored as "repair".
        assertEquals("repair", result(t, "0104", "Result"));
        assertEquals("normal", result(t, "0105", "Result"));
        String signature = t.Record.getAsJsonArray("MaintenanceSignature").get(0).getAsJsonObject().get("SignatureUrl").getAsString();
        assertNotNull(AppHost.server().objects().get("hzsafer", signature.substring(signature.indexOf("Maintenance/"))));

        // The list shows it done; the record opens read-only and reads back what was sent.
        MaintenanceUploadActivity done = openRecord(main, 1);
        assertEquals(View.GONE, done.findViewById(R.id.upload_Button).getVisibility());
        // In read-only mode the two merged notes are shown separated by a blank line.
        assertEquals("主机异响\n\n更换主机轴承", ((TextView) item(done, 3).findViewById(R.id.describe_TextView)).getText().toString());
        RecyclerView signatures = done.findViewById(R.id.sign_RecyclerView);
        assertEquals(1, signatures.getAdapter().getItemCount());
    }

    @Test
    public void withoutTheCacheSettingCompletingGoesStraightToTheChecklist() throws Exception {
        worker(WORKER, "测试甲");
        Records.Task t = signedInTask("TC1", WORKER);
        stand(LAT1, LON1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // enableCache is static, so the finally block restores it for later tests even if this one
        // fails.
        MaintenanceSettings.enableCache = false;
        try {
            MaintenanceUploadActivity record = openRecord(AppHost.loginAs(WORKER), 1);
            Button upload = record.findViewById(R.id.upload_Button);
            signPositions(record, t);
            ShadowAlertDialog.reset();
            AppHost.click(upload);
            // No overhaul request: the checklist's last-person check comes at once.
            AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.data_TextView) != null);
            // No overhaul request was made, so Overhaul stays "1".
            assertEquals("1", t.Overhaul);
        } finally {
            MaintenanceSettings.enableCache = true;
        }
    }

    @Test
    public void aRecordKeptAsADraftComesBackWhenOpenedAgain() {
        worker(WORKER, "测试甲");
        signedInTask("TD1", WORKER);
        MainActivity main = AppHost.loginAs(WORKER);
        MaintenanceActivity list = taskList(main, 1);
        AppHost.click(row(list, R.id.recycler, 0));
        // The record screen is built through a controller so it can be destroyed by hand, as when
        // the worker leaves it.
        ActivityController<MaintenanceUploadActivity> first =
                Robolectric.buildActivity(MaintenanceUploadActivity.class, AppHost.nextStarted(list)).setup();
        MaintenanceUploadActivity record = first.get();
        AppHost.waitUntil(() -> "(共5项)".equals(((TextView) item(record, 0).findViewById(R.id.max_TextView)).getText().toString()));
        choose(record, 1, R.id.normal_LinearLayout);
        choose(record, 2, R.id.abnormal_LinearLayout);
        note(record, 2, "应急装置缺失");
        // Leaving the screen keeps the draft locally; nothing is sent, as the null Record below
        // shows.
        first.pause().stop().destroy();

        AppHost.click(row(list, R.id.recycler, 0));
        MaintenanceUploadActivity again = AppHost.follow(list, MaintenanceUploadActivity.class);
        AppHost.waitUntil(() -> "(共5项)".equals(((TextView) item(again, 0).findViewById(R.id.max_TextView)).getText().toString()));
        // The restored draft brings back item 2's abnormal choice, so its note field is visible
        // with the text typed before.
        AppHost.waitUntil(() -> item(again, 2).findViewById(R.id.describe_EditText).getVisibility() == View.VISIBLE);
        assertEquals("应急装置缺失", ((EditText) item(again, 2).findViewById(R.id.describe_EditText)).getText().toString());
        // Item 1, marked normal, has no note field, and the unanswered item 3 has no photo row.
        assertEquals(View.GONE, item(again, 1).findViewById(R.id.describe_EditText).getVisibility());
        assertEquals(View.GONE, item(again, 3).findViewById(R.id.photo_LinearLayout).getVisibility());
        assertNull(stored("TD1").Record);
    }
}
