/*
 * Robolectric tests for fault reports, repair requests and repair records. They seed the stub
 * server's Store with accounts and repair tasks, drive screens from dashboard tiles and the repair
 * list, and check both the screens and what the server stored. Helpers find rows and buttons, play
 * the camera by writing an image to the requested output URI, and hand results from finished
 * screens back to their callers. Accounts whose phones start with 1382222, tasks whose ids start
 * with RT, and any location a test moves are cleared after each test. The last test posts directly
 * to the server's APP endpoints to check its refusals.
 */
package com.gallebex.android.maintenance.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.model.Gson.PersonBean;
import com.example.commonmodule.model.Gson.PersonListData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.PhotographListView;
import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.fault.activity.FaultListActivity;
import com.gallebex.android.maintenance.fault.activity.FaultUploadActivity;
import com.gallebex.android.maintenance.fault.activity.PersonnelChoiceActivity;
import com.baidu.location.LocationClient;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.maintenance.activity.PersonnelActivity;
import com.gallebex.android.maintenance.repair.activity.FailureCauseActivity;
import com.gallebex.android.maintenance.repair.activity.PartsDetailsActivity;
import com.gallebex.android.maintenance.repair.activity.RepairActivity;
import com.gallebex.android.maintenance.repair.activity.RepairUploadActivity;
import com.gallebex.android.maintenance.rescue.activity.TaskSignActivity;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;
import com.gallebex.android.maintenance.reportrepair.activity.ReportRepairActivity;
import com.gallebex.android.maintenance.reportrepair.activity.ReportRepairListActivity;
import com.gallebex.android.maintenance.reportrepair.activity.ReportRepairUploadActivity;
import com.gallebex.android.maintenance.zxing.android.CaptureActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Records.Account;
import stubserver.Records.Task;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RepairJobsTest {

    /**
     * All four seeded phones share the prefix 1382222, which removeOwnRecords deletes after each
     * test.
     */
    private static final String WORKER = "13822220001", MATE = "13822220002", REPORTER = "13822220003", RESIDENT = "13822220004";
    /** 西溪花园5幢2单元2号梯, serviced by U1, at 30.290733, 120.089877. */
    private static final String LIFT = "31103301062016040004";
    /**
     * The location as it was when the class loaded; removeOwnRecords puts it back after tests that
     * move it.
     */
    private static final double HOME_LAT = LocationClient.settingLatitude, HOME_LON = LocationClient.settingLongitude;

    @After
    public void removeOwnRecords() {
        Store store = AppHost.server().store();
        synchronized (store) {
            // Removing through keySet removes the matching accounts from the map itself.
            store.accounts.keySet().removeIf(p -> p.startsWith("1382222"));
            List<String> own = new ArrayList<>();
            for (Task t : store.tasks) {
                // A task belongs to these tests if its id starts with RT or a seeded account
                // reported it. The ids are collected first, then those tasks and any messages with
                // the same ids are removed.
                if (t.TaskId.startsWith("RT") || (t.Reporter != null && t.Reporter.startsWith("1382222"))) own.add(t.TaskId);
            }
            store.tasks.removeIf(t -> own.contains(t.TaskId));
            store.messages.removeIf(m -> own.contains(m.MessageId));
        }
        LocationClient.settingLatitude = HOME_LAT;
        LocationClient.settingLongitude = HOME_LON;
    }

    static void worker(String phone, String name) {
        // Role "1" in unit U1 is the worker account these tests log in with.
        account(phone, name, "1", "U1");
    }

    static void account(String phone, String name, String role, String unit) {
        Account a = new Account();
        a.Phone = phone;
        a.Password = "123456";
        a.Name = name;
        a.Role = role;
        a.UnitId = unit;
        synchronized (AppHost.server().store()) {
            // Keyed by phone, so seeding the same phone again replaces the earlier account.
            AppHost.server().store().accounts.put(phone, a);
        }
    }

    /**
     * Adds a pending repair on LIFT assigned to one worker, and returns the very object placed in
     * the store. The tests then change its fields directly to set up later states.
     */
    static Task repairTask(String id, String time, String worker) {
        Task t = new Task();
        t.TaskId = id;
        t.Kind = "repair";
        t.ElevatorCode = LIFT;
        t.People.add(worker);
        t.Status = "pending";
        t.Time = time;
        t.Content = "轿厢照明不亮";
        synchronized (AppHost.server().store()) {
            AppHost.server().store().tasks.add(t);
        }
        return t;
    }

    /** The repair list opened from the dashboard's repair tile, once its tab shows rows. */
    static RepairActivity repairList(MainActivity main, int tab) {
        View work = main.getSupportFragmentManager().findFragmentById(R.id.function_fragment).getView();
        GridView grid = work.findViewById(R.id.function_gridview_elevator);
        // The dashboard is shown (permissions and the unit's counts), as a user waits for it.
        AppHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0
                && ((TextView) work.findViewById(R.id.unitName_TextView)).getText().length() > 0);
        AppHost.click(work.findViewById(R.id.repair_ImageView));
        RepairActivity list = AppHost.follow(main, RepairActivity.class);
        // Tab 0 keeps the screen's opening tab; 1 and 2 click one_RelativeLayout and
        // two_RelativeLayout. The array's element 0 is only a placeholder.
        if (tab > 0) AppHost.click(list.findViewById(new int[]{0, R.id.one_RelativeLayout, R.id.two_RelativeLayout}[tab]));
        // The chosen tab must show at least one row, or the wait gives up.
        AppHost.waitUntil(() -> rows(list.findViewById(R.id.recycler)) > 0);
        return list;
    }

    /** The position of the row whose text view shows this text, or -1. */
    static int rowOf(RecyclerView list, int textId, String text) {
        for (int i = 0; i < rows(list); i++) {
            // Each row is laid out through rowView before its text is read; contentEquals compares
            // the CharSequence with the String.
            if (text.contentEquals(((TextView) rowView(list, i).findViewById(textId)).getText())) return i;
        }
        return -1;
    }

    /** Taps the row whose text view shows this text. */
    static void clickRow(RecyclerView list, int textId, String text) {
        int i = rowOf(list, textId, text);
        assertTrue("no row " + text, i >= 0);
        clickRow(list, i);
    }

    static View rowView(RecyclerView list, int position) {
        // Lays the list out 720 × 2560 px, so rows within that height have view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Before
    public void theUserHasAllowedTheCamera() {
        // Granted before every test, so every camera or scanner flow has the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Taps the dashboard tile with this title and follows the screen it opens. */
    static <T extends Activity> T tile(MainActivity main, int titleId, Class<T> screen) {
        View work = main.getSupportFragmentManager().findFragmentById(R.id.function_fragment).getView();
        GridView grid = work.findViewById(R.id.function_gridview_elevator);
        AppHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Matches on the item's "titles" entry, which holds the string resource id, not on the
            // displayed text.
            if (Integer.valueOf(titleId).equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("titles"))) {
                // A null view is passed; the grid's click listener receives only the position and
                // id.
                grid.performItemClick(null, i, i);
                return AppHost.follow(main, screen);
            }
        }
        throw new AssertionError("no tile " + main.getString(titleId));
    }

    /** Hands the result the started screen set back to the screen that started it. */
    static void returnResult(Activity caller, Activity started) {
        ShadowActivity s = shadowOf(started);
        // The caller receives the started screen's result code and data, keyed by the intent that
        // started it.
        shadowOf(caller).receiveResult(started.getIntent(), s.getResultCode(), s.getResultIntent());
        AppHost.idleFor(0);
    }

    static Button button(Activity activity, String text) {
        // Only direct children of the layout's root view are searched.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        }
        throw new AssertionError("no button " + text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(RecyclerView list) {
        // Throws if the adapter's data is still null, so callers wait for a positive count.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps the row at this position of the list. */
    static void clickRow(RecyclerView list, int position) {
        AppHost.click(rowView(list, position));
    }

    /** The host's camera: writes the picture where the screen asked and answers RESULT_OK. */
    static void cameraShoots(Activity screen, BufferedImage picture) throws Exception {
        // The camera must have been started for a result with an image-capture action.
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = AppHost.fileOf(screen, out);
        // The picture is written as PNG into the file behind EXTRA_OUTPUT before RESULT_OK is
        // delivered with no data intent.
        ImageIO.write(picture, "png", file);
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppHost.idleFor(0);
    }

    static BufferedImage qrCode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Set modules become black (0) and the others white (0xFFFFFF) in a 300 × 300 image.
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        return image;
    }

    /** Takes a photo into the screen's PictureView, through its photo sheet and the camera. */
    static void takePhoto(Activity screen) throws Exception {
        AppHost.click(screen.findViewById(R.id.pictureView).findViewById(R.id.photo_RelativeLayout));
        AppHost.click(AppHost.latestPopup().getContentView().findViewById(R.id.btn_take_photo));
        // A new TYPE_INT_RGB image starts all black, which serves as the photo.
        cameraShoots(screen, new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB));
    }

    /** The elevator's address as the server has it now. */
    static String address(String code) {
        // Read live from the store, so the check follows whatever address the stub holds.
        return AppHost.server().store().elevators.get(code).Location;
    }

    static Task lastTask(String kind) {
        Task last = null;
        // The last task of this kind in store order, or null if there is none.
        for (Task t : AppHost.server().store().tasks) if (kind.equals(t.Kind)) last = t;
        return last;
    }

    @Test
    public void aScannedElevatorQrCodeOpensItsFaultReport() throws Exception {
        MainActivity main = AppHost.loginAs("13800000001");
        ReportRepairActivity report = tile(main, R.string.fault_name, ReportRepairActivity.class);
        AppHost.click(report.findViewById(R.id.sweeping_RelativeLayout));
        CaptureActivity scanner = AppHost.follow(report, CaptureActivity.class);
        // A picture without a code is refused; the scanner stays.
        AppHost.click(button(scanner, "拍照扫码"));
        // A blank 300 × 300 picture has no code. The scanner shows reportrepair_code_fail and must
        // not finish.
        cameraShoots(scanner, new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB));
        assertEquals(scanner.getString(R.string.reportrepair_code_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
        AppHost.click(button(scanner, "拍照扫码"));
        cameraShoots(scanner, qrCode("https://lift.example/qr?ElevatorCode=31103301062016040003"));
        // The QR scan finishes the scanner, and its result is handed to the report screen, which
        // opens the upload screen.
        returnResult(report, scanner);
        FaultUploadActivity upload = AppHost.follow(report, FaultUploadActivity.class);
        assertEquals("31103301062016040003", upload.getIntent().getStringExtra(IntentData.ELEVATORCODE));
        // A scan brings no address: the screen asks the server for the elevator's.
        AppHost.waitUntil(() -> text(upload, R.id.location_TextView).equals(address("31103301062016040003")));
    }

    @Test
    public void aRepairRequestGoesOutWithPhotoAndPositionAndOpensReadOnlyFromTheHistory() throws Exception {
        // One location is in effect while the account is seeded, then another before login. The
        // sent request must carry the second, printed as "30.208" because 30.2080 as a double
        // prints without the trailing zero.
        com.baidu.location.LocationClient.settingLatitude = 30.2741;
        com.baidu.location.LocationClient.settingLongitude = 120.1551;
        account(RESIDENT, "住户丁", "0", null);
        LocationClient.settingLatitude = 30.2080;
        LocationClient.settingLongitude = 120.2129;
        MainActivity main = AppHost.loginAs(RESIDENT);
        ReportRepairActivity report = tile(main, R.string.reportrepair, ReportRepairActivity.class);
        ((EditText) report.findViewById(R.id.query_EditText)).setText("星光大厦B座2号");
        RecyclerView found = report.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> rows(found) == 1);
        clickRow(found, 0);
        ReportRepairUploadActivity upload = AppHost.follow(report, ReportRepairUploadActivity.class);
        assertEquals(address("31103301082020060002"), text(upload, R.id.location_TextView));
        ((EditText) upload.findViewById(R.id.others_EditText)).setText("轿厢内5楼按钮失灵");
        ((EditText) upload.findViewById(R.id.phone_EditText)).setText("13612345678");
        takePhoto(upload);
        AppHost.click(upload.findViewById(R.id.update_Button));
        AppHost.waitUntil(upload::isFinishing);

        JsonObject sent = lastTask("report").Report;
        assertEquals("31103301082020060002", sent.get("ElevatorCode").getAsString());
        assertEquals(address("31103301082020060002"), sent.get("Location").getAsString());
        assertEquals("30.208", sent.get("Latitude").getAsString());
        assertEquals("120.2129", sent.get("Longitude").getAsString());
        assertEquals("住户丁", sent.get("ReportRepairPerson").getAsString());
        assertEquals("13612345678", sent.get("ReportRepairPhone").getAsString());
        String photo = sent.getAsJsonArray("ImageUrls").get(0).getAsString();
        // The object key is the photo URL minus the OSS base URL, and the server must hold an
        // object under that key.
        assertNotNull(AppHost.server().objects().get(photo.substring(OssPathBuilder.getBaseUrl().length())));

        // The toolbar's complete item opens the request history.
        AppHost.click(report.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        ReportRepairListActivity history = AppHost.follow(report, ReportRepairListActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> rows(list) > 0);
        clickRow(list, 0);
        ReportRepairUploadActivity detail = AppHost.follow(history, ReportRepairUploadActivity.class);
        AppHost.waitUntil(() -> text(detail, R.id.others_TextView).length() > 0);
        assertEquals("轿厢内5楼按钮失灵", text(detail, R.id.others_TextView));
        assertEquals(View.GONE, detail.findViewById(R.id.update_Button).getVisibility());
        // The history opens the request read-only: no submit button and no editable description.
        assertTrue(detail.findViewById(R.id.others_EditText).getVisibility() == View.GONE);
    }

    @Test
    public void aRepairIsSignedInForRecordedWithPartsAndCauseSignedAndMovesToReview() throws Exception {
        worker(WORKER, "维修甲");
        worker(MATE, "维修乙");
        Task task = repairTask("RT1", "2026-12-22 08:00:00", WORKER);
        // 30.2910 is 0.000267° north of the lift's 30.290733. At about 111 km per degree of
        // latitude, that is roughly 30 m, inside the sign-in range the next wait expects.
        LocationClient.settingLatitude = 30.2910; // about 30 m from the lift
        LocationClient.settingLongitude = 120.089877;
        MainActivity main = AppHost.loginAs(WORKER);
        RepairActivity list = repairList(main, 0);
        assertEquals(1, rows(list.findViewById(R.id.recycler)));
        clickRow(list.findViewById(R.id.recycler), 0);
        TaskSignActivity signIn = AppHost.follow(list, TaskSignActivity.class);
        AppHost.waitUntil(() -> text(signIn, R.id.range_name).equals("已进入考勤范围"));
        // Signing in first opens the co-worker picker. After one co-worker is picked, the task's
        // ServicePeople must hold exactly that phone.
        AppHost.click(signIn.findViewById(R.id.sign_RelativeLayout));
        PersonnelActivity people = AppHost.follow(signIn, PersonnelActivity.class);
        RecyclerView coWorkers = people.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> rows(coWorkers) > 0);
        clickRow(coWorkers, R.id.name_TextView, "维修乙");
        AppHost.click(people.findViewById(R.id.complete_TextView));
        returnResult(signIn, people);
        RepairUploadActivity record = AppHost.follow(signIn, RepairUploadActivity.class);
        AppHost.waitUntil(() -> rows(record.findViewById(R.id.state_RecyclerView)) == 5);
        assertEquals(Arrays.asList(MATE), task.ServicePeople);

        // Replaced parts: two of the first, one of the second taken back.
        AppHost.click(record.findViewById(R.id.parts_TextView));
        PartsDetailsActivity parts = AppHost.follow(record, PartsDetailsActivity.class);
        RecyclerView partRows = parts.findViewById(R.id.recyclerView);
        // Part row 0 gets two plus taps (count 2). Row 1 gets one plus and one minus (count 0), so
        // only one part chip remains, "…x2".
        AppHost.click(rowView(partRows, 0).findViewById(R.id.plus_TextView));
        AppHost.click(rowView(partRows, 0).findViewById(R.id.plus_TextView));
        AppHost.click(rowView(partRows, 1).findViewById(R.id.plus_TextView));
        AppHost.click(rowView(partRows, 1).findViewById(R.id.reduce_TextView));
        assertEquals("2", ((TextView) rowView(partRows, 0).findViewById(R.id.number_TextView)).getText().toString());
        AppHost.click(parts.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        returnResult(record, parts);
        RecyclerView chips = record.findViewById(R.id.parts_RecyclerView);
        assertEquals(1, rows(chips));
        assertEquals("补偿链导向轮轴承/个x2", ((TextView) rowView(chips, 0).findViewById(R.id.name_TextView)).getText().toString());

        // Failure type "门系统", cause "轿门锁（机械或电气装置）失效".
        AppHost.click(record.findViewById(R.id.failureType_TextView));
        FailureCauseActivity cause = AppHost.follow(record, FailureCauseActivity.class);
        RecyclerView causes = cause.findViewById(R.id.recyclerView);
        // Causes are picked in two levels: row 2 and complete picks the failure type, then row 0
        // and complete picks the cause. These give the codes C0603 and C060301 asserted below.
        clickRow(causes, 2);
        AppHost.click(cause.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        clickRow(causes, 0);
        AppHost.click(cause.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        returnResult(record, cause);
        assertEquals("门系统", text(record, R.id.failureType_data_TextView));

        ((EditText) record.findViewById(R.id.reason_EditText)).setText("更换轿顶照明灯管，照明恢复");
        takePhoto(record);
        // First the work is reported done (the overhaul ends), then the record is signed and sent.
        AppHost.click(record.findViewById(R.id.upload_Button));
        AppHost.waitUntil(() -> "0".equals(task.Overhaul));
        AppHost.waitUntil(() -> text(record, R.id.upload_Button).equals(record.getString(R.string.task_report_name)));
        AppHost.click(record.findViewById(R.id.upload_Button));
        AppHost.sign(AppHost.latestPopup());
        AppHost.waitUntil(record::isFinishing);

        assertEquals("review", task.Status);
        JsonObject sent = task.Record;
        assertEquals("更换轿顶照明灯管，照明恢复", sent.get("RepairReason").getAsString());
        assertEquals("C0603", sent.get("FailureType").getAsString());
        assertEquals("C060301", sent.get("FailureCause").getAsString());
        // 30.2910 is sent as "30.291", its double's shortest text.
        assertEquals("30.291", sent.get("Latitude").getAsString());
        assertEquals("120.089877", sent.get("Longitude").getAsString());
        JsonObject part = sent.getAsJsonArray("ChangeParts").get(0).getAsJsonObject();
        assertEquals("补偿链导向轮轴承/个", part.get("PartName").getAsString());
        assertEquals(2, part.get("Count").getAsInt());
        assertEquals(1, sent.getAsJsonArray("ChangeParts").size());
        String base = OssPathBuilder.getBaseUrl();
        // Both the photo and the signature must exist as stored objects under their URL minus the
        // base URL.
        assertNotNull(AppHost.server().objects().get(sent.getAsJsonArray("ImageUrl").get(0).getAsString().substring(base.length())));
        assertNotNull(AppHost.server().objects().get(sent.get("SignatureUrl").getAsString().substring(base.length())));

        // After submission the task has status "review" and appears on the list's third tab.
        AppHost.click(list.findViewById(R.id.two_RelativeLayout));
        RecyclerView review = list.findViewById(R.id.recycler);
        AppHost.waitUntil(() -> rows(review) == 1);
        assertEquals(LIFT, ((TextView) rowView(review, 0).findViewById(R.id.elevatorCode_TextView)).getText().toString());
    }

    @Test
    public void aFaultReportedOnARegionsElevatorBecomesARepairOfTheChosenRepairer() throws Exception {
        worker(REPORTER, "报障丙");
        MainActivity main = AppHost.loginAs(REPORTER);
        ReportRepairActivity report = tile(main, R.string.fault_name, ReportRepairActivity.class);
        RecyclerView found = report.findViewById(R.id.recyclerView);
        ((EditText) report.findViewById(R.id.query_EditText)).setText("会所");
        AppHost.waitUntil(() -> rows(found) == 1);
        ((EditText) report.findViewById(R.id.query_EditText)).setText("");
        assertEquals(0, rows(found));

        // City, district, project.
        AppHost.click(report.findViewById(R.id.city_LinearLayout));
        // The picker goes city, then districts (two rows), then the district's single project,
        // each level replacing the rows.
        PopupWindow picker = AppHost.latestPopup();
        RecyclerView regions = picker.getContentView().findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> rows(regions) == 1);
        clickRow(regions, R.id.data_TextView, "杭州市");
        AppHost.waitUntil(() -> rows(regions) == 2);
        // 西湖区 keeps its letter after 滨江区 when it is bound again on its own.
        rowView(regions, 0);
        regions.getAdapter().notifyItemChanged(1);
        assertEquals("X", ((TextView) rowView(regions, 1).findViewById(R.id.name_TextView)).getText().toString());
        clickRow(regions, R.id.data_TextView, "西湖区");
        AppHost.waitUntil(() -> rows(regions) == 1);
        clickRow(regions, R.id.data_TextView, "西溪花园");
        // Choosing the project lists its five elevators and joins the three levels in the city
        // label.
        AppHost.waitUntil(() -> rows(found) == 5);
        assertEquals("杭州市-西湖区-西溪花园", text(report, R.id.city_TextView));
        clickRow(found, R.id.location_TextView, address("31103301062019030001"));
        FaultUploadActivity upload = AppHost.follow(report, FaultUploadActivity.class);
        assertEquals("31103301062019030001", text(upload, R.id.elevatorCode_TextView));

        // Cleared so each check reads the toast from the click just before it: the missing
        // description is refused first, then the missing photo.
        ShadowToast.reset();
        AppHost.click(upload.findViewById(R.id.update_Button));
        assertEquals(upload.getString(R.string.fault_number_name), ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.others_EditText)).setText("扶梯梯级异响");
        AppHost.click(upload.findViewById(R.id.update_Button));
        assertEquals(upload.getString(R.string.img_min_empty), ShadowToast.getTextOfLatestToast());
        takePhoto(upload);
        AppHost.click(upload.findViewById(R.id.update_Button));
        PersonnelChoiceActivity choice = AppHost.follow(upload, PersonnelChoiceActivity.class);
        RecyclerView repairers = choice.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> rows(repairers) > 0);
        // Switches the picker to its other list before picking the repairer. The chosen phone
        // becomes the task's only person.
        AppHost.click(choice.findViewById(R.id.exclusive_TextView));
        clickRow(repairers, R.id.name_TextView, "王海");
        AppHost.click(choice.findViewById(R.id.complete_TextView));
        AppHost.waitUntil(choice::isFinishing);
        returnResult(upload, choice);
        // The upload screen finishes once the picker's result arrives.
        assertTrue(upload.isFinishing());

        Task fault = lastTask("repair");
        assertEquals(REPORTER, fault.Reporter);
        assertEquals(Arrays.asList("13800000003"), fault.People);
        assertEquals("扶梯梯级异响", fault.Content);
        String photo = fault.Report.getAsJsonArray("ImageUrls").get(0).getAsString();
        assertNotNull(AppHost.server().objects().get(photo.substring(OssPathBuilder.getBaseUrl().length())));

        AppHost.click(report.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        FaultListActivity history = AppHost.follow(report, FaultListActivity.class);
        RecyclerView faults = history.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> rows(faults) == 1);
        assertEquals("31103301062019030001", ((TextView) rowView(faults, 0).findViewById(R.id.elevatorCode_TextView)).getText().toString());

        // The chosen repairer, logged in, finds the reported elevator's address among its repairs.
        RepairActivity repairs = repairList(AppHost.loginAs("13800000003"), 0);
        assertTrue(rowOf(repairs.findViewById(R.id.recycler), R.id.location_TextView, address("31103301062019030001")) >= 0);
    }

    @Test
    public void aMaintenanceUnitReadsASubmittedRepairRecordWithoutEditing() {
        worker(WORKER, "维修甲");
        Task task = repairTask("RT1", "2026-12-20 08:00:00", WORKER);
        // A submitted record seeded straight into the task; the unit sees it read-only.
        task.Status = "review";
        task.SignInTime = "2026-12-20 09:00:00";
        task.Record = JsonParser.parseString("{\"RepairReason\":\"更换厅门门锁触点，门锁回路恢复正常\",\"FailureType\":\"C0603\","
                + "\"FailureCause\":\"C060302\",\"ChangeParts\":[{\"PartName\":\"厅门门锁触点-个\",\"Count\":2}],\"ImageUrl\":[]}").getAsJsonObject();
        MainActivity main = AppHost.loginAs("13900000001");
        RepairActivity list = repairList(main, 0); // a unit's list opens on the review tab
        clickRow(list.findViewById(R.id.recycler), R.id.elevatorCode_TextView, LIFT);
        RepairUploadActivity record = AppHost.follow(list, RepairUploadActivity.class);
        AppHost.waitUntil(() -> text(record, R.id.reason_TextView).length() > 0);
        assertEquals("更换厅门门锁触点，门锁回路恢复正常", text(record, R.id.reason_TextView));
        // The stored failure type code C0603 is shown as its name.
        assertEquals("门系统", text(record, R.id.failureType_data_TextView));
        assertEquals("厅门门锁触点-个x2", ((TextView) rowView(record.findViewById(R.id.parts_RecyclerView), 0)
                .findViewById(R.id.name_TextView)).getText().toString());
        assertEquals(View.GONE, record.findViewById(R.id.upload_Button).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.reason_EditText).getVisibility());

        // A repair that needed no parts still shows its description.
        task.Record.remove("ChangeParts");
        clickRow(list.findViewById(R.id.recycler), R.id.elevatorCode_TextView, LIFT);
        RepairUploadActivity noParts = AppHost.follow(list, RepairUploadActivity.class);
        AppHost.waitUntil(() -> "更换厅门门锁触点，门锁回路恢复正常".equals(text(noParts, R.id.reason_TextView)));
    }

    @Test
    public void aRecordRowReusedForFewerPhotosHidesTheRest() {
        PhotographListView photos = new PhotographListView(RuntimeEnvironment.getApplication());
        String first = "http://127.0.0.1/hzsafer/Repair/r1.jpg";
        // The same view is filled twice: first with two URLs, then with one. The second picture
        // slot must be hidden, not left from the first call.
        photos.setPictures(RuntimeEnvironment.getApplication(), true, Arrays.asList(first, "http://127.0.0.1/hzsafer/Repair/r2.jpg"));
        photos.setPictures(RuntimeEnvironment.getApplication(), true, Arrays.asList(first));
        assertEquals(View.VISIBLE, photos.findViewById(com.example.commonmodule.R.id.picture_One).getVisibility());
        assertEquals(View.GONE, photos.findViewById(com.example.commonmodule.R.id.picture_Two).getVisibility());
    }

    @Test
    public void theRepairerListsGoIntoAParcel() {
        PersonBean person = new PersonBean();
        person.setName("王海");
        PersonListData lists = new PersonListData();
        lists.setAllMaintenancePerson(new ArrayList<>(Arrays.asList(person)));
        lists.setVIPMaintenancePerson(new ArrayList<>());
        Parcel parcel = Parcel.obtain();
        lists.writeToParcel(parcel, 0);
        // The parcel is rewound before reading, or createFromParcel would start at the end of the
        // written data.
        parcel.setDataPosition(0);
        assertEquals("王海", PersonListData.CREATOR.createFromParcel(parcel).getAllMaintenancePerson().get(0).getName());
        parcel.recycle();
    }

    @Test
    public void repairAndFaultListsShowTenRowsAndTenMoreEachTimeTheEndIsReached() {
        worker(WORKER, "维修甲");
        // 23 tasks, RT01 to RT23, dated 2026-11-01 to 2026-11-23. Each is also reported by the
        // worker, so it appears in the fault list as well.
        for (int i = 1; i <= 23; i++) repairTask(String.format("RT%02d", i), String.format("2026-11-%02d 08:00:00", i), WORKER).Reporter = WORKER;
        MainActivity main = AppHost.loginAs(WORKER);
        RecyclerView repairs = repairList(main, 0).findViewById(R.id.recycler);
        assertEquals(10, rows(repairs));
        // 23 rows arrive as 10 + 10 + 3 as the end of the list is reached, per the test's name.
        AppHost.waitUntil(() -> AppHost.scrolledToEnd(repairs, 23));

        ReportRepairActivity report = tile(main, R.string.fault_name, ReportRepairActivity.class);
        AppHost.click(report.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        RecyclerView faults = AppHost.follow(report, FaultListActivity.class).findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> rows(faults) == 10);
        AppHost.waitUntil(() -> AppHost.scrolledToEnd(faults, 23));
    }

    @Test
    public void aRecordWithoutDescriptionCauseOrPhotoIsRefused() {
        worker(WORKER, "维修甲");
        Task task = repairTask("RT1", "2026-12-22 08:00:00", WORKER);
        task.SignInTime = "2026-12-22 09:00:00";
        // With sign-in and Overhaul "0", the upload button already offers the final report, as the
        // assertion below checks.
        task.Overhaul = "0"; // signed in, work reported done: the record is next
        MainActivity main = AppHost.loginAs(WORKER);
        RepairActivity list = repairList(main, 1);
        clickRow(list.findViewById(R.id.recycler), 0);
        RepairUploadActivity record = AppHost.follow(list, RepairUploadActivity.class);
        AppHost.waitUntil(() -> rows(record.findViewById(R.id.state_RecyclerView)) == 5);
        Button upload = record.findViewById(R.id.upload_Button);
        assertEquals(record.getString(R.string.task_report_name), upload.getText().toString());

        ShadowToast.reset();
        AppHost.click(upload);
        // Refusals come in order: description, then cause, then photo. No signature popup opens,
        // and no record reaches the task.
        assertEquals(record.getString(R.string.fault_describe_empty_name), ShadowToast.getTextOfLatestToast());
        ((EditText) record.findViewById(R.id.reason_EditText)).setText("更换灯管");
        AppHost.click(upload);
        assertEquals(record.getString(R.string.faultReason_name), ShadowToast.getTextOfLatestToast());
        AppHost.click(record.findViewById(R.id.failureType_TextView));
        FailureCauseActivity cause = AppHost.follow(record, FailureCauseActivity.class);
        clickRow(cause.findViewById(R.id.recyclerView), 0);
        AppHost.click(cause.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        clickRow(cause.findViewById(R.id.recyclerView), 0);
        AppHost.click(cause.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        returnResult(record, cause);
        AppHost.click(upload);
        assertEquals(record.getString(R.string.img_min_empty), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.latestPopup());
        assertNull(task.Record);
    }

    @Test
    public void aRecordSentBackByTheReviewOpensForRedoingWithTheReason() {
        worker(WORKER, "维修甲");
        Task task = repairTask("RT1", "2026-12-22 08:00:00", WORKER);
        task.SignInTime = "2026-12-22 09:00:00";
        task.Overhaul = "0";
        // A record with a rejection reason: the row must open for editing and show the reason.
        task.Record = JsonParser.parseString("{\"RepairReason\":\"已修好\",\"ImageUrl\":[]}").getAsJsonObject();
        task.RejectedReason = "照片不清晰";
        MainActivity main = AppHost.loginAs(WORKER);
        RepairActivity list = repairList(main, 1);
        clickRow(list.findViewById(R.id.recycler), 0);
        RepairUploadActivity record = AppHost.follow(list, RepairUploadActivity.class);
        AppHost.waitUntil(() -> text(record, R.id.rejectedReason_TextView).length() > 0);
        assertEquals("照片不清晰", text(record, R.id.rejectedReason_TextView));
        assertEquals(View.VISIBLE, record.findViewById(R.id.rejectedReason_LinearLayout).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.reason_EditText).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.upload_Button).getVisibility());
    }

    /** Posts to the server as the app does; answers {Result, Description, Data}. */
    static JsonObject post(String path, String user, String data) throws Exception {
        // Posts to the server's APP/ path, like the app's own requests.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + "APP/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            // The envelope is built by string concatenation. data must already be valid JSON, and
            // user is inserted between quotes as it stands.
            o.write(("{\"Key\":\"\",\"User\":\"" + user + "\",\"Data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an error status here, so only answers sent as success are
        // parsed.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void theServerTakesARecordOnlyFromASignedInWorkerOfTheTaskAndOnlyOnce() throws Exception {
        worker(WORKER, "维修甲");
        worker(MATE, "维修乙");
        Task task = repairTask("RT1", "2026-12-22 08:00:00", WORKER);
        String record = "{\"ElevatorCode\":\"" + LIFT + "\",\"RepairID\":\"RT1\",\"RepairReason\":\"更换灯管\","
                + "\"FailureType\":\"C0601\",\"FailureCause\":\"C060101\",\"ImageUrl\":[\"http://127.0.0.1/hzsafer/1.jpg\"]}";
        // Before SignInTime is set, the assigned worker is refused for not being signed in. After
        // it is set, a co-worker not on the task is refused.
        assertEquals("请先签到", post("UploadRepairDetail", WORKER, record).get("Description").getAsString());
        task.SignInTime = "2026-12-22 09:00:00";
        assertEquals("该任务未派给您", post("UploadRepairDetail", MATE, record).get("Description").getAsString());
        // With an empty ImageUrl array the record is refused; the same record with a photo is
        // accepted with Result 200, and the task's status becomes "review".
        assertEquals("照片不能为空", post("UploadRepairDetail", WORKER, record.replace("[\"http://127.0.0.1/hzsafer/1.jpg\"]", "[]"))
                .get("Description").getAsString());
        assertEquals(200, post("UploadRepairDetail", WORKER, record).get("Result").getAsInt());
        assertEquals("review", task.Status);
        // A second submission of an already submitted task is refused.
        assertEquals("任务已提交", post("UploadRepairDetail", WORKER, record).get("Description").getAsString());

        // A fault report needs a repairer, and only workers can be chosen.
        String fault = "{\"ElevatorCode\":\"" + LIFT + "\",\"FaultReason\":\"异响\",\"ReportType\":\"2\",\"ImageUrls\":[],\"MP\":";
        assertEquals("最少需要选择一人", post("UploadRepairTask", WORKER, fault + "[]}").get("Description").getAsString());
        // A phone with no seeded worker account is refused, and the refusal names that phone.
        assertEquals("维修人员不存在: 13700000001",
                post("UploadRepairTask", WORKER, fault + "[{\"MPPhone\":\"13700000001\"}]}").get("Description").getAsString());
    }
}
