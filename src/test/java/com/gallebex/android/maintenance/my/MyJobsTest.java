package com.gallebex.android.maintenance.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.contact.activity.CertificateActivity;
import com.gallebex.android.maintenance.contact.activity.PersonalInformationActivity;
import com.gallebex.android.maintenance.contact.activity.PersonalModifyActivity;
import com.gallebex.android.maintenance.login.LoginActivity;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import stubserver.Records;

/** The "my" tab's jobs, each from login through the screens, against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in with the seed password; returns the main screen's controller, to stop and restart it as Android does. */
    private static ActivityController<MainActivity> login(String phone) {
        AppHost.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_EditText)).setText(phone);
        ((EditText) login.findViewById(R.id.password_EditText)).setText("123456");
        AppHost.click(login.findViewById(R.id.login_Button));
        Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> (next[0] = AppHost.nextStarted(login)) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /** The "my" tab, once its personal data has arrived. */
    private static View myPage(MainActivity main) {
        AppHost.click(main.findViewById(R.id.My_LinearLayout));
        Canvas screen = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        AppHost.waitUntil(() -> {
            main.getWindow().getDecorView().draw(screen);
            Fragment my = main.getSupportFragmentManager().findFragmentById(R.id.my_fragment);
            return my != null && text(my.getView().findViewById(R.id.person_RelativeLayout), R.id.name_TextView).length() > 0;
        });
        return main.getSupportFragmentManager().findFragmentById(R.id.my_fragment).getView();
    }

    /** Closes a sub-screen: the main screen comes back to the front and the "my" tab fetches its data again. */
    private static View back(Activity screen, ActivityController<MainActivity> main) {
        screen.finish();
        View my = main.get().getSupportFragmentManager().findFragmentById(R.id.my_fragment).getView();
        TextView name = my.findViewById(R.id.person_RelativeLayout).findViewById(R.id.name_TextView);
        name.setText("");
        main.restart().resume();
        AppHost.waitUntil(() -> name.length() > 0);
        return my;
    }

    /** Opens a screen from a row; the screen below stops, as on a phone. */
    private static <T extends Activity> T open(ActivityController<MainActivity> main, View row, Class<T> type) {
        T screen = open(main.get(), row, type);
        main.pause().stop();
        return screen;
    }

    private static <T extends Activity> T open(Activity from, View row, Class<T> type) {
        AppHost.click(row);
        return AppHost.follow(from, type);
    }

    /** Hands a finished screen's result back to the screen that started it, as Android does. */
    private static void returnResult(Activity caller, Activity finished) {
        AppHost.waitUntil(finished::isFinishing);
        ShadowActivity done = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        AppHost.idleFor(0);
    }

    /** A small JPEG of one colour. */
    private static byte[] picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Plays the camera: writes a picture where the request asked for it and answers RESULT_OK. */
    private static void takePicture(Activity activity, int color) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(fileOf(activity, output).toPath(), picture(color));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Plays the gallery and the crop screen: picks a picture the test wrote, crops it to the asked path. */
    private static void pickAndCropPicture(Activity activity, int color) throws Exception {
        ComponentName crop = new ComponentName("com.android.gallery3d", "com.android.gallery3d.filtershow.crop.CropActivity");
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(crop);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(crop, filter);

        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), picture(color));
        Uri content = FileProvider.getUriForFile(activity, activity.getPackageName() + ".hzsafer_fileprovider", picked);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(content));

        ShadowActivity.IntentForResult cropping = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(content, cropping.intent.getData());
        Uri output = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(fileOf(activity, content).toPath(), fileOf(activity, output).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(cropping.intent, Activity.RESULT_OK, null);
    }

    /** The file behind a file Uri or one of the app's FileProvider Uris (roots "external" and "cache"). */
    private static File fileOf(Activity activity, Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        String root = uri.getPathSegments().get(0);
        File base = "cache".equals(root) ? activity.getCacheDir() : Environment.getExternalStorageDirectory();
        return new File(base.getCanonicalFile(), uri.getPath().substring(root.length() + 2));
    }

    /** Taps a button of the photo sheet that is showing. */
    private static void tapSheet(int buttonId) {
        AppHost.click(AppHost.latestPopup().getContentView().findViewById(buttonId));
    }

    /** GETs a URL as the app's HTTP client does (it encodes the spaces of the date-time keys). */
    private static byte[] fetch(String url) throws Exception {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /** The object the URL names, as uploaded (the key follows the bucket in the URL). */
    private static byte[] uploaded(String bucket, String url) {
        String key = url.substring(OssPathBuilder.getBaseUrl().length());
        return AppHost.server().objects().get(bucket, key);
    }

    @Test
    public void personalDataAndHeadImageAreEditedAndShownOnTheMyTab() throws Exception {
        ActivityController<MainActivity> main = login("13800000021");
        Records.Account account = AppHost.server().store().account("13800000021");
        View my = myPage(main.get());
        assertEquals("吴志远", text(my.findViewById(R.id.person_RelativeLayout), R.id.name_TextView));
        PersonalInformationActivity info = open(main, my.findViewById(R.id.person_RelativeLayout), PersonalInformationActivity.class);
        View nameRow = info.findViewById(R.id.name_LinearLayout);
        assertEquals("吴志远", text(nameRow, R.id.data_TextView));

        PersonalModifyActivity modify = open(info, nameRow, PersonalModifyActivity.class);
        ((EditText) modify.findViewById(R.id.data_EditText)).setText("吴志强");
        AppHost.click(modify.findViewById(R.id.complete_TextView));
        returnResult(info, modify);
        assertEquals("吴志强", text(nameRow, R.id.data_TextView));

        modify = open(info, info.findViewById(R.id.gender_LinearLayout), PersonalModifyActivity.class);
        AppHost.click(modify.findViewById(R.id.female_RelativeLayout));
        AppHost.click(modify.findViewById(R.id.complete_TextView));
        returnResult(info, modify);
        assertEquals("女", text(info.findViewById(R.id.gender_LinearLayout), R.id.data_TextView));

        modify = open(info, info.findViewById(R.id.mailbox_LinearLayout), PersonalModifyActivity.class);
        ((EditText) modify.findViewById(R.id.data_EditText)).setText("wu.zhiqiang@fuchun-lift.example");
        AppHost.click(modify.findViewById(R.id.complete_TextView));
        returnResult(info, modify);
        assertEquals("wu.zhiqiang@fuchun-lift.example", text(info.findViewById(R.id.mailbox_LinearLayout), R.id.data_TextView));

        AppHost.click(info.findViewById(R.id.time_LinearLayout));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1991, 7, 20);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> "1991-08-20".equals(account.Birthday));
        AppHost.waitUntil(() -> "1991-08-20".equals(text(info.findViewById(R.id.time_LinearLayout), R.id.data_TextView)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.click(info.findViewById(R.id.headImage_LinearLayout));
        tapSheet(R.id.btn_take_photo);
        takePicture(info, Color.rgb(0x2F, 0x80, 0xED));
        AppHost.waitUntil(() -> account.HeadImage != null);
        assertTrue(account.HeadImage.startsWith(OssPathBuilder.getBaseUrl() + OssPathBuilder.headImagePath("13800000021")));
        byte[] stored = uploaded("demo-bucket", account.HeadImage);
        assertTrue(stored.length > 0);
        assertArrayEquals(stored, fetch(account.HeadImage));

        assertEquals("吴志强", account.Name);
        assertEquals("1", account.Gender);
        assertEquals("wu.zhiqiang@fuchun-lift.example", account.Mailbox);
        View refreshed = back(info, main);
        assertEquals("吴志强", text(refreshed.findViewById(R.id.person_RelativeLayout), R.id.name_TextView));
    }

    @Test
    public void aMalformedMailboxIsRefusedBeforeAnyRequest() {
        ActivityController<MainActivity> main = login("13800000021");
        PersonalInformationActivity info = open(main, myPage(main.get()).findViewById(R.id.person_RelativeLayout), PersonalInformationActivity.class);
        PersonalModifyActivity modify = open(info, info.findViewById(R.id.mailbox_LinearLayout), PersonalModifyActivity.class);
        String before = AppHost.server().store().account("13800000021").Mailbox;
        ShadowToast.reset();
        ((EditText) modify.findViewById(R.id.data_EditText)).setText("wu.fuchun-lift.example");
        AppHost.click(modify.findViewById(R.id.complete_TextView));
        assertEquals("邮箱格式错误", ShadowToast.getTextOfLatestToast());
        AppHost.idleFor(500);
        assertFalse(modify.isFinishing());
        assertEquals(before, AppHost.server().store().account("13800000021").Mailbox);
    }

    @Test
    public void aPersonalCertificateIsUploadedAndShownWhenReopened() throws Exception {
        ActivityController<MainActivity> main = login("13800000021");
        Records.Account account = AppHost.server().store().account("13800000021");
        CertificateActivity certificate = open(main, myPage(main.get()).findViewById(R.id.certificate_RelativeLayout), CertificateActivity.class);
        assertEquals(View.VISIBLE, certificate.findViewById(R.id.certificate_RelativeLayout).getVisibility());

        AppHost.click(certificate.findViewById(R.id.certificate_RelativeLayout));
        tapSheet(R.id.btn_default_photo);
        pickAndCropPicture(certificate, Color.rgb(0x27, 0xAE, 0x60));
        assertEquals(View.VISIBLE, certificate.findViewById(R.id.certificate_ImageView).getVisibility());
        AppHost.click(certificate.findViewById(R.id.submission_Button));
        AppHost.waitUntil(() -> account.Certificate.length() > 0);
        AppHost.waitUntil(() -> certificate.findViewById(R.id.submission_Button).getVisibility() == View.GONE);
        assertTrue(account.Certificate.startsWith(OssPathBuilder.getBaseUrl() + OssPathBuilder.certificateImagePath("13800000021")));
        assertArrayEquals(uploaded("hzsafer", account.Certificate), fetch(account.Certificate));
        CertificateActivity reopened = open(main, back(certificate, main).findViewById(R.id.certificate_RelativeLayout), CertificateActivity.class);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.certificate_ImageView).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.certificate_RelativeLayout).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.submission_Button).getVisibility());
    }
}
