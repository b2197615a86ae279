package com.gallebex.android.maintenance.repair;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.view.View;
import android.view.ViewGroup;

import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.fault.activity.FaultUploadActivity;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.reportrepair.activity.ReportRepairActivity;
import com.gallebex.android.maintenance.zxing.android.CaptureActivity;
import com.gallebex.android.maintenance.zxing.encoding.QRCodeEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairJobsTest {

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

    /** The host's camera: writes a picture of a QR code of the text where the scanner asked. */
    static void cameraShoots(Activity scanner, String text) throws Exception {
        ShadowActivity.IntentForResult shot = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap qr = QRCodeEncoder.createQRCode(text, 400);
        // The app's FileProvider maps "cache/" to the cache folder.
        File file = new File(scanner.getCacheDir(), out.getPath().replaceFirst("^/cache/", ""));
        try (OutputStream o = new FileOutputStream(file)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(scanner).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void aScannedElevatorQrCodeOpensItsFaultReport() throws Exception {
        MainActivity main = AppHost.loginAs("13800000001");
        ReportRepairActivity report = tile(main, R.string.fault_name, ReportRepairActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.click(report.findViewById(R.id.sweeping_RelativeLayout));
        CaptureActivity scanner = AppHost.follow(report, CaptureActivity.class);
        AppHost.click(button(scanner, "拍照扫码"));
        cameraShoots(scanner, "https://lift.example/qr?ElevatorCode=31103301062016040003");
        returnResult(report, scanner);
        FaultUploadActivity upload = AppHost.follow(report, FaultUploadActivity.class);
        assertEquals("31103301062016040003", upload.getIntent().getStringExtra(IntentData.ELEVATORCODE));
    }
}
