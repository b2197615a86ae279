/*
 * Robolectric tests that drive the app's elevator screens against the stub server reached through
 * AppHost. Each test logs a seed account in and opens screens, either by following the intent a
 * screen started or by building them directly. It then polls with AppHost.waitUntil for the
 * asynchronous answers and asserts on view text, toasts and started intents. Several tests change
 * the stub server's shared record store or its live elevator states. Wherever a test touches the
 * store it holds the store's lock, and the map test restores the record it corrected so that other
 * tests see the seed. Static location settings and the IM friend set are shared across tests.
 */
package com.gallebex.android.maintenance.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.model.PickersModel;
import com.gallebex.android.maintenance.contact.activity.ElevatorCodeActivity;
import com.gallebex.android.maintenance.contact.activity.ElevatorDetailsActivity;
import com.gallebex.android.maintenance.contact.activity.ElevatorSummaryActivity;
import com.gallebex.android.maintenance.contact.activity.ElevatorTestingActivity;
import com.gallebex.android.maintenance.contact.activity.FaultDetailsActivity;
import com.gallebex.android.maintenance.contact.activity.FaultLatelyActivity;
import com.gallebex.android.maintenance.contact.activity.UnitNameActivity;
import com.gallebex.android.maintenance.elevatorstate.activity.ElevatorStateActivity;
import com.gallebex.android.maintenance.elevatorstate.activity.StateMonitorActivity;
import com.gallebex.android.maintenance.elevatorstate.activity.VideoMonitorActivity;
import com.gallebex.android.maintenance.inspection.activity.InspectionDetailsActivity;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.mapnavigation.activity.ElevatorEstablishActivity;
import com.gallebex.android.maintenance.mapnavigation.activity.ElevatorListActivity;
import com.gallebex.android.maintenance.mapnavigation.activity.MapNavigationActivity;
import com.gallebex.android.maintenance.mapnavigation.model.MapNavigationData;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.videolan.libvlc.MediaPlayer;

import java.util.List;

import stubserver.Records;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.ContactRequester;
import com.gallebex.android.maintenance.contact.activity.ElevatorProfileActivity;
import com.gallebex.android.maintenance.main.activity.ElevatorFuzzySearchActivity;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ElevatorJobsTest {

    /** Logs in and waits until the dashboard has cached the account's permission codes. */
    private static MainActivity login(String phone) {
        // loginAs returns the dashboard. The wait polls the cache until the permission string for
        // the current account is non-empty, so a test that goes on straight away does not race the
        // dashboard's request.
        MainActivity main = AppHost.loginAs(phone);
        AppHost.waitUntil(() -> MaintenanceCache.loadNewsOrJurisdiction(RuntimeEnvironment.getApplication(),
                SessionStore.getAccount(), false).length() > 0);
        return main;
    }

    /** The next screen the given one starts, started the same way; its controller (to leave it later). */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // A one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Keeps taking started intents until one targets the wanted class, discarding any others
        // in between. The assignment sits inside the condition so that the matching intent stays
        // in next[0].
        AppHost.waitUntil(() -> (next[0] = AppHost.nextStarted(from)) != null
                && type.getName().equals(next[0].getComponent().getClassName()));
        // Building from the started intent keeps its extras. Returning the controller lets the
        // caller pause, stop and destroy the screen later, which the live-state tests need to
        // check that the server link is dropped.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /** Logs in as the maintenance worker and opens an elevator's details from "my unit's elevators". */
    private static ElevatorDetailsActivity details(String code) {
        MainActivity main = login("13800000001");
        // Opens the dashboard's elevator page, whose list first fills with every elevator the
        // account can see.
        View page = AppHost.page(main, R.id.elevator_LinearLayout, R.id.elevator_fragment);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waits for the unfiltered list before typing, so a count of exactly one afterwards means
        // the search narrowed it rather than that loading was still partial.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        ((EditText) page.findViewById(R.id.search_EditText)).setText(code);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // row lays the list out first, so the clicked view exists.
        row(list, 0).performClick();
        ElevatorDetailsActivity details = AppHost.follow(main, ElevatorDetailsActivity.class);
        View frame = details.findViewById(R.id.basicsDataFrameView);
        // The details screen fills its basic data asynchronously; the elevator code appearing
        // shows that the server's answer for this elevator has arrived.
        AppHost.waitUntil(() -> text(frame, R.id.elevatorCode_data_TextView).equals(code));
        return details;
    }

    /** A finger drags the list to its end and lets go. */
    private static void dragToTheEnd(RecyclerView list) {
        // A fixed 720 by 400 size gives the list less room than its content, so a real scroll can
        // happen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        try {
            // setScrollState is not public. Setting DRAGGING before the scroll and IDLE after lets
            // scroll listeners see a finger drag end, as after a real swipe.
            java.lang.reflect.Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
            state.setAccessible(true);
            state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
            // RecyclerView clamps the huge offset to the end of its content.
            list.scrollBy(0, 100000);
            state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            // Turns a reflection failure into a test failure, so callers need no checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Builds the parcelable elevator that screens take in their ELEVATORCODE extra; only the code
     * and the location are set.
     */
    private static ElevatorData elevator(String code, String location) {
        ElevatorData e = new ElevatorData();
        e.setElevatorCode(code);
        e.setLocation(location);
        return e;
    }

    /**
     * With a null extra name no extra is added, and the intent only names the screen class.
     */
    private static Intent screen(Class<?> type, String extra, android.os.Parcelable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extra != null) intent.putExtra(extra, value);
        return intent;
    }

    /**
     * A missing id gives a NullPointerException and a non-text view gives a ClassCastException;
     * either one fails the test.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        // Uses the window's decor view as root, so screen lookups share the view overload.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the layout manager place the wanted position. The zero measure
        // specs and the 720 by 1280 layout then run a pass synchronously, since findViewByPosition
        // only returns children that are laid out.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> friends() throws Exception {
        // Reads the friend service implementation's private friends field. Reflection returns the
        // field's own object, so later additions show up in the returned set.
        Object service = NIMClient.getService(FriendService.class);
        Field f = service.getClass().getDeclaredField("friends");
        f.setAccessible(true);
        return (Set<String>) f.get(service);
    }

    @Test
    public void fuzzySearchOpensContactsToDialBefriendAndChat() throws Exception {
        login("13800000001");
        ElevatorFuzzySearchActivity search = Robolectric.buildActivity(ElevatorFuzzySearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.location_EditText)).setText("西溪花园1幢");
        AppHost.click(search.findViewById(R.id.query_Button));
        RecyclerView list = search.findViewById(R.id.recycler);
        // One elevator and the total row.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();

        // The tapped row opens the elevator's profile, which shows the code as its account and the
        // using unit's name.
        ElevatorProfileActivity profile = AppHost.follow(search, ElevatorProfileActivity.class);
        String code = "31103301062016040001";
        assertEquals(code, text(profile, R.id.user_account));
        assertEquals("西溪花园物业管理有限公司", text(profile, R.id.user_useunit));
        View person = profile.findViewById(R.id.person_layout);
        // Names of the responsible people arrive after the header and are joined with a comma,
        // hence the wait.
        AppHost.waitUntil(() -> text(person, R.id.data_TextView).equals("张建国,李明"));
        assertEquals("西湖区", text(profile.findViewById(R.id.communityName_layout), R.id.data_TextView));
        assertEquals("13800000001", text(profile, R.id.phone1_TextView));
        // The second phone text carries a leading comma as separator, and the call intent below
        // uses the number without it.
        assertEquals(",13800000002", text(profile, R.id.phone2_TextView));

        // The elevator's IM account is registered with the IM app server, then made a friend.
        AppHost.waitUntil(() -> {
            // The stub server handles requests on other threads, so the store is read under its
            // lock.
            synchronized (AppHost.server().store()) {
                return AppHost.server().store().imAccounts.containsKey(code);
            }
        });
        // The set is fetched once; because it is the live field value, polling it sees the friend
        // being added.
        Set<String> friends = friends();
        AppHost.waitUntil(() -> friends.contains(code));

        // The grant is made before the tap, so the dial path finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppHost.click(profile.findViewById(R.id.phone2_TextView));
        // Tapping the phone text opens a confirm dialog, and its positive button places the call.
        AppHost.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent call;
        // Each call pops one started intent. Intents with neither a component nor data are
        // skipped, until the call intent is reached.
        while ((call = shadowOf(profile).getNextStartedActivity()).getComponent() == null && call.getData() == null) {
            // a permission request made as the screen opened
        }
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        assertEquals(View.VISIBLE, profile.findViewById(R.id.chat).getVisibility());
        AppHost.click(profile.findViewById(R.id.chat));
        // The last session started through the IM kit must target the elevator's code; element 0
        // of each recorded entry is the session id.
        assertEquals(code, NimUIKit.startedSessions.get(NimUIKit.startedSessions.size() - 1)[0]);
    }

    @Test
    public void fuzzySearchNeedsItsPermissionAndACriterion() {
        // This account lacks the search permission, so the query ends in the permission toast.
        login("13500000001");
        ElevatorFuzzySearchActivity search = Robolectric.buildActivity(ElevatorFuzzySearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.location_EditText)).setText("西溪");
        AppHost.click(search.findViewById(R.id.query_Button));
        assertEquals(search.getString(R.string.search_jurisdiction), ShadowToast.getTextOfLatestToast());

        // An account that holds the permission, with the location left empty, gets the need-input
        // toast instead.
        login("13800000002");
        search = Robolectric.buildActivity(ElevatorFuzzySearchActivity.class).setup().get();
        AppHost.click(search.findViewById(R.id.query_Button));
        assertEquals(search.getString(R.string.search_input), ShadowToast.getTextOfLatestToast());
    }

    /** Registers an IM account through ContactRequester; returns the code it reports. */
    private static int register(String account, String password) {
        // A zero code means no answer yet, so the wait ends at the first callback. onSuccess
        // carries no code, so 200 stands for success.
        int[] code = new int[1];
        ContactRequester.getInstance().register(account, "nick", password, "1", new ContactRequester.ContactCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                code[0] = 200;
            }

            @Override
            public void onFailed(int failure, String message) {
                code[0] = failure;
            }
        });
        AppHost.waitUntil(() -> code[0] != 0);
        return code[0];
    }

    @Test
    public void anIMAccountRegistersOnceAndNeedsAPassword() {
        // Touching the server starts it before ContactRequester sends anything.
        AppHost.server();
        // nanoTime keeps the account unused even when the store already holds earlier
        // registrations.
        String account = "contact" + System.nanoTime();
        assertEquals(200, register(account, "secret"));
        // A repeat registration of the same account is refused with 409, and an empty password
        // with 414.
        assertEquals(409, register(account, "secret"));
        assertEquals(414, register("other" + System.nanoTime(), ""));
    }

    @Test
    public void elevatorDetailsShowTheServerDataAndTakeAnEvaluation() {
        ElevatorDetailsActivity details = details("31103301062016040001");
        View frame = details.findViewById(R.id.basicsDataFrameView);
        assertEquals("西溪花园1幢1单元1号梯", text(frame, R.id.location_data_TextView));
        assertEquals("10001", text(frame, R.id.rescue_data_TextView));
        RecyclerView evaluations = details.findViewById(R.id.recycler);
        AppHost.waitUntil(() -> evaluations.getAdapter().getItemCount() > 0);
        // Counts the rows before the new evaluation, so that exactly one more row can be waited
        // for.
        int before = evaluations.getAdapter().getItemCount();

        // Clears earlier toasts, so the next assertion reads a toast made by this tap.
        ShadowToast.reset();
        AppHost.click(details.findViewById(R.id.userReport_Button));
        // With the text empty, the tap only shows the prompt toast, and the row count stays as it
        // was.
        assertEquals(details.getString(R.string.elevator_details_report), ShadowToast.getTextOfLatestToast());

        // nanoTime makes the text unique, so matching row 0 proves that this evaluation is the new
        // first row.
        String words = "门口按钮有点松 " + System.nanoTime();
        ((EditText) details.findViewById(R.id.userReport_EditText)).setText(words);
        AppHost.click(details.findViewById(R.id.userReport_Button));
        AppHost.waitUntil(() -> evaluations.getAdapter().getItemCount() == before + 1);
        assertEquals(details.getString(R.string.reporting_upload_success), ShadowToast.getTextOfLatestToast());
        assertEquals(words, text(row(evaluations, 0), R.id.content_TextView));
        assertEquals("张建国", text(row(evaluations, 0), R.id.name_TextView));
        // After a successful upload the input field is emptied.
        assertEquals("", text(details, R.id.userReport_EditText));
    }

    @Test
    public void healthCheckCountsTheElevatorsRunsAndLinksTheAnnualRecord() {
        String code = "31103301062016040002";
        ElevatorDetailsActivity details = details(code);
        AppHost.click(details.findViewById(R.id.testing_RelativeLayout));
        ElevatorTestingActivity testing = AppHost.follow(details, ElevatorTestingActivity.class);
        // The distance text starts empty or as "--" until the server answers; the wait continues
        // until it begins with a digit, so parsing below cannot fail.
        AppHost.waitUntil(() -> !text(testing, R.id.distance_TextView).isEmpty()
                && !text(testing, R.id.distance_TextView).equals("--") && Character.isDigit(text(testing, R.id.distance_TextView).charAt(0)));
        int distance = Integer.parseInt(text(testing, R.id.distance_TextView));
        int runs = Integer.parseInt(text(testing, R.id.ride_TextView));
        int doors = Integer.parseInt(text(testing, R.id.door_TextView));
        // Changes the elevator's live state on the server before the inspect tap, so the refreshed
        // counters include one more run.
        AppHost.server().states().set(code, "9", "2", "0", "0");
        AppHost.click(testing.findViewById(R.id.inspect_TextView));
        // Waits on the run count, which must move by exactly one; the distance and door counts are
        // then read at the same refresh.
        AppHost.waitUntil(() -> text(testing, R.id.ride_TextView).equals(String.valueOf(runs + 1)));
        // Three floors of three metres each, one more door opening.
        assertEquals(String.valueOf(distance + 9), text(testing, R.id.distance_TextView));
        assertEquals(String.valueOf(doors + 1), text(testing, R.id.door_TextView));

        AppHost.click(details.findViewById(R.id.annualLately_RelativeLayout));
        // The annual record screen is only checked by the class its intent names; it is not
        // opened.
        Intent annual = AppHost.nextStarted(details);
        assertEquals(InspectionDetailsActivity.class.getName(), annual.getComponent().getClassName());
    }

    /**
     * Native graphics gives real pixel data, which the QR decoding below needs as well.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real JPEG files for the gallery to read back
    public void qrCodeFromTheServerIsDrawnAndSaved() throws Exception {
        String code = "31103301062016040003";
        ElevatorDetailsActivity details = details(code);
        AppHost.click(details.findViewById(R.id.code_RelativeLayout));
        ElevatorCodeActivity qr = AppHost.follow(details, ElevatorCodeActivity.class);
        ImageView image = qr.findViewById(R.id.code_ImageView);
        // The QR bitmap is drawn 300 pixels square.
        AppHost.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 300);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Copies the ARGB pixels into an int array, the input RGBLuminanceSource takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells the reader the image holds only an unrotated code, which suits a
        // generated bitmap. If no code is found, decode throws and the test fails.
        Result decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals(code, decoded.getText());
        assertEquals("西溪花园物业管理有限公司", text(qr, R.id.company_TextView));

        AppHost.click(qr.findViewById(R.id.preservation_TextView));
        // Polled, because the save toast may come after the click returns.
        AppHost.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void liveStateFollowsTheServerUntilLeftAndVideoGetsItsStream() throws Exception {
        String code = "31103301062016040001";
        ElevatorDetailsActivity details = details(code);
        AppHost.click(details.findViewById(R.id.elevator_RelativeLayout));
        // open builds the monitor from the intent the details screen started, keeping its elevator
        // extra.
        ActivityController<StateMonitorActivity> controller = open(details, StateMonitorActivity.class);
        StateMonitorActivity monitor = controller.get();
        // The state is set after the screen opened, so the floor shown proves the screen follows
        // server changes.
        AppHost.server().states().set(code, "1", "2", "1", "0");
        AppHost.waitUntil(() -> text(monitor, R.id.floor_TextView).equals("01"));
        // isLinked reports whether the server holds an open live link for this elevator.
        assertTrue(AppHost.server().states().isLinked(code));
        assertEquals(View.GONE, monitor.findViewById(R.id.personnel_ImageView).getVisibility());

        AppHost.server().states().set(code, "1003", "0", "0", "1");
        AppHost.waitUntil(() -> text(monitor, R.id.floor_TextView).equals("D"));
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.personnel_ImageView).getVisibility());
        // getCreatedFromResId tells which drawable resource the background was inflated from.
        assertEquals(R.drawable.bg_upper_open, shadowOf(monitor.findViewById(R.id.upward_ImageView).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.state_door_open, shadowOf(monitor.findViewById(R.id.door_ImageView).getBackground()).getCreatedFromResId());

        AppHost.click(monitor.findViewById(R.id.monitor_ImageView));
        VideoMonitorActivity video = AppHost.follow(monitor, VideoMonitorActivity.class);
        // mediaPlayer is private, so it is read by reflection to check the stream address it was
        // given.
        Field player = VideoMonitorActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        // The address is built from the local host, the elevator code and fixed fields, and must
        // match in full.
        assertEquals("rtsp://127.0.0.1:554/127.0.0.1:7302:" + code + ":2:0:0.video",
                ((MediaPlayer) player.get(video)).getMedia().getUri().toString());

        // Driving the screen through its lifecycle must close the server link, which the wait
        // below checks.
        controller.pause().stop().destroy();
        AppHost.waitUntil(() -> !AppHost.server().states().isLinked(code));
    }

    @Test
    public void monitoringListOpensTheChosenElevatorsLiveState() {
        // This worker of the same unit may watch the state but holds no video permission (23).
        login("13800000002");
        ElevatorStateActivity states = Robolectric.buildActivity(ElevatorStateActivity.class).setup().get();
        RecyclerView list = states.findViewById(R.id.recycler);
        // At least four rows are needed, so positions 2 and 3 exist.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() >= 4);
        // 31103301062016040003 is offline: its gateway is down.
        row(list, 2).performClick();
        // Tapping an offline elevator only shows a toast and opens nothing.
        assertEquals("无网关", ShadowToast.getTextOfLatestToast());

        row(list, 3).performClick();
        ActivityController<StateMonitorActivity> controller = open(states, StateMonitorActivity.class);
        StateMonitorActivity monitor = controller.get();
        // The monitor opened for the online elevator shows the online network text.
        assertEquals("在线", text(monitor, R.id.network_TextView));
        AppHost.server().states().set("31103301062016040004", "-2", "1", "1", "0");
        AppHost.waitUntil(() -> text(monitor, R.id.floor_TextView).equals("-02"));
        AppHost.click(monitor.findViewById(R.id.monitor_ImageView));
        // Without the video permission the camera tap is refused with a toast.
        assertEquals(monitor.getString(R.string.jurisdiction_empty), ShadowToast.getTextOfLatestToast());
        // Destroying the screen closes its link, so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void recentFaultsPageByTenAndOpenTheirDetailsAndTheScore() {
        String code = "31103301082020060002";
        // Replaces the elevator's faults under the store's lock with twelve new ones. Each fault
        // lists the account that logs in below among its people.
        synchronized (AppHost.server().store()) {
            List<Records.Fault> faults = AppHost.server().store().elevators.get(code).Faults;
            faults.clear();
            // The day of month runs 1 to 12, padded to two digits; a higher day is newer, so fault
            // 12 is listed first.
            for (int i = 1; i <= 12; i++) {
                Records.Fault f = new Records.Fault();
                f.AlarmTime = String.format("2026-10-%02d 09:00:00", i);
                f.DispatchTime = String.format("2026-10-%02d 09:02:00", i);
                f.EndTime = String.format("2026-10-%02d 09:40:00", i);
                f.Details = "困人故障" + i;
                f.ReceivingType = "1";
                f.People.add("13800000003");
                faults.add(f);
            }
        }
        login("13800000003");
        // Built directly with an elevator extra, the way the details screen would pass it.
        FaultLatelyActivity lately = Robolectric.buildActivity(FaultLatelyActivity.class,
                screen(FaultLatelyActivity.class, IntentData.ELEVATORCODE, elevator(code, "星光大厦B座2号梯"))).setup().get();
        RecyclerView list = lately.findViewById(R.id.recycler);
        // Ten faults and the "more" row; scrolling to the end loads the last two.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // The newest fault heads the list.
        assertEquals("困人故障12", text(row(list, 0), R.id.details_TextView));
        dragToTheEnd(list);
        // Ten faults, then the two from the second page, plus the more row: 13.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 13);
        // Position 11 holds the last fault of the second page, the oldest one.
        assertEquals("困人故障1", text(row(list, 11), R.id.details_TextView));
        ((SwipeRefreshLayout.OnRefreshListener) lately).onRefresh();
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 11);

        row(list, 0).performClick();
        FaultDetailsActivity fault = AppHost.follow(lately, FaultDetailsActivity.class);
        // The details screen indents the text by four spaces.
        assertEquals("    困人故障12", text(fault, R.id.details_TextView));
        // Stripping ":00" leaves hours and minutes: for example, "09:02:00----09:40:00" becomes
        // "09:02----09:40".
        assertEquals("09:02----09:40", text(fault.findViewById(R.id.end_LinearLayout), R.id.data_TextView).replace(":00", ""));
        assertEquals("钱塘电梯服务有限公司", text(fault.findViewById(R.id.serviceUnitName_LinearLayout), R.id.data_TextView));

        ElevatorSummaryActivity summary = Robolectric.buildActivity(ElevatorSummaryActivity.class,
                screen(ElevatorSummaryActivity.class, IntentData.ELEVATORCODE, elevator(code, "星光大厦B座2号梯"))).setup().get();
        View brand = summary.findViewById(R.id.brand_LinearLayout);
        // The brand appearing shows that the summary request has answered before the scores are
        // read.
        AppHost.waitUntil(() -> text(brand, R.id.data_TextView).equals("迅达"));
        // Twelve faults: safety 100 - 120 stops at 0; no repairs or reports.
        assertEquals("0分", text(summary.findViewById(R.id.security_RelativeLayout), R.id.data_TextView));
        // With no repairs or reports the comfort score stays at 100, and the fault-rate text
        // carries the twelve faults.
        assertEquals("100分", text(summary.findViewById(R.id.comfort_RelativeLayout), R.id.data_TextView));
        assertEquals("12%次", text(summary.findViewById(R.id.faultRate_RelativeLayout), R.id.data_TextView));
        assertEquals("王海", ((TextView) summary.findViewById(R.id.person_LinearLayout).findViewById(R.id.data_Button)).getText().toString());
    }

    /** What the map stand-in keeps drawn. */
    private static List<?> overlays(MapNavigationActivity map) {
        try {
            // Reads the activity's private map field, then the map's private overlays list.
            Field f = MapNavigationActivity.class.getDeclaredField("baiduMap");
            f.setAccessible(true);
            Field overlays = BaiduMap.class.getDeclaredField("overlays");
            overlays.setAccessible(true);
            // Copies the list, so a caller's loop is not disturbed by the map changing the
            // original.
            return new java.util.ArrayList<>((List<?>) overlays.get(f.get(map)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Codes of the elevators that the map shows as markers, one per marker, sorted. */
    private static List<String> markers(MapNavigationActivity map) {
        List<String> codes = new java.util.ArrayList<>();
        for (Object o : overlays(map)) {
            android.os.Bundle extra = ((Overlay) o).getExtraInfo();
            // Only overlays whose extras hold a MapNavigationData under "Fire" count as elevator
            // markers, so the route line and other overlays are skipped.
            if (extra != null && extra.getSerializable("Fire") != null) {
                codes.add(((MapNavigationData) extra.getSerializable("Fire")).getElevatorCode());
            }
        }
        // Sorting makes the result comparable with List.of whatever the drawing order.
        java.util.Collections.sort(codes);
        return codes;
    }

    @Test
    public void elevatorMapShowsElevatorsInRangeAndCorrectsAPosition() throws Exception {
        String code = "31103301082020060002";
        // These static fields set the position the location client reports, so they are set before
        // any screen reads a position.
        LocationClient.settingLatitude = 30.2070;
        LocationClient.settingLongitude = 120.2140;
        login("13800000003");
        // Location permissions are granted before the list screen opens, so it can read the
        // position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ElevatorListActivity elevators = Robolectric.buildActivity(ElevatorListActivity.class).setup().get();
        RecyclerView list = elevators.findViewById(R.id.recycler);
        // U2's three elevators.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        // Row 2 is the elevator whose position is corrected later in this test.
        row(list, 2).performClick();
        MapNavigationActivity map = AppHost.follow(elevators, MapNavigationActivity.class);
        AppHost.waitUntil(() -> markers(map).contains("31103301082020060001"));
        // Within 10 km: the other Binjiang elevator, not the one at Xixi (about 13 km away); one
        // marker, though both the device-centred and the target-centred answer list it.
        assertEquals(List.of("31103301082020060001"), markers(map));
        // The route from here to the chosen elevator.
        assertTrue(overlays(map).stream().anyMatch(o -> o instanceof com.baidu.mapapi.map.Polyline));

        // Picks the 50 km range in the picker, and bt_yes confirms it and reloads the markers.
        map.onItemSelected(new PickersModel("50", "2"));
        AppHost.click(map.findViewById(R.id.bt_yes));
        AppHost.waitUntil(() -> markers(map).contains("31103301062019030001"));
        // Back to 10 km: the 50 km answer's Xixi elevator goes.
        map.onItemSelected(new PickersModel("10", "1"));
        AppHost.click(map.findViewById(R.id.bt_yes));
        AppHost.waitUntil(() -> markers(map).equals(List.of("31103301082020060001")));

        // With no map client installed, navigation only shows a toast.
        AppHost.click(map.findViewById(R.id.navigation_button));
        assertEquals("没有安装百度地图客户端，请先下载该地图应用", ShadowToast.getTextOfLatestToast());

        // Switches to the editing mode where a new address and position can be uploaded.
        AppHost.click(map.findViewById(R.id.modify_button));
        String address = "星光大厦B座2号梯（东门）";
        ((EditText) map.findViewById(R.id.location_EditText)).setText(address);
        AppHost.click(map.findViewById(R.id.upload_button));
        // The first upload, made before a new position is read, ends in the modify_location_upload
        // toast and not in success.
        assertEquals(map.getString(R.string.modify_location_upload), ShadowToast.getTextOfLatestToast());
        // Standing at the lift now: "获取位置" reads this fix.
        LocationClient.settingLatitude = 30.2078;
        // requestLocation queues the new fix, and idleFor(0) runs the queued tasks so that it is
        // delivered before the button reads it.
        com.gallebex.android.maintenance.HzsaferApplication.locationClient.requestLocation();
        AppHost.idleFor(0);
        AppHost.click(map.findViewById(R.id.location_Button));
        AppHost.click(map.findViewById(R.id.upload_button));
        AppHost.waitUntil(() -> map.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));

        ElevatorListActivity later = Robolectric.buildActivity(ElevatorListActivity.class).setup().get();
        RecyclerView laterList = later.findViewById(R.id.recycler);
        // A fresh list screen must show the new address in row 2, which shows that the server kept
        // the correction.
        AppHost.waitUntil(() -> laterList.getAdapter().getItemCount() >= 3 && address.equals(text(row(laterList, 2), R.id.location)));
        synchronized (AppHost.server().store()) {
            stubserver.Records.Elevator corrected = AppHost.server().store().elevators.get(code);
            // The stored latitude is the fix read at the lift, kept as text.
            assertEquals("30.2078", corrected.Latitude);
            // Other tests read this elevator as the seed gives it.
            corrected.Location = "星光大厦B座2号梯";
            // Puts back the seeded position together with the location.
            corrected.Latitude = "30.207815";
            corrected.Longitude = "120.213890";
        }
    }

    @Test
    public void newElevatorFormFollowsItsStateAndUnitNamesFilter() {
        login("13900000001");
        // State "2" opens the form for modifying, where the location button is visible; state "1"
        // opens it for creating, where the button is hidden.
        ElevatorEstablishActivity modify = Robolectric.buildActivity(ElevatorEstablishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElevatorEstablishActivity.class).putExtra("State", "2")).setup().get();
        assertEquals(View.VISIBLE, modify.findViewById(R.id.bt_Location).getVisibility());
        ElevatorEstablishActivity create = Robolectric.buildActivity(ElevatorEstablishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElevatorEstablishActivity.class).putExtra("State", "1")).setup().get();
        assertEquals(View.GONE, create.findViewById(R.id.bt_Location).getVisibility());
        assertFalse(create.isFinishing());
        // Opened as a launcher entry would, with no State: the form stays open, without the button.
        ElevatorEstablishActivity plain = Robolectric.buildActivity(ElevatorEstablishActivity.class).setup().get();
        assertFalse(plain.isFinishing());
        assertEquals(View.GONE, plain.findViewById(R.id.bt_Location).getVisibility());

        UnitNameActivity names = Robolectric.buildActivity(UnitNameActivity.class).setup().get();
        ((EditText) names.findViewById(R.id.unitname_EditText)).setText("Company D");
        RecyclerView list = names.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) names.findViewById(R.id.unitname_EditText)).setText("");
        assertEquals(View.GONE, list.getVisibility());
    }
}
