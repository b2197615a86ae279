package com.gallebex.android.maintenance.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.fault.activity.FaultUploadActivity;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;
import com.gallebex.android.maintenance.reportrepair.activity.ReportRepairActivity;
import com.gallebex.android.maintenance.reportrepair.activity.ReportRepairListActivity;
import com.gallebex.android.maintenance.reportrepair.activity.ReportRepairUploadActivity;
import com.gallebex.android.maintenance.zxing.android.CaptureActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Records.Task;

@RunWith(RobolectricTestRunner.class)
public class RepairJobsTest {

    @Before
    public void theUserHasAllowedTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider keeps the folders of its first app in a static cache; each test has new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Taps the dashboard tile with this title and follows the screen it opens. */
    static <T extends Activity> T tile(MainActivity main, int titleId, Class<T> screen) {
        View work = main.getSupportFragmentManager().findFragmentById(R.id.function_fragment).getView();
        GridView grid = work.findViewById(R.id.function_gridview_elevator);
        AppHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (Integer.valueOf(titleId).equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("titles"))) {
                grid.performItemClick(null, i, i);
                return AppHost.follow(main, screen);
            }
        }
        throw new AssertionError("no tile " + main.getString(titleId));
    }

    /** Hands the result the started screen set back to the screen that started it. */
    static void returnResult(Activity caller, Activity started) {
        ShadowActivity s = shadowOf(started);
        shadowOf(caller).receiveResult(started.getIntent(), s.getResultCode(), s.getResultIntent());
        AppHost.idleFor(0);
    }

    static Button button(Activity activity, String text) {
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
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps the row at this position of the list. */
    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        AppHost.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The host's camera: writes the picture where the screen asked and answers RESULT_OK. */
    static void cameraShoots(Activity screen, BufferedImage picture) throws Exception {
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app's FileProvider maps "cache/" to the cache folder and "external/" to external storage.
        String path = out.getPath();
        File file = !"content".equals(out.getScheme()) ? new File(path)
                : path.startsWith("/cache/") ? new File(screen.getCacheDir(), path.substring(7))
                : new File(Environment.getExternalStorageDirectory(), path.substring(10));
        ImageIO.write(picture, "png", file);
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppHost.idleFor(0);
    }

    static BufferedImage qrCode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        return image;
    }

    /** Takes a photo into the screen's PictureView, through its photo sheet and the camera. */
    static void takePhoto(Activity screen) throws Exception {
        AppHost.click(screen.findViewById(R.id.pictureView).findViewById(R.id.photo_RelativeLayout));
        AppHost.click(AppHost.latestPopup().getContentView().findViewById(R.id.btn_take_photo));
        cameraShoots(screen, new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB));
    }

    static Task lastTask(String kind) {
        Task last = null;
        for (Task t : AppHost.server().store().tasks) if (kind.equals(t.Kind)) last = t;
        return last;
    }

    @Test
    public void aScannedElevatorQrCodeOpensItsFaultReport() throws Exception {
        MainActivity main = AppHost.loginAs("13800000001");
        ReportRepairActivity report = tile(main, R.string.fault_name, ReportRepairActivity.class);
        AppHost.click(report.findViewById(R.id.sweeping_RelativeLayout));
        CaptureActivity scanner = AppHost.follow(report, CaptureActivity.class);
        AppHost.click(button(scanner, "拍照扫码"));
        cameraShoots(scanner, qrCode("https://lift.example/qr?ElevatorCode=31103301062016040003"));
        returnResult(report, scanner);
        FaultUploadActivity upload = AppHost.follow(report, FaultUploadActivity.class);
        assertEquals("31103301062016040003", upload.getIntent().getStringExtra(IntentData.ELEVATORCODE));
    }

    @Test
    public void aRepairRequestGoesOutWithPhotoAndPositionAndOpensReadOnlyFromTheHistory() throws Exception {
        MainActivity main = AppHost.loginAs("13500000001");
        ReportRepairActivity report = tile(main, R.string.reportrepair, ReportRepairActivity.class);
        ((EditText) report.findViewById(R.id.query_EditText)).setText("星光大厦B座2号");
        RecyclerView found = report.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> rows(found) == 1);
        clickRow(found, 0);
        ReportRepairUploadActivity upload = AppHost.follow(report, ReportRepairUploadActivity.class);
        assertEquals("星光大厦B座2号梯", text(upload, R.id.location_TextView));
        ((EditText) upload.findViewById(R.id.others_EditText)).setText("轿厢内5楼按钮失灵");
        takePhoto(upload);
        AppHost.click(upload.findViewById(R.id.update_Button));
        AppHost.waitUntil(upload::isFinishing);

        JsonObject sent = lastTask("report").Report;
        assertEquals("31103301082020060002", sent.get("ElevatorCode").getAsString());
        assertEquals("星光大厦B座2号梯", sent.get("Location").getAsString());
        assertEquals("30.2741", sent.get("Latitude").getAsString());
        assertEquals("120.1551", sent.get("Longitude").getAsString());
        assertEquals("孙悦", sent.get("ReportRepairPerson").getAsString());
        String photo = sent.getAsJsonArray("ImageUrls").get(0).getAsString();
        assertNotNull(AppHost.server().objects().get(photo.substring(OssPathBuilder.getBaseUrl().length())));

        AppHost.click(report.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
        ReportRepairListActivity history = AppHost.follow(report, ReportRepairListActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> rows(list) > 0);
        clickRow(list, 0);
        ReportRepairUploadActivity detail = AppHost.follow(history, ReportRepairUploadActivity.class);
        AppHost.waitUntil(() -> text(detail, R.id.others_TextView).length() > 0);
        assertEquals("轿厢内5楼按钮失灵", text(detail, R.id.others_TextView));
        assertEquals(View.GONE, detail.findViewById(R.id.update_Button).getVisibility());
        assertTrue(detail.findViewById(R.id.others_EditText).getVisibility() == View.GONE);
    }
}
