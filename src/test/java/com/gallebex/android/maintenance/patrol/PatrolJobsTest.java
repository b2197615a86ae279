/*
 * Robolectric tests that walk a logged-in user through dashboard tiles. The first flow scans an
 * elevator QR code into the patrol upload screen, fills in the checklist, photographs it, signs
 * it, and reads it back from the patrol history. The other flows drill through the
 * annual-inspection and area lists, open the property report, and check refusals. Shared helpers
 * find tiles, rows and toasts, and play the camera's part by writing a picture to the output URI
 * the screen asked for before answering RESULT_OK. Scanner results are handed back to the main
 * screen by hand, and assertions compare screen text with the stub server's Store.
 */
package com.gallebex.android.maintenance.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.contact.activity.ElevatorDetailsActivity;
import com.gallebex.android.maintenance.inspection.activity.InspectionActivity;
import com.gallebex.android.maintenance.inspection.activity.InspectionAreaActivity;
import com.gallebex.android.maintenance.inspection.activity.InspectionDetailsActivity;
import com.gallebex.android.maintenance.inspection.activity.InspectionHistoryActivity;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.patrol.activity.PatrolDetailsActivity;
import com.gallebex.android.maintenance.patrol.activity.PatrolListActivity;
import com.gallebex.android.maintenance.patrol.activity.PatrolUploadActivity;
import com.gallebex.android.maintenance.project.activity.ProjectInActivity;
import com.gallebex.android.maintenance.project.activity.ProjectListActivity;
import com.gallebex.android.maintenance.project.activity.ProjectRegionListActivity;
import com.gallebex.android.maintenance.report.activity.ReportActivity;
import com.gallebex.android.maintenance.zxing.android.CaptureActivity;
import com.gallebex.android.maintenance.zxing.encoding.QRCodeEncoder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import stubserver.Records;
import stubserver.Store;

/** Patrol, annual inspection, elevators by area and the property report, from the dashboard grid. */
@RunWith(RobolectricTestRunner.class)
public class PatrolJobsTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Clicks the dashboard tile with this title. */
    private static void openTile(MainActivity main, int title) {
        // The tile grid lives inside the view of the fragment placed in function_fragment.
        View work = main.getSupportFragmentManager().findFragmentById(R.id.function_fragment).getView();
        GridView grid = work.findViewById(R.id.function_gridview_elevator);
        // Right after login the grid may have no adapter or no items yet. Waiting avoids a null
        // adapter, and avoids an empty loop that would throw "no tile".
        AppHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh tile just to read its label; the
            // tile need not be on screen.
            View tile = grid.getAdapter().getView(i, null, grid);
            if (main.getString(title).equals(text(tile, R.id.item_function_TextView))) {
                // Position i is also passed as the id, and the fresh tile stands in for the
                // clicked child view.
                grid.performItemClick(tile, i, i);
                AppHost.idleFor(0);
                return;
            }
        }
        throw new AssertionError("no tile " + main.getString(title));
    }

    /** The host's camera: writes the picture into the file the screen asked for, and returns. */
    private static void shoot(Activity screen, Bitmap picture) throws Exception {
        // The camera request is the screen's next started activity, and it must be an
        // image-capture intent.
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is written to the file behind the EXTRA_OUTPUT URI that the screen chose.
        // The screen must read it from there, because the result below carries no data intent.
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = AppHost.fileOf(screen, uri);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes written.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        AppHost.idleFor(0);
    }

    /** Opens the patrol tile's scanner and scans the QR code of the text, or (null) taps its record button. */
    private static void scan(MainActivity main, String qrText) throws Exception {
        openTile(main, R.string.patrol_name);
        CaptureActivity scanner = AppHost.follow(main, CaptureActivity.class);
        // The scanner's buttons are searched only among the direct children of the first view
        // under the content frame.
        ViewGroup root = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            // With a null qrText the button labelled "记录" is clicked; otherwise the "拍照扫码" button
            // is clicked. Every direct child with that label is clicked.
            if (v instanceof Button && (qrText == null ? "记录" : "拍照扫码").contentEquals(((Button) v).getText())) {
                AppHost.click(v);
            }
        }
        // The QR image is generated at 400 px and goes through the same camera path as a photo.
        if (qrText != null) shoot(scanner, QRCodeEncoder.createQRCode(qrText, 400));
        // The main screen gets the scanner's result code and intent through receiveResult, keyed
        // by the intent that started the scanner.
        shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppHost.idleFor(0);
    }

    private static List<?> rows(RecyclerView list) {
        // The adapter's data list; it may be null before loading, which waitRows checks for.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out 720 × 20000 px, so rows far down the list have view holders.
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitRows(RecyclerView list, int count) {
        // Waits for an exact count, not a minimum, so extra rows keep the wait going until it
        // gives up.
        AppHost.waitUntil(() -> rows(list) != null && rows(list).size() == count);
    }

    /** The latest toast's text, also of the toasts drawn from layout_toast. */
    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        // Toasts inflated from layout_toast carry their text in toast_TextView. Plain toasts have
        // no such view, so the shadow's recorded text is used instead.
        return view != null && view.findViewById(R.id.toast_TextView) != null
                ? text(view, R.id.toast_TextView) : ShadowToast.getTextOfLatestToast();
    }

    /** Takes a photo for the checklist item through the photo sheet and the camera. */
    private static void photograph(PatrolUploadActivity upload, RecyclerView items, int position) throws Exception {
        // The photo area opens a popup sheet, and its take-photo button starts the camera request
        // that shoot then answers.
        AppHost.click(row(items, position).findViewById(R.id.photo_RelativeLayout));
        AppHost.click(AppHost.latestPopup().getContentView().findViewById(R.id.btn_take_photo));
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // A 64 × 48 bitmap filled with one opaque colour is the photo written to the screen's
        // file.
        photo.eraseColor(0xFF3366CC);
        shoot(upload, photo);
    }

    /** Taps submit, signs on the pad if it is empty, and confirms the signature. */
    private static void submitSigned(PatrolUploadActivity upload) {
        // Submit opens the signature pad as a popup. It is measured and laid out at 1280 × 720 so
        // the drawing view has a size before it receives touches.
        AppHost.click(upload.findViewById(R.id.upload_Button));
        View pad = AppHost.latestPopup().getContentView();
        pad.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 1280, 720);
        View lines = pad.findViewById(R.id.linePathView);
        // A down, move, up stroke from (100,100) through (300,200) to (400,250) is drawn only
        // while the line view is visible. Otherwise the pad is confirmed as it is.
        if (lines.getVisibility() == View.VISIBLE) {
            long t = SystemClock.uptimeMillis();
            lines.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            lines.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 200, 0));
            lines.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 250, 0));
        }
        AppHost.click(pad.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
    }

    private static Records.Task lastPatrol(String elevatorCode) {
        Store store = AppHost.server().store();
        // Reads the store under its own monitor, as every store access in this class does. Returns
        // the last matching task in list order, or null.
        synchronized (store) {
            Records.Task last = null;
            for (Records.Task t : store.tasks) {
                if ("patrol".equals(t.Kind) && elevatorCode.equals(t.ElevatorCode)) last = t;
            }
            return last;
        }
    }

    @Test
    public void patrolAnElevatorThenReadItInItsHistory() throws Exception {
        String code = "31103301062016040003";
        MainActivity main = AppHost.loginAs("13800000001");
        // Camera permission is granted before scanning, so the scanner can take its picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The QR text is a URL whose ElevatorCode query parameter is the code that the upload
        // screen is expected to show.
        scan(main, "https://lift.example/qr?ElevatorCode=" + code);
        PatrolUploadActivity upload = AppHost.follow(main, PatrolUploadActivity.class);
        assertEquals(code, text(upload, R.id.elevatorCode_TextView));
        assertEquals("巡查上传", text(upload.findViewById(R.id.toolbar), R.id.data_TextView));
        RecyclerView items = upload.findViewById(R.id.recyclerView);
        // The patrol checklist has 15 items; row 1 is the second item, which the toasts number as
        // 2.
        assertEquals(15, rows(items).size());

        // An abnormal item is refused without a description, then without a photo.
        AppHost.click(row(items, 1).findViewById(R.id.abnormal_LinearLayout));
        // A note typed and erased is no description.
        ((EditText) row(items, 1).findViewById(R.id.describe_EditText)).setText("警铃");
        ((EditText) row(items, 1).findViewById(R.id.describe_EditText)).setText("");
        // The empty description is refused first. Only after a description is typed is the missing
        // photo refused, so the order of these two checks matters.
        AppHost.click(upload.findViewById(R.id.upload_Button));
        assertEquals("第2项内容不能为空", toast());
        ((EditText) row(items, 1).findViewById(R.id.describe_EditText)).setText("警铃按钮松动");
        AppHost.click(upload.findViewById(R.id.upload_Button));
        assertEquals("第2项图片最少拍摄一张", toast());
        // Neither refused submission reached the server.
        assertNull(lastPatrol(code));

        photograph(upload, items, 1);
        submitSigned(upload);
        AppHost.waitUntil(upload::isFinishing);
        assertEquals(upload.getString(R.string.upload_success), toast());
        JsonObject record = lastPatrol(code).Record;
        // Detail index 1 is the same checklist row that was marked abnormal. Status 2 is what that
        // choice produces here.
        JsonObject item = record.getAsJsonArray("Detail").get(1).getAsJsonObject();
        assertEquals(2, item.get("Status").getAsInt());
        assertEquals("警铃按钮松动", item.get("Describe").getAsString());
        JsonArray urls = item.getAsJsonArray("ImageUrls");
        assertEquals(1, urls.size());
        assertTrue(record.get("SignatureUrl").getAsString().endsWith(".jpg"));

        // The patrol history lists the elevator; its record opens read-only.
        scan(main, null);
        PatrolListActivity history = AppHost.follow(main, PatrolListActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler);
        AppHost.waitUntil(() -> rows(list).size() > 0);
        assertEquals(code, text(row(list, 0), R.id.elevatorCode_TextView));
        AppHost.click(row(list, 0));
        PatrolDetailsActivity details = AppHost.follow(history, PatrolDetailsActivity.class);
        RecyclerView patrols = details.findViewById(R.id.recyclerView);
        waitRows(patrols, 1);
        assertEquals("异常", text(row(patrols, 0), R.id.state_TextView));
        assertEquals("张建国", text(row(patrols, 0), R.id.name_TextView));
        AppHost.click(row(patrols, 0).findViewById(R.id.more_TextView));
        PatrolUploadActivity read = AppHost.follow(details, PatrolUploadActivity.class);
        RecyclerView readItems = read.findViewById(R.id.recyclerView);
        // The "(共15项)" header appears once the stored record has loaded, so waiting for it makes
        // the checks below safe.
        AppHost.waitUntil(() -> text(read, R.id.max_TextView).equals("(共15项)"));
        assertEquals(View.GONE, read.findViewById(R.id.upload_Button).getVisibility());
        assertEquals("巡查", text(read.findViewById(R.id.toolbar), R.id.data_TextView));
        assertEquals("异常", text(read, R.id.end_TextView));
        View readItem = row(readItems, 1);
        assertEquals("手动紧急操作装置齐全，在指定位置。", text(readItem, R.id.data_TextView));
        assertEquals("警铃按钮松动", text(readItem, R.id.describe_TextView));
        // The read-only item's photo list holds exactly the URL the server stored for that item.
        assertEquals(urls.get(0).getAsString(), rows(readItem.findViewById(R.id.recyclerView)).get(0));
    }

    /** The screen started next, started the way AppHost.follow does. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        return AppHost.follow(from, type);
    }

    private static ElevatorData openedElevator(Activity from) {
        // Only checks and reads the intent for the elevator details screen; that screen is not
        // started.
        Intent next = AppHost.nextStarted(from);
        assertEquals(ElevatorDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra(IntentData.DATA);
    }

    @Test
    public void annualInspectionFromTheOverdueDistrictsToAnElevatorsRecord() {
        MainActivity main = AppHost.loginAs("13800000001");
        openTile(main, R.string.inspection_query);
        InspectionActivity districts = open(main, InspectionActivity.class);
        RecyclerView list = districts.findViewById(R.id.recyclerview);
        AppHost.waitUntil(() -> rows(list).size() > 0);
        assertEquals("西湖区", text(row(list, 0), R.id.name_Text));
        // The overdue filter reloads the district list to two rows, with one overdue elevator in
        // the first district.
        AppHost.click(districts.findViewById(R.id.overdue_RelativeLayout));
        waitRows(list, 2);
        assertEquals("西湖区", text(row(list, 0), R.id.name_Text));
        assertEquals("1台", text(row(list, 0), R.id.data_TextView));
        AppHost.click(row(list, 0));

        InspectionAreaActivity area = open(districts, InspectionAreaActivity.class);
        RecyclerView communities = area.findViewById(R.id.recyclerView);
        waitRows(communities, 1);
        assertEquals("西溪花园", text(row(communities, 0), R.id.name_Text));
        // The district's search finds only its overdue elevators.
        EditText search = area.findViewById(R.id.search_RelativeLayout).findViewById(R.id.search_EditText);
        search.setText("西溪花园");
        RecyclerView found = area.findViewById(R.id.ihRecyclerView);
        waitRows(found, 1);
        assertEquals("31103301062016040003", text(row(found, 0), R.id.elevator_TextView));
        search.setText("");
        // Clearing the search shows the community list again, which the click below needs.
        assertEquals(View.VISIBLE, communities.getVisibility());
        AppHost.click(row(communities, 0));

        InspectionHistoryActivity elevators = open(area, InspectionHistoryActivity.class);
        RecyclerView elevatorList = elevators.findViewById(R.id.ihRecyclerView);
        waitRows(elevatorList, 1);
        AppHost.click(row(elevatorList, 0));
        InspectionDetailsActivity details = open(elevators, InspectionDetailsActivity.class);
        RecyclerView records = details.findViewById(R.id.recyclerview);
        waitRows(records, 1);
        assertEquals("2025-05-20", text(row(records, 0), R.id.time_TextView));
        assertEquals("超期:", text(row(records, 0), R.id.time_name));
        // Only the form is checked: digits followed by the day unit, not a fixed count.
        assertTrue(text(row(records, 0), R.id.data_TextView).matches("\\d+天"));
    }

    @Test
    public void elevatorsByAreaSearchAndCommunityOpenTheElevator() {
        MainActivity main = AppHost.loginAs("13800000001");
        openTile(main, R.string.region_name);
        ProjectInActivity districts = open(main, ProjectInActivity.class);
        RecyclerView list = districts.findViewById(R.id.recyclerView);
        // Two districts holding 4 and 2 elevators.
        waitRows(list, 2);
        assertEquals("西湖区", text(row(list, 0), R.id.name_Text));
        assertEquals("4台", text(row(list, 0), R.id.data_TextView));
        assertEquals("2台", text(row(list, 1), R.id.data_TextView));
        AppHost.click(row(list, 0));

        ProjectListActivity area = open(districts, ProjectListActivity.class);
        RecyclerView communities = area.findViewById(R.id.recycler_view);
        waitRows(communities, 1);
        assertEquals("西溪花园", text(row(communities, 0), R.id.name_Text));
        ((EditText) area.findViewById(R.id.search_EditText)).setText("5幢");
        RecyclerView found = area.findViewById(R.id.recyclerView);
        waitRows(found, 1);
        AppHost.click(row(found, 0));
        ElevatorData opened = openedElevator(area);
        assertEquals("31103301062016040004", opened.getElevatorCode());
        assertEquals("西溪花园5幢2单元2号梯", opened.getLocation());

        ((EditText) area.findViewById(R.id.search_EditText)).setText("");
        AppHost.click(row(communities, 0));
        ProjectRegionListActivity community = open(area, ProjectRegionListActivity.class);
        RecyclerView elevators = community.findViewById(R.id.recyclerView);
        waitRows(elevators, 4);
        ((EditText) community.findViewById(R.id.search_EditText)).setText("3幢");
        assertEquals(1, rows(elevators).size());
        AppHost.click(row(elevators, 0));
        assertEquals("31103301062016040003", openedElevator(community).getElevatorCode());
    }

    @Test
    public void propertyReportDrawsElevatorsPerAreaAndFaultsPerMonth() {
        MainActivity main = AppHost.loginAs("13900000001");
        openTile(main, R.string.reportforms_name);
        ReportActivity report = open(main, ReportActivity.class);
        ViewPager pager = report.findViewById(R.id.report_ViewPager);
        // The report pager must hold two pages. It is then laid out so both page views exist as
        // its children.
        AppHost.waitUntil(() -> pager.getAdapter().getCount() == 2);
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 1280);
        View areas = pager.getChildAt(0);
        assertEquals("区域统计", text(areas, R.id.name_TextView));
        assertEquals("6/台", text(areas, R.id.number_TextView));
        RecyclerView areaRows = areas.findViewById(R.id.recyclerView);
        assertEquals("西湖区", text(row(areaRows, 0), R.id.areaName_TextView));
        assertEquals("4", text(row(areaRows, 0), R.id.number_TextView));

        View faults = pager.getChildAt(1);
        assertEquals("应急次数/非应急次数", text(faults, R.id.name_TextView));
        // Expected December counts are taken from the store: the unit's rescue and repair tasks
        // whose Time starts with "2026-12". The report's first month row must show the same two
        // numbers.
        int rescues = 0, repairs = 0;
        Store store = AppHost.server().store();
        synchronized (store) {
            Records.Account unit = store.account("13900000001");
            for (Records.Task t : store.tasksFor(unit, "rescue", null)) if (t.Time.startsWith("2026-12")) rescues++;
            for (Records.Task t : store.tasksFor(unit, "repair", null)) if (t.Time.startsWith("2026-12")) repairs++;
        }
        View december = row(faults.findViewById(R.id.recyclerView), 0);
        assertEquals("12月", text(december, R.id.month_TextView));
        assertEquals(String.valueOf(rescues), text(december, R.id.emergency_TextView));
        assertEquals(String.valueOf(repairs), text(december, R.id.noEmergency_TextView));
    }

    @Test
    public void reportTileOpensForUnitRolesOnly() {
        MainActivity main = AppHost.loginAs("13600000001");
        openTile(main, R.string.reportforms_name);
        // This account is neither kind of unit. A toast explains the refusal and no screen is
        // started.
        assertEquals("抱歉，您既不是维保单位，也不是物业单位", toast());
        assertNull(AppHost.nextStarted(main));
    }

    @Test
    public void aScannedCodeThatNamesNoElevatorIsRefused() throws Exception {
        MainActivity main = AppHost.loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scanned text holds no elevator code. The scan is refused with reportrepair_code_fail
        // and nothing is opened.
        scan(main, "电梯 #7");
        assertEquals(main.getString(R.string.reportrepair_code_fail), toast());
        assertNull(AppHost.nextStarted(main));
    }

    @Test
    public void aRetriedPatrolSendsThePhotosItNowHas() throws Exception {
        String code = "31103301062016040004";
        MainActivity main = AppHost.loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan(main, "https://lift.example/qr?ElevatorCode=" + code);
        PatrolUploadActivity upload = AppHost.follow(main, PatrolUploadActivity.class);
        RecyclerView items = upload.findViewById(R.id.recyclerView);
        // Item 4 is marked as a fault, and a first photo is taken for it.
        AppHost.click(row(items, 4).findViewById(R.id.fault_LinearLayout));
        ((EditText) row(items, 4).findViewById(R.id.describe_EditText)).setText("对讲无声");
        photograph(upload, items, 4);

        // The server refuses the first submission while another unit services the elevator.
        Store store = AppHost.server().store();
        synchronized (store) {
            // While the elevator belongs to unit U2 the server refuses the submission. The finally
            // block restores U1 even when the wait fails, so later tests see the store unchanged.
            store.elevators.get(code).ServiceUnitId = "U2";
        }
        try {
            submitSigned(upload);
            AppHost.waitUntil(() -> "电梯不存在或不属于本单位".equals(toast()));
        } finally {
            synchronized (store) {
                store.elevators.get(code).ServiceUnitId = "U1";
            }
        }
        // A second photo is added before retrying. The stored item must list two image URLs, the
        // photos the row now has, with status 3 for the fault choice.
        photograph(upload, items, 4);
        submitSigned(upload);
        AppHost.waitUntil(upload::isFinishing);
        JsonObject item = lastPatrol(code).Record.getAsJsonArray("Detail").get(4).getAsJsonObject();
        assertEquals(3, item.get("Status").getAsInt());
        assertEquals(2, item.getAsJsonArray("ImageUrls").size());
    }
}
