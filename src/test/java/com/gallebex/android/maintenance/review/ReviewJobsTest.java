/*
 * Drives the maintenance app under Robolectric against the stub server behind AppHost and checks
 * the review flows from tap to stored result. Each test first adds its own task awaiting review to
 * the server's Store with reviewTask, copying a seed record, so the seed records stay unchanged
 * for other tests. It then logs in as a reviewer or worker, goes from dashboard tile to list row
 * to detail screen, and signs the popup pad. Finally it reads the task back from the Store to
 * check its status, signature path and uploaded object. Store reads and writes hold the Store's
 * lock, and removeOwnRecords deletes what a test made after each test.
 */
package com.gallebex.android.maintenance.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.example.commonmodule.helper.CameraHelper;
import com.example.commonmodule.model.Gson.ExamineData;
import com.example.commonmodule.model.Gson.NewsData;
import com.example.commonmodule.model.Gson.RejectNewsData;
import com.example.commonmodule.view.PictureView;
import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.examine.activity.ExamineActivity;
import com.gallebex.android.maintenance.examine.activity.ExamineMaintenanceActivity;
import com.gallebex.android.maintenance.examine.activity.ExamineRepairActivity;
import com.gallebex.android.maintenance.examine.activity.ExamineRescueActivity;
import com.gallebex.android.maintenance.examine.adapter.ExamineAdapter;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.maintenance.activity.MaintenanceUploadActivity;
import com.gallebex.android.maintenance.news.activity.RejectNewsActivity;
import com.gallebex.android.maintenance.news.adapter.RejectNewsAdapter;
import com.gallebex.android.maintenance.notice.adapter.NewsAdapter;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import stubserver.Records;
import stubserver.Records.Account;
import stubserver.Records.Task;
import stubserver.Store;

/** Review of maintenance, repair and rescue records, and redoing a rejected task. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {

    /** Removes the accounts, tasks and messages the tests made (ids with "-", phones 1x00000009). */
    @After
    public void removeOwnRecords() {
        Store store = AppHost.server().store();
        synchronized (store) {
            // The seed ids used here (M0005, M0006, R0005, S0002) have no dash, and every id this
            // class makes has one (M-APPROVE), so this drops only tasks made by the tests.
            store.tasks.removeIf(t -> t.TaskId.contains("-"));
            store.messages.removeIf(m -> "13800000009".equals(m.Phone));
            // The suffix matches the three accounts that reviewTask makes (13800000009,
            // 13900000009, 13700000009), so the next test makes them again.
            store.accounts.keySet().removeIf(p -> p.endsWith("00000009"));
        }
    }

    /** Logs in and taps a review tile of the dashboard; returns the review list it opens. */
    static ExamineActivity reviewTile(String phone, int tileId) {
        MainActivity main = AppHost.loginAs(phone);
        View work = main.getSupportFragmentManager().findFragmentById(R.id.function_fragment).getView();
        GridView grid = work.findViewById(R.id.function_gridview_elevator);
        // The tile is tapped only after the dashboard grid has an adapter with at least one item,
        // which means the function list has loaded.
        AppHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        AppHost.click(work.findViewById(tileId));
        // follow returns the ExamineActivity that the tap started from main.
        return AppHost.follow(main, ExamineActivity.class);
    }

    /** Lays the list out and returns the view of the row at the position. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView binds rows only during layout, so it is measured at exactly 720 by 6000
        // px and laid out first; a position whose row does not fit in that height has no holder,
        // and itemView then throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the record in the review list once it shows, or -1 if it does not show. */
    static int rowOf(ExamineActivity screen, Function<ExamineData, String> id, String taskId, boolean expected) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // getData is read once, so the wait below sees new rows only if the adapter fills this
        // same list object rather than replacing it.
        List<ExamineData> rows = ((ExamineAdapter) list.getAdapter()).getData();
        try {
            // id chooses the key compared with taskId: the list's maintenance, repair or accident
            // id, or a combined key such as id plus audit time. With expected false, this waits
            // until the row is gone, and the loop then returns -1.
            AppHost.waitUntil(() -> rows.stream().anyMatch(r -> taskId.equals(id.apply(r))) == expected);
        } catch (AssertionError timedOut) {
            // The timeout becomes a readable failure, for example "M-APPROVE not listed" or
            // "M-REJECT still listed".
            throw new AssertionError(taskId + (expected ? " not listed" : " still listed"));
        }
        for (int i = 0; i < rows.size(); i++) {
            if (taskId.equals(id.apply(rows.get(i)))) return i;
        }
        return -1;
    }

    /**
     * Waits for the row, taps it and returns the detail screen of the given type that the tap
     * started.
     */
    static <T extends Activity> T openRow(ExamineActivity screen, Function<ExamineData, String> id, String taskId, Class<T> type) {
        AppHost.click(row(screen.findViewById(R.id.recyclerView), rowOf(screen, id, taskId, true)));
        return AppHost.follow(screen, type);
    }

    /** Takes a photo with the view's camera: the camera writes a JPEG where the app asked. */
    static void takePhoto(Activity screen, PictureView view) throws Exception {
        // With the camera permission already granted, the app goes straight to the camera intent
        // and does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.click(view.findViewById(R.id.photo_RelativeLayout));
        PopupWindow chooser = AppHost.latestPopup();
        // Some picture views show a chooser with a take-photo button, and others start the camera
        // directly. The tap happens only if the latest popup is showing and has that button, so a
        // stale popup from an earlier step is not used.
        if (chooser != null && chooser.isShowing() && chooser.getContentView().findViewById(R.id.btn_take_photo) != null) {
            AppHost.click(chooser.getContentView().findViewById(R.id.btn_take_photo));
        }
        // Robolectric records the camera intent and does not run a camera; the test plays the
        // camera's part.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The test writes a 64 by 48 JPEG at quality 90 to the path the view gave the camera, so
        // the app finds a real image file there.
        try (FileOutputStream out = new FileOutputStream(view.getPhotoPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with no data intent, so the app has to read the photo from its own path.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // Runs the work already queued on the main looper so that handling of the result finishes
        // before the caller goes on.
        AppHost.idleFor(0);
    }

    static Task task(String id) {
        Store store = AppHost.server().store();
        synchronized (store) {
            // orElseThrow fails with NoSuchElementException if no task has this id. The lock is
            // reentrant, so callers that already hold it, such as reviewTask and status, can call
            // this.
            return store.tasks.stream().filter(t -> t.TaskId.equals(id)).findFirst().orElseThrow();
        }
    }

    /**
     * A record awaiting review made for one test, so that the seed's stay for the other tests: a
     * copy of a seed record under a new id, on an elevator of units (service U2, use U4) whose
     * reviewers and worker are accounts made here too.
     */
    static Task reviewTask(String id, String seedId, String elevatorCode) {
        Store store = AppHost.server().store();
        synchronized (store) {
            // putIfAbsent leaves an existing account as it is, so a second reviewTask in the same
            // test does not reset the accounts.
            account("13800000009", "1", "U2", "吴晓东");
            account("13900000009", "2", "U2", "郑海燕");
            account("13700000009", "3", "U4", "钱立");
            // seedId must name an existing task, or task() throws before anything is added.
            Task seed = task(seedId);
            Task t = new Task();
            t.TaskId = id;
            t.Kind = seed.Kind;
            t.ElevatorCode = elevatorCode;
            // The new task lists only the worker made here, and its status "review" is what places
            // it in the reviewers' lists.
            t.People.add("13800000009");
            t.Status = "review";
            t.Time = seed.Time;
            t.PlanTime = seed.PlanTime;
            t.Content = seed.Content;
            // Record is deep-copied, so changes the app makes to this task's record leave the seed
            // untouched. Steps is shared with the seed.
            t.Record = seed.Record.deepCopy();
            t.Steps = seed.Steps;
            // The seed's first track is reused under the new worker's phone; an empty Tracks map
            // would make next() throw. Map.of is immutable, so tests replace Tracks as a whole
            // rather than adding entries.
            if (seed.Tracks != null) t.Tracks = Map.of("13800000009", seed.Tracks.values().iterator().next());
            store.tasks.add(t);
            return t;
        }
    }

    private static void account(String phone, String role, String unit, String name) {
        Account a = new Account();
        a.Phone = phone;
        a.Password = "123456";
        a.Name = name;
        a.Gender = "0";
        a.Role = role;
        a.UnitId = unit;
        AppHost.server().store().accounts.putIfAbsent(phone, a);
    }

    static String status(String id) {
        synchronized (AppHost.server().store()) {
            return task(id).Status;
        }
    }

    static byte[] object(String url) {
        // Drops the OSS base URL from the front of the stored URL to get the object key in the
        // "hzsafer" bucket. A URL that does not start with that base gives a wrong key, or an
        // exception if it is shorter.
        return AppHost.server().objects().get("hzsafer", url.substring(OssPathBuilder.getBaseUrl().length()));
    }

    /** Lays out the maintenance review's list (header, checklist, footer) and returns the view of the screen. */
    static View inList(ExamineMaintenanceActivity screen, int id) {
        // On this screen the header, checklist and footer are rows of the RecyclerView, so their
        // views exist only after layout. 8000 px is tall enough to bind the footer buttons.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return screen.findViewById(id);
    }

    @Test
    public void maintenanceRecordIsApprovedWithASignatureAndMovesToTheReviewedTab() {
        reviewTask("M-APPROVE", "M0006", "31103301082020060002");
        ExamineActivity list = reviewTile("13900000009", R.id.maintenance_examine_ImageView);
        ExamineMaintenanceActivity review = openRow(list, ExamineData::getMaintenanceID, "M-APPROVE", ExamineMaintenanceActivity.class);
        // The header count shows "(共1项)" once the one-item checklist of the copied M0006 record
        // has loaded.
        AppHost.waitUntil(() -> "(共1项)".equals(((TextView) inList(review, R.id.max_TextView)).getText().toString()));
        // A maintenance unit may approve but not reject.
        assertEquals(View.GONE, inList(review, R.id.examine_refuse).getVisibility());

        // Approving opens the signature pad, and sign draws on it and confirms. The screen
        // finishes once the result has been sent.
        AppHost.click(inList(review, R.id.examine_adopt_Button));
        AppHost.sign(AppHost.latestPopup());
        AppHost.waitUntil(review::isFinishing);
        Task t = task("M-APPROVE");
        assertEquals("done", t.Status);
        // The signature's key contains the reviewer's phone, the elevator code and the task id.
        assertTrue(t.CheckSignature, t.CheckSignature.contains("/Trialnucleus/13900000009/31103301082020060002/M-APPROVE/Autograph/"));
        assertNotNull(object(t.CheckSignature));

        // end_LinearLayout switches the list to the reviewed tab and start_LinearLayout switches
        // back to the pending tab.
        AppHost.click(list.findViewById(R.id.end_LinearLayout));
        // The reviewed tab's rows carry the time of the review.
        rowOf(list, r -> r.getMaintenanceID() + " " + r.getAuditTime(), "M-APPROVE " + t.CheckTime, true);
        AppHost.click(list.findViewById(R.id.start_LinearLayout));
        assertEquals(-1, rowOf(list, ExamineData::getMaintenanceID, "M-APPROVE", false));
    }

    @Test
    public void propertyUnitRejectsAMaintenanceRecordWithAReasonAndPhotos() throws Exception {
        reviewTask("M-REJECT", "M0005", "31103301082020060002");
        ExamineActivity list = reviewTile("13700000009", R.id.maintenance_examine_ImageView);
        ExamineMaintenanceActivity review = openRow(list, ExamineData::getMaintenanceID, "M-REJECT", ExamineMaintenanceActivity.class);
        AppHost.waitUntil(() -> "(共2项)".equals(((TextView) inList(review, R.id.max_TextView)).getText().toString()));

        AppHost.click(inList(review, R.id.examine_refuse));
        // Clears earlier toasts so the next assertion sees only the toast from this tap.
        ShadowToast.reset();
        // With no reason entered, the reject tap shows the rejection_reasons_name toast and opens
        // no signature pad.
        AppHost.click(inList(review, R.id.examine_refuse_Button));
        assertEquals(review.getString(R.string.rejection_reasons_name), ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.latestPopup() != null && AppHost.latestPopup().isShowing());

        ((EditText) inList(review, R.id.reason_EditText)).setText("门锁触点照片不清晰");
        takePhoto(review, (PictureView) inList(review, R.id.pictureView));
        AppHost.click(inList(review, R.id.examine_refuse_Button));
        AppHost.sign(AppHost.latestPopup());
        AppHost.waitUntil(review::isFinishing);
        Task t = task("M-REJECT");
        // A rejected maintenance record goes back to "pending" with the reason and one uploaded
        // photo.
        assertEquals("pending", t.Status);
        assertEquals("门锁触点照片不清晰", t.RejectedReason);
        assertEquals(1, t.RejectedImage.size());
        assertTrue(t.RejectedImage.get(0).contains("/M-REJECT/Picture/"));
        assertNotNull(object(t.RejectedImage.get(0)));
        // After a refresh, the rejected record has left the pending list.
        list.onRefresh();
        assertEquals(-1, rowOf(list, ExamineData::getMaintenanceID, "M-REJECT", false));
    }

    @Test
    public void repairRecordIsReviewedWithItsCauseAndApproved() {
        reviewTask("R-APPROVE", "R0005", "31103301082020060001");
        ExamineActivity list = reviewTile("13700000009", R.id.repair_examine_ImageView);
        ExamineRepairActivity review = openRow(list, ExamineData::getRepairID, "R-APPROVE", ExamineRepairActivity.class);
        TextView reason = review.findViewById(R.id.reason_TextView);
        AppHost.waitUntil(() -> reason.getText().toString().startsWith("调整平层感应器"));
        assertEquals("曳引系统", ((TextView) review.findViewById(R.id.failureType_data_TextView)).getText().toString());
        assertEquals("平衡系数不在标准范围内", ((TextView) review.findViewById(R.id.failureCause_data_TextView)).getText().toString());

        // A rejection photo asks for the camera first; once allowed, the camera shoots into that photo's path.
        AppHost.click(review.findViewById(R.id.examine_refuse_Button));
        PictureView fail = review.findViewById(R.id.fail_pictureView);
        AppHost.click(fail.findViewById(R.id.photo_RelativeLayout));
        AppHost.click(AppHost.latestPopup().getContentView().findViewById(R.id.btn_take_photo));
        // The permission is granted only after the app has asked for it. Robolectric does not
        // answer that request, so the result is handed to the activity here, and only then does
        // the app start the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        review.onRequestPermissionsResult(CameraHelper.REQUEST_PERMISSION, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent shot = shadowOf(review).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera's EXTRA_OUTPUT must resolve to the file of that picture view, so the shot
        // lands where the view reads it.
        assertEquals(new File(fail.getPhotoPath()), AppHost.fileOf(review, shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // Returns from the rejection part without sending, so the approval below goes ahead.
        AppHost.click(review.findViewById(R.id.examine_return_Button));

        AppHost.click(review.findViewById(R.id.examine_adopt_Button));
        AppHost.sign(AppHost.latestPopup());
        AppHost.waitUntil(review::isFinishing);
        assertEquals("done", status("R-APPROVE"));
        // Repair signatures are stored under "/Repair/.../Sign/", whereas maintenance ones use
        // "/Trialnucleus/.../Autograph/".
        assertTrue(task("R-APPROVE").CheckSignature.contains("/Repair/13700000009/31103301082020060001/R-APPROVE/Sign/"));
    }

    @Test
    public void rescueRecordShowsItsRescuersTracksAndIsApproved() throws Exception {
        Task t = reviewTask("S-APPROVE", "S0002", "31103301082020060001");
        // Two colleagues are listed first: the server has no route of one and fails on the other's record.
        Records.Track broken = new Records.Track();
        // A track with a null Route is stored for colleague 13800000003, while 13800000001 has no
        // track at all. Both come before the worker in People, so the screen meets them first.
        broken.Route = null;
        synchronized (AppHost.server().store()) {
            t.People.addAll(0, List.of("13800000001", "13800000003"));
            t.Tracks = Map.of("13800000009", t.Tracks.get("13800000009"), "13800000003", broken);
        }
        ExamineActivity list = reviewTile("13900000009", R.id.rescue_examine_ImageView);
        ExamineRescueActivity review = openRow(list, ExamineData::getAccidentID, "S-APPROVE", ExamineRescueActivity.class);
        TextView reason = review.findViewById(R.id.reason_TextView);
        AppHost.waitUntil(() -> reason.getText().toString().startsWith("门锁回路触点氧化"));
        assertEquals("困人，2人被困轿厢", ((TextView) review.findViewById(R.id.faultType_TextView)).getText().toString());
        // The rescuer's track, as the server recorded it, is drawn up to where they arrived.
        AppHost.waitUntil(() -> lines(review).stream().anyMatch(l -> l.getPoints().stream()
                .anyMatch(p -> Math.abs(p.latitude - 30.208150) < 1e-6 && Math.abs(p.longitude - 120.212510) < 1e-6)));
        // The colleagues are removed again before approving, so the approval runs on a task that
        // lists only the worker.
        synchronized (AppHost.server().store()) {
            t.People.removeAll(List.of("13800000001", "13800000003"));
            t.Tracks = Map.of("13800000009", t.Tracks.get("13800000009"));
        }

        AppHost.click(review.findViewById(R.id.upload_Button));
        AppHost.sign(AppHost.latestPopup());
        AppHost.waitUntil(review::isFinishing);
        assertEquals("done", status("S-APPROVE"));
        assertTrue(task("S-APPROVE").CheckSignature.contains("/Rescue/13900000009/31103301082020060001/S-APPROVE/Sign/"));
    }

    @Test
    public void rejectedMaintenanceIsRedoneByItsWorkerAndIsBackForReview() throws Exception {
        Task t = reviewTask("M-REDO", "M0005", "31103301082020060002");
        // Its worker had signed in and photographed the three positions; the property unit rejects it.
        t.SignInTime = t.Time;
        t.Overhaul = "1";
        t.Submitted.add("13800000009");
        for (int slot = 1; slot <= 3; slot++) {
            Records.PositionSign sign = new Records.PositionSign();
            sign.StateSign = String.valueOf(slot);
            sign.ImageSign = "http://127.0.0.1/hzsafer/p" + slot + ".jpg";
            sign.Time = t.Time;
            t.PositionSigns.add(sign);
        }
        String reject = "{\"PushType\":5,\"TaskCode\":\"M-REDO\",\"Result\":\"fail\",\"RejectedReason\":\"保养照片不清晰\",\"RejectedImage\":[]}";
        // The property-unit account sends the rejection straight to the server API, and the API
        // must answer with Result 200.
        assertEquals(200, post("APP/UploadCheckResult", "13700000009", reject).get("Result").getAsInt());

        // The worker finds it among the rejected orders of the messages tab.
        MainActivity main = AppHost.loginAs("13800000009");
        RecyclerView rows = AppHost.page(main, R.id.news_LinearLayout, R.id.news_fragment).findViewById(R.id.recycler_view);
        List<NewsData> news = ((NewsAdapter) rows.getAdapter()).getData();
        // A type-13 message that mentions the task is the rejection notice. The row tapped below
        // is the first type-13 entry.
        AppHost.waitUntil(() -> news.stream().anyMatch(n -> n.getType() == 13 && n.getContent().contains("M-REDO")));
        AppHost.click(row(rows, news.indexOf(news.stream().filter(n -> n.getType() == 13).findFirst().get())));
        RejectNewsActivity rejects = AppHost.follow(main, RejectNewsActivity.class);
        // The tab behind overdue_RelativeLayout lists the worker's rejected orders, and this test
        // expects exactly one of them.
        AppHost.click(rejects.findViewById(R.id.overdue_RelativeLayout));
        RecyclerView list = rejects.findViewById(R.id.recyclerView);
        List<RejectNewsData> orders = ((RejectNewsAdapter) list.getAdapter()).getData();
        AppHost.waitUntil(() -> orders.size() == 1);
        assertEquals("保养照片不清晰", ((TextView) row(list, 0).findViewById(R.id.reject_TextView)).getText().toString());

        // The record opens for editing with the reason shown.
        AppHost.click(row(list, 0));
        MaintenanceUploadActivity record = AppHost.follow(rejects, MaintenanceUploadActivity.class);
        RecyclerView recordList = record.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> {
            // The rejection reason sits in the list's first row, so the list is laid out again on
            // each try before the view is looked up.
            row(recordList, 0);
            TextView reason = record.findViewById(R.id.rejected_TextView);
            return reason != null && "保养照片不清晰".equals(reason.getText().toString());
        });

        // Submitted again: the overhaul ends, then the record is signed and sent.
        Button upload = record.findViewById(R.id.upload_Button);
        AppHost.click(upload);
        // The first tap ends the overhaul: the server's Overhaul turns "0" and the button changes
        // to the task_report_name text.
        AppHost.waitUntil(() -> "0".equals(t.Overhaul) && upload.getText().toString().equals(record.getString(R.string.task_report_name)));
        // Every item is checked again.
        for (int n = 1; n <= 5; n++) {
            // Rows 1 to 5 are the checklist items, and each one is marked normal.
            AppHost.click(row(recordList, n).findViewById(R.id.normal_LinearLayout));
        }
        // The pad opens once the task's signers are in; until then a tap is refused ("人员还未获取").
        AppHost.waitUntil(() -> {
            // Each try taps upload again, because the pad only opens once the task's signers have
            // loaded; until then the tap is refused.
            AppHost.click(upload);
            PopupWindow pad = AppHost.latestPopup();
            return pad != null && pad.isShowing() && pad.getContentView().findViewById(R.id.linePathView) != null;
        });
        AppHost.sign(AppHost.latestPopup());
        AppHost.waitUntil(() -> "review".equals(status("M-REDO")));
        // It is back in the reviewer's tab and shows as redone among the worker's rejected orders.
        rejects.onRefresh();
        // After the worker resubmits, the single rejected order shows task state 0.
        AppHost.waitUntil(() -> orders.size() == 1 && orders.get(0).getTaskState() == 0);
        ExamineActivity review = reviewTile("13700000009", R.id.maintenance_examine_ImageView);
        rowOf(review, ExamineData::getMaintenanceID, "M-REDO", true);
    }

    /** The lines drawn on the review's map. */
    static List<Polyline> lines(ExamineRescueActivity review) {
        BaiduMap map = ((MapView) review.findViewById(R.id.mapView)).getMap();
        List<Polyline> out = new ArrayList<>();
        try {
            // Reads the map's private overlays list by reflection; if the field is missing or
            // cannot be read, the test fails with an AssertionError.
            Field overlays = BaiduMap.class.getDeclaredField("overlays");
            overlays.setAccessible(true);
            for (Object o : (List<?>) overlays.get(map)) {
                if (o instanceof Polyline) out.add((Polyline) o);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out;
    }

    static JsonObject post(String path, String user, String data) throws Exception {
        // The data is put into the envelope as raw JSON, so it must already be valid JSON. Key is
        // left empty and User is the sender's phone.
        String body = "{\"Key\":\"\",\"User\":\"" + user + "\",\"Data\":" + data + "}";
        okhttp3.Request request = new okhttp3.Request.Builder().url(AppHost.server().baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The reply body must be a JSON object; any other reply makes the parse throw.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
