/*
 * Robolectric tests that drive the elevator-maintenance app's rescue flow end to end: accepting
 * and declining orders, recording the rescuer's track, signing in, filling and uploading the
 * rescue record, dispatching an incident, following a rescue on the map and passing its review.
 * Each test logs in through AppHost, taps real views, follows the screens they start and then
 * checks both the screens and the stub server's task store. The store is shared by every test, so
 * tests that add tasks or change people remove those changes again. Private fields of activities
 * and the map are read by reflection to see what was drawn or loaded.
 */
package com.gallebex.android.maintenance.rescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.model.Gson.EmergencyData;
import com.example.commonmodule.model.Gson.RescueData;
import com.example.commonmodule.model.Gson.TaskStateData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.mapnavigation.route.MapRouteDrawer;
import com.gallebex.android.maintenance.news.activity.RescueNewsListActivity;
import com.gallebex.android.maintenance.emergency.activity.EmergencyDetailsActivity;
import com.gallebex.android.maintenance.emergency.activity.EmergencyListActivity;
import com.gallebex.android.maintenance.emergency.activity.EmergencyNoticeActivity;
import com.gallebex.android.maintenance.fault.activity.PersonnelChoiceActivity;
import com.gallebex.android.maintenance.repair.activity.FailureCauseActivity;
import com.gallebex.android.maintenance.rescue.activity.RescueActivity;
import com.gallebex.android.maintenance.rescue.activity.RescueNewsActivity;
import com.gallebex.android.maintenance.rescue.activity.RescueUploadActivity;
import com.gallebex.android.maintenance.rescue.activity.TaskSignActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.Records.Task;

/**
 * Runs the app's activities on the JVM; tests wait on AppHost rather than sleeping, because screen
 * work and server replies arrive asynchronously.
 */
@RunWith(RobolectricTestRunner.class)
public class RescueJobsTest {

    /**
     * Captured once when the class loads, so backHome can put the simulated phone back where it
     * started after a test has moved it with stand.
     */
    private static final double HOME_LAT = LocationClient.settingLatitude, HOME_LON = LocationClient.settingLongitude;

    @Before
    public void theUserHasAllowedTheCamera() throws Exception {
        // Granted before every test so screens that check the camera permission can go straight to
        // the capture intent that takePhoto expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider keeps the folders of its first app in a static cache; each test has new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it is opened by reflection and read with a null
        // receiver.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The rescue a test follows: left after the test, which stops its redraw timer (it would toast in later tests). */
    private ActivityController<EmergencyDetailsActivity> following;

    /**
     * Runs after every test, even a failed one, so a moved position or a live details screen
     * cannot affect the next test.
     */
    @After
    public void backHome() {
        LocationClient.settingLatitude = HOME_LAT;
        LocationClient.settingLongitude = HOME_LON;
        // Only the tests that open EmergencyDetailsActivity through AppHost.open set this; the
        // other tests leave it null and skip the destroy.
        if (following != null) following.destroy();
    }

    // ------------------------------------------------------------------ helpers

    /** Moves the phone; the started location client reports the new fix. */
    private static void stand(double lat, double lon) {
        LocationClient.settingLatitude = lat;
        LocationClient.settingLongitude = lon;
        if (HzsaferApplication.locationClient != null && HzsaferApplication.locationClient.isStarted()) {
            HzsaferApplication.locationClient.requestLocation();
        }
        AppHost.idleFor(0);
    }

    private static String text(Activity screen, int id) {
        // The view with that id must be a TextView or one of its subclasses; any other view type
        // throws ClassCastException here.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Hands the result the started screen set back to the screen that started it. */
    private static void returnResult(Activity caller, Activity started) {
        AppHost.waitUntil(started::isFinishing);
        ShadowActivity s = shadowOf(started);
        shadowOf(caller).receiveResult(started.getIntent(), s.getResultCode(), s.getResultIntent());
        AppHost.idleFor(0);
    }

    private static View rowView(RecyclerView list, int position) {
        // An exact 720 by 4000 measure and layout makes the RecyclerView bind holders;
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so the
        // position must fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Takes a photo into the screen's PictureView: the camera writes a picture where it was asked to. */
    private static void takePhoto(Activity screen) throws Exception {
        AppHost.click(screen.findViewById(R.id.pictureView).findViewById(R.id.photo_RelativeLayout));
        PopupWindow sheet = AppHost.latestPopup();
        if (sheet != null && sheet.isShowing() && sheet.getContentView().findViewById(R.id.btn_take_photo) != null) {
            AppHost.click(sheet.getContentView().findViewById(R.id.btn_take_photo));
        }
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = AppHost.fileOf(screen, out);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(file.toPath(), jpeg.toByteArray());
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppHost.idleFor(0);
    }

    /**
     * Looks up only fields declared on the given class itself, not inherited ones, and opens them
     * for reflective reads.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The polylines that the screen's map holds. */
    private static List<Polyline> lines(EmergencyDetailsActivity screen) throws Exception {
        List<Polyline> out = new ArrayList<>();
        for (Object o : (List<?>) field(BaiduMap.class, "overlays").get(field(EmergencyDetailsActivity.class, "baiduMap").get(screen))) {
            if (o instanceof Polyline) out.add((Polyline) o);
        }
        return out;
    }

    /** The emergency list of a property unit's account, from the dashboard, on this tab. */
    private static EmergencyListActivity emergencies(String phone, int tab) throws Exception {
        MainActivity main = AppHost.loginAs(phone);
        AppHost.click(work(main).findViewById(R.id.rescue_ImageView));
        EmergencyListActivity list = AppHost.follow(main, EmergencyListActivity.class);
        Field loaded = EmergencyListActivity.class.getDeclaredField("model");
        loaded.setAccessible(true);
        AppHost.waitUntil(() -> {
            try {
                return loaded.get(list) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ((android.support.design.widget.TabLayout) list.findViewById(R.id.tab_Layout)).getTabAt(tab).select();
        return list;
    }

    /** The main screen's dashboard, once its tiles are known. */
    private static View work(MainActivity main) {
        // The tiles come from an adapter filled later, so callers wait for at least one tile
        // before clicking anything on the dashboard.
        View work = main.getSupportFragmentManager().findFragmentById(R.id.function_fragment).getView();
        GridView grid = work.findViewById(R.id.function_gridview_elevator);
        AppHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return work;
    }

    /** Waits for a row that matches, then taps it like a finger. */
    @SuppressWarnings("unchecked")
    private static <T> void tapRow(RecyclerView list, Predicate<T> which) {
        int[] at = {-1};
        AppHost.waitUntil(() -> {
            List<T> rows = ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
            for (int i = 0; i < rows.size(); i++) {
                if (which.test(rows.get(i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        AppHost.click(list.findViewHolderForAdapterPosition(at[0]).itemView);
    }

    private static Task task(String id) {
        // The server mutates the store on its own threads, so the list is scanned while holding
        // the store's lock. The returned Task is the live object, which lets later assertions see
        // the server's updates.
        synchronized (AppHost.server().store()) {
            for (Task t : AppHost.server().store().tasks) {
                if (t.TaskId.equals(id)) return t;
            }
        }
        // Reaching here means no task in the store had that id.
        throw new AssertionError("no task " + id);
    }

    /** What another person's phone sends to the server. */
    private static String post(String user, String path, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"Key\":\"\",\"User\":\"" + user + "\",\"Data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an error status here, so a server error fails the test
        // instead of returning a body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The rescuer's order list, from the messages tab. */
    private static RescueNewsListActivity orders(String phone) {
        // The rescue icon on the messages page, not the dashboard tile, leads to the rescuer's
        // list of incoming orders.
        MainActivity main = AppHost.loginAs(phone);
        View news = AppHost.page(main, R.id.news_LinearLayout, R.id.news_fragment);
        AppHost.click(news.findViewById(R.id.rescue_ImageView));
        return AppHost.follow(main, RescueNewsListActivity.class);
    }

    private static RescueNewsActivity openOrder(String phone, String accidentId) {
        RescueNewsListActivity list = orders(phone);
        // Orders are matched on the rescue id the list row carries, which is the same value the
        // server stores as the task id.
        tapRow(list.findViewById(R.id.recyclerView), (com.example.commonmodule.model.Gson.RescueData r) -> accidentId.equals(r.getRescueID()));
        return AppHost.follow(list, RescueNewsActivity.class);
    }

    // ------------------------------------------------------------------ orders

    @Test
    public void acceptingARescueOrderGoesOnToSignIn() {
        // Each test names a seeded order sent to the account that accepts it.
        RescueNewsActivity order = openOrder("13800000002", "S0003");
        AppHost.click(order.findViewById(R.id.success_Button));
        TaskSignActivity sign = AppHost.follow(order, TaskSignActivity.class);
        // The sign-in screen gets the accepted order's id through the shared IntentData key.
        assertEquals("S0003", sign.getIntent().getStringExtra(com.example.commonmodule.model.IntentData.ID));
        assertEquals(order.getString(R.string.news_success), ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
        Task t = task("S0003");
        assertEquals("accepted", t.Status);
        assertEquals(List.of("13800000002"), t.People);
        // Accepting started the rescuer's track on the server, with the position of the accept.
        AppHost.waitUntil(() -> t.Tracks != null && t.Tracks.containsKey("13800000002"));
        assertEquals("1", t.Tracks.get("13800000002").TrackType);
    }

    @Test
    public void anOrderThatAnotherRescuerTookIsRefused() throws Exception {
        RescueNewsActivity order = openOrder("13800000003", "S0004");
        // The colleague accepts first.
        assertTrue(post("13800000002", "APP/UploadReceiptDetail", "{\"AccidentID\":\"S0004\",\"Result\":\"0\"}").contains("\"Result\":200"));
        AppHost.click(order.findViewById(R.id.success_Button));
        AppHost.waitUntil(order::isFinishing);
        assertEquals(order.getString(R.string.news_occupy), ShadowToast.getTextOfLatestToast());
        // The refused accept must not add the second rescuer: the people list still holds only the
        // colleague.
        assertEquals(List.of("13800000002"), task("S0004").People);
    }

    /** A rescue made for one test, sent to one rescuer: one person trapped. */
    private static Task rescue(String id, String elevatorCode, String rescuer, String status, String time) {
        Task t = new Task();
        t.TaskId = id;
        t.Kind = "rescue";
        t.ElevatorCode = elevatorCode;
        t.People.add(rescuer);
        t.Status = status;
        t.Time = time;
        t.Content = "困人，1人被困轿厢";
        return t;
    }

    @Test
    public void aDeclinedOrderLeavesTheRescuerAndWaitsForAnother() {
        // The task is added under the store's lock and removed in the finally block, so a failed
        // assertion does not leave an extra order for later tests.
        Task t = rescue("SX001", "31103301082020060002", "13800000003", "pending", "2026-12-11 08:00:00");
        synchronized (AppHost.server().store()) {
            AppHost.server().store().tasks.add(t);
        }
        try {
            RescueNewsActivity order = openOrder("13800000003", "SX001");
            AppHost.click(order.findViewById(R.id.cancel_Button));
            AppHost.waitUntil(order::isFinishing);
            assertEquals(order.getString(R.string.news_cancel_success), ShadowToast.getTextOfLatestToast());
            // Declining takes the rescuer off the task and puts it back to status "new"; no
            // further screen is started.
            assertTrue(t.People.isEmpty());
            assertEquals("new", t.Status);
            assertNull(AppHost.nextStarted(order));
        } finally {
            synchronized (AppHost.server().store()) {
                AppHost.server().store().tasks.remove(t);
            }
        }
    }

    // ------------------------------------------------------------------ tracks

    @Test
    public void theRescuersFixesAreRecordedAsTheTrackUntilTheSignIn() {
        // The first fix must be set before the order is accepted, because accepting starts the
        // track at the current position.
        stand(30.250000, 120.180000);
        RescueNewsActivity order = openOrder("13800000003", "S0006");
        AppHost.click(order.findViewById(R.id.success_Button));
        TaskSignActivity signIn = AppHost.follow(order, TaskSignActivity.class);
        Task t = task("S0006");
        // Each stand adds exactly one route point, so the test waits for the count to grow by one
        // after every move.
        AppHost.waitUntil(() -> t.Tracks != null && t.Tracks.get("13800000003").Route.size() == 1);
        stand(30.230000, 120.200000);
        AppHost.waitUntil(() -> t.Tracks.get("13800000003").Route.size() == 2);
        stand(30.207900, 120.213800); // at the lift
        AppHost.waitUntil(() -> t.Tracks.get("13800000003").Route.size() == 3);
        List<String> route = new ArrayList<>();
        for (stubserver.Records.TrackPoint p : t.Tracks.get("13800000003").Route) route.add(p.Latitude + "," + p.Longitude);
        // Points are compared as Double strings, which drop trailing zeros: 30.230000 becomes
        // "30.23" and 120.200000 becomes "120.2".
        assertEquals(List.of("30.25,120.18", "30.23,120.2", "30.2079,120.2138"), route);

        // Signed in on site, the way is over: later fixes are not recorded.
        // Once the range has loaded (it shows whether the first fix was in it), signing in checks the fix now.
        AppHost.waitUntil(() -> text(signIn, R.id.range_name).endsWith("考勤范围"));
        // The range label changes once the range has loaded; tapping sign-in earlier could check
        // against a range that is not there yet.
        AppHost.click(signIn.findViewById(R.id.sign_RelativeLayout));
        AppHost.follow(signIn, RescueUploadActivity.class);
        stand(30.207950, 120.213850);
        // A fixed half-second idle gives a late fix time to be posted; the count staying at 3
        // shows recording stopped at sign-in.
        AppHost.idleFor(500);
        assertEquals(3, t.Tracks.get("13800000003").Route.size());
    }

    @Test
    public void aRescueSignedInElsewhereMovesItsSignInScreenOnToTheRecord() {
        // Earlier the rescuer took another order on this phone, which records the way as its track.
        Task taken = rescue("SX002", "31103301082020060002", "13800000004", "pending", "2026-12-10 09:00:00");
        Task later = rescue("SX003", "31103301082020060002", "13800000004", "pending", "2026-12-10 10:00:00");
        synchronized (AppHost.server().store()) {
            AppHost.server().store().tasks.addAll(List.of(taken, later));
        }
        // Accepting the order starts this phone's track recording; waiting for Tracks shows the
        // recording began before the push arrives.
        AppHost.click(openOrder("13800000004", "SX002").findViewById(R.id.success_Button));
        AppHost.waitUntil(() -> taken.Tracks != null);
        MainActivity main = AppHost.loginAs("13800000004");
        AppHost.click(work(main).findViewById(R.id.rescue_ImageView));
        RescueActivity tasks = AppHost.follow(main, RescueActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recycler);
        // Opening a row on this list leads to the sign-in screen followed further down.
        tapRow(list, (EmergencyData r) -> "S0007".equals(r.getAccidentID()));
        // The first tab's rows show when the rescue was taken.
        View row = list.findViewHolderForAdapterPosition(rows(list).indexOf(rows(list).stream()
                .filter(r -> "S0007".equals(((EmergencyData) r).getAccidentID())).findFirst().get())).itemView;
        assertEquals("接单时间", ((TextView) row.findViewById(R.id.rescueTime_name)).getText().toString());
        assertEquals("2026-12-10 09:07:20", ((TextView) row.findViewById(R.id.rescueTime_TextView)).getText().toString());
        TaskSignActivity signIn = AppHost.follow(tasks, TaskSignActivity.class);

        // The push "rescue signed in" for this rescue, tapped.
        Map<String, String> data = Map.of("PushType", "100", "ElevatorCode", "31103301082020060001", "TaskID", "S0007",
                "Latitude", "30.207702", "Longitude", "120.213668");
        // The call returns true when the push was handed to the app for this account.
        assertTrue(com.alibaba.sdk.android.push.noonesdk.PushServiceFactory.push("13800000004", "消息",
                new com.google.gson.Gson().toJson(Map.of("Data", data))));
        AppHost.idleFor(0);
        android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        List<android.app.Notification> posted = shadowOf(manager).getAllNotifications();
        try {
            // The most recently posted notification is the one this push produced; sending its
            // content intent is the same as tapping it.
            posted.get(posted.size() - 1).contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        AppHost.idleFor(0);
        assertTrue(signIn.isFinishing());
        // The sign-in screen finishes and hands over to the record screen for the same rescue id.
        Intent next = AppHost.nextStarted(signIn);
        assertEquals(RescueUploadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S0007", next.getStringExtra(IntentData.ID));
        // Signed in, the way is over: the next order taken gets a track of its own.
        AppHost.click(openOrder("13800000004", "SX003").findViewById(R.id.success_Button));
        AppHost.waitUntil(() -> later.Tracks != null);
        // Both tasks added at the start are removed again so they do not appear in other tests'
        // lists.
        synchronized (AppHost.server().store()) {
            AppHost.server().store().tasks.removeAll(List.of(taken, later));
        }
    }

    @Test
    public void aLongRescueListPagesOnToItsLastRow() {
        stubserver.Store store = AppHost.server().store();
        List<Task> added = new java.util.ArrayList<>();
        synchronized (store) {
            for (int i = 0; i < 11; i++) {
                // i % 9 + 1 keeps the day a single digit (1 to 9, then 1 and 2 for i = 9 and 10),
                // so the fixed "0" prefix always yields a two-digit day.
                added.add(rescue("SPAGE" + i, "31103301082020060001", "13800000004", "accepted", "2026-11-0" + (i % 9 + 1) + " 10:00:00"));
            }
            store.tasks.addAll(added);
        }
        try {
            MainActivity main = AppHost.loginAs("13800000004");
            AppHost.click(work(main).findViewById(R.id.rescue_ImageView));
            RescueActivity tasks = AppHost.follow(main, RescueActivity.class);
            RecyclerView list = tasks.findViewById(R.id.recycler);
            AppHost.waitUntil(() -> rows(list).size() == 10);
            // S0007 and the eleven added: the second page brings the last two.
            AppHost.waitUntil(() -> AppHost.scrolledToEnd(list, 12));
        } finally {
            synchronized (store) {
                store.tasks.removeAll(added);
            }
        }
    }

    // ------------------------------------------------------------------ the record

    @Test
    public void aTakenRescueIsSignedInThenRecordedAndItsTimelineShowsEachStep() throws Exception {
        // Standing at the lift first makes the sign-in screen report the fix as inside the range.
        stand(30.207815, 120.213890); // at the lift of S0008
        MainActivity main = AppHost.loginAs("13800000002");
        AppHost.click(work(main).findViewById(R.id.rescue_ImageView));
        RescueActivity tasks = AppHost.follow(main, RescueActivity.class);
        tapRow(tasks.findViewById(R.id.recycler), (EmergencyData r) -> "S0008".equals(r.getAccidentID()));
        TaskSignActivity signIn = AppHost.follow(tasks, TaskSignActivity.class);
        AppHost.waitUntil(() -> "已进入考勤范围".equals(text(signIn, R.id.range_name)));
        AppHost.click(signIn.findViewById(R.id.sign_RelativeLayout));
        RescueUploadActivity record = AppHost.follow(signIn, RescueUploadActivity.class);
        Task t = task("S0008");
        assertNotNull(t.SignInTime);
        // Seven timeline rows show that the record screen has loaded the rescue's steps.
        AppHost.waitUntil(() -> rows(record.findViewById(R.id.recyclerView)).size() == 7);

        // Refused as the screen checks: no reason, no failure type and cause, no photo.
        AppHost.click(record.findViewById(R.id.upload_Button));
        assertEquals(record.getString(R.string.fault_describe_empty_name), ShadowToast.getTextOfLatestToast());
        ((EditText) record.findViewById(R.id.reason_EditText)).setText("安全钳误动作，复位后放人");
        AppHost.click(record.findViewById(R.id.upload_Button));
        assertEquals(record.getString(R.string.faultReason_name), ShadowToast.getTextOfLatestToast());
        AppHost.click(record.findViewById(R.id.failureType_TextView));
        FailureCauseActivity cause = AppHost.follow(record, FailureCauseActivity.class);
        RecyclerView causes = cause.findViewById(R.id.recyclerView);
        // The first complete confirms a failure type and the list then offers that type's causes;
        // the second pick and complete choose a cause. Both codes then appear in the uploaded
        // record.
        AppHost.click(rowView(causes, 2));
        AppHost.click(cause.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        AppHost.click(rowView(causes, 0));
        AppHost.click(cause.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        returnResult(record, cause);
        assertEquals("门系统", text(record, R.id.failureType_data_TextView));
        AppHost.click(record.findViewById(R.id.upload_Button));
        assertEquals(record.getString(R.string.img_min_empty), ShadowToast.getTextOfLatestToast());
        takePhoto(record);

        AppHost.click(record.findViewById(R.id.upload_Button));
        // Upload opens a signature popup, and signing it is what sends the record.
        AppHost.sign(AppHost.latestPopup());
        AppHost.waitUntil(record::isFinishing);
        assertEquals("review", t.Status);
        JsonObject sent = t.Record;
        assertEquals("安全钳误动作，复位后放人", sent.get("FaultReason").getAsString());
        assertEquals("C0603", sent.get("FailureType").getAsString());
        assertEquals("C060301", sent.get("FailureCause").getAsString());
        assertEquals(1, sent.getAsJsonArray("ImageUrl").size());
        String photo = sent.getAsJsonArray("ImageUrl").get(0).getAsString();
        // The photo url must point to a stored object; the key is the part of the url from
        // "Rescue/" on, looked up in the bucket the app uploads to.
        assertNotNull(AppHost.server().objects().get("hzsafer", photo.substring(photo.indexOf("Rescue/"))));
        assertEquals("13800000002", sent.getAsJsonArray("Signature").get(0).getAsJsonObject().get("SignatureUser").getAsString());

        // Read back from the list's "to review" tab: each step so far with its time.
        AppHost.click(tasks.findViewById(R.id.two_RelativeLayout));
        tapRow(tasks.findViewById(R.id.recycler), (EmergencyData r) -> "S0008".equals(r.getAccidentID()));
        RescueUploadActivity done = AppHost.follow(tasks, RescueUploadActivity.class);
        RecyclerView steps = done.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> rows(steps).size() == 7);
        List<String> times = new ArrayList<>();
        for (Object step : rows(steps)) times.add(((TaskStateData) step).getTime());
        // The first four times are the two seeded steps, the sign-in time the server recorded and
        // the finish time in the task's steps; the fifth step has no time yet.
        assertEquals(List.of("2026-12-10 10:20:00", "2026-12-10 10:21:00", t.SignInTime, t.Steps.get("FinshTime")), times.subList(0, 4));
        assertNull(times.get(4));
        assertEquals("安全钳误动作，复位后放人", text(done, R.id.reason_TextView));
    }

    @Test
    public void aDraftRecordComesBackWhenItIsReopened() {
        // The record screen is started from its static start helper and its intent is replayed
        // twice, so both instances open the same rescue.
        MainActivity main = AppHost.loginAs("13800000004");
        RescueUploadActivity.start(main, "31103301082020060001", "S0007", "30.207702", "120.213668", 1);
        Intent open = AppHost.nextStarted(main);
        org.robolectric.android.controller.ActivityController<RescueUploadActivity> first =
                org.robolectric.Robolectric.buildActivity(RescueUploadActivity.class, open).setup();
        AppHost.waitUntil(() -> rows(first.get().findViewById(R.id.recyclerView)).size() == 7);
        ((EditText) first.get().findViewById(R.id.reason_EditText)).setText("曳引轮打滑，待进一步检查");
        // Left, and opened again.
        first.pause().stop().destroy();
        RescueUploadActivity again = org.robolectric.Robolectric.buildActivity(RescueUploadActivity.class, open).setup().get();
        // The reason typed before leaving is restored in the second instance, while the server
        // status stays "accepted": the draft was kept locally and nothing was uploaded.
        AppHost.waitUntil(() -> "曳引轮打滑，待进一步检查".equals(((EditText) again.findViewById(R.id.reason_EditText)).getText().toString()));
        assertEquals("accepted", task("S0007").Status);
    }

    // ------------------------------------------------------------------ emergencies

    @Test
    public void aNewIncidentIsDispatchedAndTheChosenRescuersOrderListShowsIt() {
        // The dispatch account opens the incident, checks its details, chooses a rescuer and sends
        // the order.
        MainActivity main = AppHost.loginAs("13700000001");
        AppHost.click(work(main).findViewById(R.id.rescue_ImageView));
        EmergencyListActivity list = AppHost.follow(main, EmergencyListActivity.class);
        tapRow(list.findViewById(R.id.recycler), (EmergencyData e) -> "S0005".equals(e.getAccidentID()));
        EmergencyNoticeActivity notice = AppHost.follow(list, EmergencyNoticeActivity.class);
        // The notice's fields are filled after loading, so the test waits for non-empty text
        // before comparing it.
        AppHost.waitUntil(() -> text(notice, R.id.faultType_TextView).length() > 0);
        assertEquals("困人，3人被困轿厢", text(notice, R.id.faultType_TextView));
        assertEquals("一键呼救", text(notice, R.id.calledWay_TextView));

        AppHost.click(notice.findViewById(R.id.upload_Button));
        PersonnelChoiceActivity choice = AppHost.follow(notice, PersonnelChoiceActivity.class);
        RecyclerView people = choice.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> rows(people).size() > 0);
        // Rows are matched on the name shown in each row view; a row whose name matches is
        // clicked, which selects that person.
        for (int i = 0; i < rows(people).size(); i++) {
            if ("李明".equals(((TextView) rowView(people, i).findViewById(R.id.name_TextView)).getText().toString())) {
                AppHost.click(rowView(people, i));
            }
        }
        AppHost.click(choice.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        // Returning the choice sends the dispatch; the notice then finishes and shows the success
        // toast.
        returnResult(notice, choice);
        assertTrue(notice.isFinishing());
        assertEquals(notice.getString(R.string.emergency_success), ShadowToast.getTextOfLatestToast());
        // After dispatch the task is pending and assigned only to the chosen rescuer.
        assertEquals("pending", task("S0005").Status);
        assertEquals(List.of("13800000002"), task("S0005").People);

        // The same incident now appears in that rescuer's order list, carrying the lift's code in
        // its data extra.
        RescueNewsActivity order = openOrder("13800000002", "S0005");
        assertEquals("31103301062016040002", ((RescueData) order.getIntent().getParcelableExtra(IntentData.DATA)).getElevatorCode());
    }

    @Test
    public void followingARescueDrawsTheRescuersTrackNamesThemAndCallsThem() throws Exception {
        // CALL_PHONE is granted here so the call at the end starts an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Two colleagues are listed first: the server has no route of one and fails on the other's record.
        Task s = task("S0002");
        stubserver.Records.Track broken = new stubserver.Records.Track();
        broken.Route = null;
        synchronized (AppHost.server().store()) {
            s.People.addAll(0, List.of("13800000001", "13800000003"));
            s.Tracks.put("13800000003", broken);
        }
        // Tab index 3 of the emergency list holds this rescue.
        EmergencyListActivity list = emergencies("13700000002", 3);
        tapRow(list.findViewById(R.id.recycler), (EmergencyData e) -> "S0002".equals(e.getAccidentID()));
        following = AppHost.open(list, EmergencyDetailsActivity.class);
        EmergencyDetailsActivity details = following.get();
        AppHost.waitUntil(() -> {
            try {
                return !lines(details).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The extra people are removed as soon as the track is drawn, outside any finally, so the
        // later assertions run against the restored store.
        synchronized (AppHost.server().store()) {
            s.People.removeAll(List.of("13800000001", "13800000003"));
            s.Tracks.remove("13800000003");
        }
        List<LatLng> drawn = lines(details).get(0).getPoints();
        // The drawn line has the rescuer's four points in order, the first and last checked by
        // coordinate.
        assertEquals(4, drawn.size());
        assertEquals(30.192410, drawn.get(0).latitude, 1e-9);
        assertEquals(120.212510, drawn.get(3).longitude, 1e-9);
        // Tapping the marker where the rescuer arrived names them.
        BaiduMap map = (BaiduMap) field(EmergencyDetailsActivity.class, "baiduMap").get(details);
        com.baidu.mapapi.map.Marker arrived = null;
        for (Object o : (List<?>) field(BaiduMap.class, "overlays").get(map)) {
            // The arrival marker is found by comparing its latitude with that of the last drawn
            // point.
            if (o instanceof com.baidu.mapapi.map.Marker && ((com.baidu.mapapi.map.Marker) o).getPosition().latitude == drawn.get(3).latitude) {
                arrived = (com.baidu.mapapi.map.Marker) o;
            }
        }
        ((BaiduMap.OnMarkerClickListener) field(BaiduMap.class, "onMarkerClickListener").get(map)).onMarkerClick(arrived);
        com.baidu.mapapi.map.InfoWindow info = (com.baidu.mapapi.map.InfoWindow) field(BaiduMap.class, "infoWindow").get(map);
        assertEquals("李明", ((TextView) info.getView().findViewById(R.id.name_TextView)).getText().toString());
        // That marker, the heading arrow, points along the last leg of the way.
        assertEquals((new MapRouteDrawer().computeAngle(drawn.get(2), drawn.get(3)) + 360) % 360, arrived.getRotate(), 1e-3);

        // Calling the rescuer, the third of the list.
        AppHost.click(details.findViewById(R.id.contacts_TextView));
        // The contacts popup lists people in the task's order, so position 2 is the rescuer after
        // the two colleagues added above.
        AppHost.click(rowView(AppHost.latestPopup().getContentView().findViewById(R.id.recyclerView), 2));
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppHost.click(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Intent call;
        // Started intents are taken one by one until the first ACTION_CALL, skipping any other
        // screens started before it.
        while (!Intent.ACTION_CALL.equals((call = shadowOf(details).getNextStartedActivity()).getAction())) {
        }
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

    }

    @Test
    public void followingARescueUnderWayRedrawsTheTrackAsTheRescuerMoves() throws Exception {
        // A colleague sent along has no trace yet; an empty answer for him leaves the drawn track.
        Task s = task("S0007");
        synchronized (AppHost.server().store()) {
            // The added colleague has no trace yet, so the server's empty answer for him must
            // leave the drawn track as it is.
            s.People.add("13800000001");
        }
        // Tab index 1 of the emergency list holds the rescue that is still under way.
        EmergencyListActivity list = emergencies("13700000002", 1);
        tapRow(list.findViewById(R.id.recycler), (EmergencyData e) -> "S0007".equals(e.getAccidentID()));
        following = AppHost.open(list, EmergencyDetailsActivity.class);
        EmergencyDetailsActivity details = following.get();
        AppHost.waitUntil(() -> {
            try {
                return lines(details).size() == 1 && lines(details).get(0).getPoints().size() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The rescuer's phone sends a new position; the trace service has it on the next redraw.
        assertTrue(post("13800000004", "APP/CommitTrackType",
                "{\"Type\":\"2\",\"OrderID\":\"S0007\",\"TrackType\":\"1\",\"Latitude\":\"30.207500\",\"Longitude\":\"120.213600\"}").contains("\"Result\":200"));
        // The redraw has finished when the line has four points and the screen's markerIndex has
        // reached 2.
        AppHost.waitUntil(() -> {
            try {
                return lines(details).size() == 1 && lines(details).get(0).getPoints().size() == 4
                        && field(EmergencyDetailsActivity.class, "markerIndex").getInt(details) == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        synchronized (AppHost.server().store()) {
            s.People.remove("13800000001");
        }
        // The new point is the last on the line and carries the posted latitude.
        assertEquals(30.207500, lines(details).get(0).getPoints().get(3).latitude, 1e-9);
        // Tapping the marker where the rescuer is now names him.
        BaiduMap map = (BaiduMap) field(EmergencyDetailsActivity.class, "baiduMap").get(details);
        for (Object o : (List<?>) field(BaiduMap.class, "overlays").get(map)) {
            // Every marker at the new position is tapped through the reflected listener; the info
            // window then names the rescuer shown there.
            if (o instanceof com.baidu.mapapi.map.Marker && ((com.baidu.mapapi.map.Marker) o).getPosition().latitude == 30.207500) {
                ((BaiduMap.OnMarkerClickListener) field(BaiduMap.class, "onMarkerClickListener").get(map)).onMarkerClick((com.baidu.mapapi.map.Marker) o);
            }
        }
        com.baidu.mapapi.map.InfoWindow info = (com.baidu.mapapi.map.InfoWindow) field(BaiduMap.class, "infoWindow").get(map);
        assertEquals("赵刚", ((TextView) info.getView().findViewById(R.id.name_TextView)).getText().toString());
    }

    @Test
    public void passingTheReviewSendsTheSignedCheckResultOfThisRescue() throws Exception {
        Task t = rescue("SR001", "31103301082020060001", "13800000004", "review", "2026-12-09 19:40:00");
        // A LinkedHashMap keeps the step times in insertion order, with the called time first and
        // the finish time second.
        t.Steps = new java.util.LinkedHashMap<>(Map.of("CalledTime", "2026-12-09 19:40:00", "FinshTime", "2026-12-09 20:25:00"));
        t.SignInTime = "2026-12-09 20:02:00";
        // Parsed from JSON so the record has the same shape the app uploads, with empty image and
        // signature arrays.
        t.Record = com.google.gson.JsonParser.parseString("{\"FaultReason\":\"门机皮带断裂，更换后恢复\",\"ImageUrl\":[],\"Signature\":[]}").getAsJsonObject();
        synchronized (AppHost.server().store()) {
            AppHost.server().store().tasks.add(t);
        }
        try {
            EmergencyListActivity list = emergencies("13700000002", 3);
            tapRow(list.findViewById(R.id.recycler), (EmergencyData e) -> "SR001".equals(e.getAccidentID()));
            EmergencyDetailsActivity details = AppHost.follow(list, EmergencyDetailsActivity.class);
            // The review screen shows the record's fault reason once it has loaded; the pass
            // button is only used after that.
            AppHost.waitUntil(() -> "门机皮带断裂，更换后恢复".equals(text(details, R.id.reason_TextView)));
            AppHost.click(details.findViewById(R.id.upload_Button));
            AppHost.sign(AppHost.latestPopup());
            AppHost.waitUntil(details::isFinishing);
            assertEquals("done", t.Status);
            assertEquals("3", t.CheckRole);
            // The signature was filed under this rescue and is where the result says.
            String key = t.CheckSignature.substring(t.CheckSignature.indexOf("Rescue/"));
            assertTrue(key, key.startsWith("Rescue/13700000002/31103301082020060001/SR001/Sign/"));
            assertNotNull(AppHost.server().objects().get("hzsafer", key));
        } finally {
            synchronized (AppHost.server().store()) {
                AppHost.server().store().tasks.remove(t);
            }
        }
    }
}
