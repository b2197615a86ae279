/*
 * Drives the app's "my" tab end to end under Robolectric. Each test logs in against the stub
 * server that AppHost reaches, walks from the main screen into sub-screens, types and taps, then
 * checks both what the screens show and what the server's Records store holds. Screens are built
 * by hand from the intents the app starts: open stops the screen below and close restarts it, so
 * the lifecycle order matches a phone, while openForResult and returnResult carry a result back by
 * hand. Camera, gallery and crop screens are played by writing JPEGs to the asked Uri and
 * answering RESULT_OK. Server answers arrive asynchronously, so checks after a tap mostly go
 * through AppHost.waitUntil.
 */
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
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.commonmodule.helper.StorageUtils;
import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.company.activity.CompanyDataChoiceActivity;
import com.gallebex.android.maintenance.company.activity.CompanyDetailsActivity;
import com.gallebex.android.maintenance.company.activity.CompanyStripActivity;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.activity.CertificateActivity;
import com.gallebex.android.maintenance.contact.activity.EditionDetailsActivity;
import com.gallebex.android.maintenance.contact.activity.EditionTestingActivity;
import com.gallebex.android.maintenance.contact.activity.PersonalInformationActivity;
import com.gallebex.android.maintenance.contact.activity.PersonalModifyActivity;
import com.gallebex.android.maintenance.contact.activity.SecuritySettingActivity;
import com.gallebex.android.maintenance.contact.activity.UserModificationActivity;
import com.gallebex.android.maintenance.login.LoginActivity;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Records;

/** The "my" tab's jobs, each from login through the screens, against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    /**
     * The cast throws ClassCastException when id names a view that is not a TextView, and a
     * missing id throws NullPointerException, so a wrong id fails the test at the lookup rather
     * than later.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in with the seed password; returns the main screen's controller, to stop and restart it as Android does. */
    private static ActivityController<MainActivity> login(String phone) {
        // Every account the tests use logs in with this one value; the password test later checks
        // that it stops working after a change.
        return login(phone, "123456");
    }

    /** Logs in with the given password; returns the main screen's controller, or null when the login screen stays. */
    private static ActivityController<MainActivity> login(String phone, String password) {
        // The returned server is dropped: the call is made only for its effect, before
        // LoginActivity is set up and can send its first request.
        AppHost.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_EditText)).setText(phone);
        ((EditText) login.findViewById(R.id.password_EditText)).setText(password);
        // Clearing toasts first means the wait below reacts only to a toast raised by this login
        // attempt, not to one left from an earlier step of the same test.
        ShadowToast.reset();
        AppHost.click(login.findViewById(R.id.login_Button));
        // A one-element array lets the lambda hand the started intent out, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The wait ends on either outcome: the login screen starts its next activity, or it shows
        // a toast, for example on a wrong password. The assignment inside the condition keeps the
        // intent found by the last poll.
        AppHost.waitUntil(() -> (next[0] = AppHost.nextStarted(login)) != null || ShadowToast.shownToastCount() > 0);
        // On success MainActivity is built from the very intent the login screen started, so its
        // extras arrive as on a device, and setup runs create, start and resume. Null reports a
        // refused login, which the password tests assert.
        return next[0] == null ? null : Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /** The "my" tab, once its personal data has arrived. */
    private static View myPage(MainActivity main) {
        AppHost.click(main.findViewById(R.id.My_LinearLayout));
        // The wait holds until the fragment exists and its header name is non-empty; an empty name
        // means the personal data has not been written yet.
        AppHost.waitWhileDrawn(main, () -> {
            Fragment my = main.getSupportFragmentManager().findFragmentById(R.id.my_fragment);
            return my != null && text(my.getView().findViewById(R.id.person_RelativeLayout), R.id.name_TextView).length() > 0;
        });
        // The fragment is looked up again after the wait because the one found inside the lambda
        // cannot leave it.
        return main.getSupportFragmentManager().findFragmentById(R.id.my_fragment).getView();
    }

    /** Closes a sub-screen: the main screen comes back to the front and the "my" tab fetches its data again. */
    private static View back(Activity screen, ActivityController<MainActivity> main) {
        // The header is taken from the main screen, which open stopped when the sub-screen came
        // up.
        View my = main.get().getSupportFragmentManager().findFragmentById(R.id.my_fragment).getView();
        TextView name = my.findViewById(R.id.person_RelativeLayout).findViewById(R.id.name_TextView);
        // Clearing the name first lets the wait below tell fresh data from the old text: only a
        // rewrite after the main screen returns makes it non-empty again.
        name.setText("");
        close(screen, main);
        // Without the clearing this wait would pass at once on the stale name, and the caller
        // could assert on data fetched before the change.
        AppHost.waitUntil(() -> name.length() > 0);
        return my;
    }

    /** Closes a screen (unless it closed itself) and brings the one below back to the front. */
    private static void close(Activity screen, ActivityController<?> below) {
        // A screen that already called finish itself, as a strip screen does after saving, is not
        // finished again; the call is only for screens the test leaves by hand.
        if (!screen.isFinishing()) screen.finish();
        // restart then resume replays onRestart, onStart and onResume on the screen below, undoing
        // the pause and stop that open applied; work a screen does in those callbacks happens
        // here.
        below.restart().resume();
        // idleFor(0) runs what the lifecycle calls posted to the main looper without letting the
        // clock move.
        AppHost.idleFor(0);
    }

    /** Opens a screen from a row; the screen below stops, as on a phone. */
    private static <T extends Activity> ActivityController<T> open(ActivityController<?> below, View row, Class<T> type) {
        AppHost.click(row);
        Intent[] next = new Intent[1];
        // Only the activity that `below` started is taken, so a start from some other screen
        // cannot be mistaken for this one.
        AppHost.waitUntil(() -> (next[0] = AppHost.nextStarted(below.get())) != null);
        // Fails fast when the row starts a different screen than expected, before the wrong class
        // is built from its intent.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, next[0]).setup();
        // The lower screen is paused and stopped only after the new one is set up, the order a
        // phone uses when one activity covers another.
        below.pause().stop();
        return screen;
    }

    /** Opens a screen that answers with a result (the screen below stays as it is). */
    private static <T extends Activity> T openForResult(Activity from, View row, Class<T> type) {
        AppHost.click(row);
        // Unlike open, the caller stays resumed here, because the result comes back through
        // returnResult rather than a restart.
        return AppHost.follow(from, type);
    }

    /** Hands a finished screen's result back to the screen that started it, as Android does. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished screen's result code and data are read only once it is finishing, so they
        // are the values it set before finish.
        AppHost.waitUntil(finished::isFinishing);
        ShadowActivity done = shadowOf(finished);
        // receiveResult matches the finished screen's starting intent to the request code of the
        // caller's startActivityForResult, so onActivityResult gets the code it asked with, plus
        // the finished screen's code and data.
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        // Runs the view updates that onActivityResult posted before the caller asserts on them.
        AppHost.idleFor(0);
    }

    /** A small JPEG of one colour. */
    private static byte[] picture(int color) {
        // A 64 by 48 bitmap keeps the upload small; filling it with one colour gives each test its
        // own recognisable bytes.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90; the result only has to be a decodable picture that the app can show
        // and upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Plays the camera: writes a picture where the request asked for it and answers RESULT_OK. */
    private static void takePicture(Activity activity, int color) throws Exception {
        // Takes the oldest startActivityForResult call the activity has made and not yet consumed;
        // the next assertion fails if that is not a camera request.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT is the Uri the app asked the camera to write into; fileOf maps it to the
        // file behind it, so the app later finds the picture exactly where it expects.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(AppHost.fileOf(activity, output).toPath(), picture(color));
        // The result data is null, as a camera answers when EXTRA_OUTPUT was given, so the app has
        // to read the file it named.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Plays the gallery and, on a phone with one, the crop screen: picks a picture the test wrote, crops it to the asked path. */
    private static void pickPicture(Activity activity, int color, boolean cropScreen) throws Exception {
        // The component and its filter for the crop action on image data are registered with the
        // shadow package manager only when cropScreen is true, so a lookup of the crop intent
        // finds a handler on one path and none on the other.
        ComponentName crop = new ComponentName("com.android.gallery3d", "com.android.gallery3d.filtershow.crop.CropActivity");
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        if (cropScreen) {
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(crop);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(crop, filter);
        }

        // The first pending request must be the gallery pick raised by the sheet's photo button.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The picked file goes to the cache dir and is served through the app's FileProvider
        // authority, giving a content Uri as a gallery would; getUriForFile throws
        // IllegalArgumentException when that folder is not configured for the authority.
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), picture(color));
        Uri content = FileProvider.getUriForFile(activity, activity.getPackageName() + ".hzsafer_fileprovider", picked);
        // The picked Uri travels as the result intent's data, where a gallery puts it.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(content));
        // Without a crop screen there is no second request to answer; the app works on the picked
        // picture itself.
        if (!cropScreen) return;

        ShadowActivity.IntentForResult cropping = shadowOf(activity).getNextStartedActivityForResult();
        // The crop request must carry the picked content Uri as its data.
        assertEquals(content, cropping.intent.getData());
        Uri output = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Cropping is played by copying the picked file unchanged to the asked output, replacing
        // anything there; the bytes stay the same, only the path moves.
        Files.copy(AppHost.fileOf(activity, content).toPath(), AppHost.fileOf(activity, output).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(cropping.intent, Activity.RESULT_OK, null);
    }

    /** Taps a button of the photo sheet that is showing. */
    private static void tapSheet(int buttonId) {
        // Assumes a popup is showing; its content view holds the sheet's buttons.
        AppHost.click(AppHost.latestPopup().getContentView().findViewById(buttonId));
    }

    /** GETs a URL as the app's HTTP client does (it encodes the spaces of the date-time keys). */
    private static byte[] fetch(String url) throws Exception {
        // A fresh OkHttpClient per call; try-with-resources closes the response and releases its
        // connection, and the assertion requires status 200 before the body is read.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /** The object the URL names, as uploaded (the key follows the bucket in the URL). */
    private static byte[] uploaded(String bucket, String url) {
        // The key is everything after the base URL, so the URL must start with getBaseUrl(); the
        // head-image check asserts that first, and a shorter URL would make substring throw.
        String key = url.substring(OssPathBuilder.getBaseUrl().length());
        return AppHost.server().objects().get(bucket, key);
    }

    @Test
    public void personalDataAndHeadImageAreEditedAndShownOnTheMyTab() throws Exception {
        ActivityController<MainActivity> main = login("13800000021");
        // Later waits and assertions read fields of this record to see what the server saved.
        Records.Account account = AppHost.server().store().account("13800000021");
        View my = myPage(main.get());
        assertEquals("吴志远", text(my.findViewById(R.id.person_RelativeLayout), R.id.name_TextView));
        PersonalInformationActivity info = open(main, my.findViewById(R.id.person_RelativeLayout), PersonalInformationActivity.class).get();
        View nameRow = info.findViewById(R.id.name_LinearLayout);
        assertEquals("吴志远", text(nameRow, R.id.data_TextView));

        // The information screen stays resumed while the modify screen is open, because the change
        // comes back as an activity result.
        PersonalModifyActivity modify = openForResult(info, nameRow, PersonalModifyActivity.class);
        ((EditText) modify.findViewById(R.id.data_EditText)).setText("吴志强");
        AppHost.click(modify.findViewById(R.id.complete_TextView));
        // The new name reaches the information row only through this hand-delivered result.
        returnResult(info, modify);
        assertEquals("吴志强", text(nameRow, R.id.data_TextView));

        modify = openForResult(info, info.findViewById(R.id.gender_LinearLayout), PersonalModifyActivity.class);
        // Gender is chosen by tapping a row, not typed; the record later stores it as "1" while
        // the screen shows a label.
        AppHost.click(modify.findViewById(R.id.female_RelativeLayout));
        AppHost.click(modify.findViewById(R.id.complete_TextView));
        returnResult(info, modify);
        assertEquals("女", text(info.findViewById(R.id.gender_LinearLayout), R.id.data_TextView));

        modify = openForResult(info, info.findViewById(R.id.mailbox_LinearLayout), PersonalModifyActivity.class);
        ((EditText) modify.findViewById(R.id.data_EditText)).setText("wu.zhiqiang@fuchun-lift.example");
        AppHost.click(modify.findViewById(R.id.complete_TextView));
        returnResult(info, modify);
        assertEquals("wu.zhiqiang@fuchun-lift.example", text(info.findViewById(R.id.mailbox_LinearLayout), R.id.data_TextView));

        AppHost.click(info.findViewById(R.id.time_LinearLayout));
        // The birthday row opens a date dialog, found as the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so updateDate(1991, 7, 20) is the 20th of the eighth
        // month, which is why both waits expect 1991-08-20.
        picker.updateDate(1991, 7, 20);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The server record is awaited first; the row is awaited separately, as it may change only
        // once the save has been answered.
        AppHost.waitUntil(() -> "1991-08-20".equals(account.Birthday));
        AppHost.waitUntil(() -> "1991-08-20".equals(text(info.findViewById(R.id.time_LinearLayout), R.id.data_TextView)));

        // Granting CAMERA up front lets the take-photo button go on to the camera request that
        // takePicture expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.click(info.findViewById(R.id.headImage_LinearLayout));
        tapSheet(R.id.btn_take_photo);
        takePicture(info, Color.rgb(0x2F, 0x80, 0xED));
        // A non-null HeadImage means the upload has finished and the URL was saved to the account.
        AppHost.waitUntil(() -> account.HeadImage != null);
        // The URL must start with the base URL plus this phone's head-image path, which is also
        // what uploaded() relies on when it cuts off the key.
        assertTrue(account.HeadImage.startsWith(OssPathBuilder.getBaseUrl() + OssPathBuilder.headImagePath("13800000021")));
        byte[] stored = uploaded("hzsafer", account.HeadImage);
        assertTrue(stored.length > 0);
        // The bytes the store holds must equal the bytes served at the saved URL, so the URL
        // really names the uploaded object.
        assertArrayEquals(stored, fetch(account.HeadImage));

        assertEquals("吴志强", account.Name);
        assertEquals("1", account.Gender);
        assertEquals("wu.zhiqiang@fuchun-lift.example", account.Mailbox);
        // back returns the refreshed header, which must show the name saved above.
        View refreshed = back(info, main);
        assertEquals("吴志强", text(refreshed.findViewById(R.id.person_RelativeLayout), R.id.name_TextView));
    }

    @Test
    public void aMalformedMailboxIsRefusedBeforeAnyRequest() {
        ActivityController<MainActivity> main = login("13800000021");
        PersonalInformationActivity info = open(main, myPage(main.get()).findViewById(R.id.person_RelativeLayout), PersonalInformationActivity.class).get();
        PersonalModifyActivity modify = openForResult(info, info.findViewById(R.id.mailbox_LinearLayout), PersonalModifyActivity.class);
        // Recorded before the tap, to prove afterwards that nothing reached the server.
        String before = AppHost.server().store().account("13800000021").Mailbox;
        ShadowToast.reset();
        ((EditText) modify.findViewById(R.id.data_EditText)).setText("wu.fuchun-lift.example");
        // The typed address has no "@", so it fails the mailbox-format check.
        AppHost.click(modify.findViewById(R.id.complete_TextView));
        // The toast is read with no wait after the click.
        assertEquals("邮箱格式错误", ShadowToast.getTextOfLatestToast());
        // Half a second lets any request that was sent reach the stub; the record must still hold
        // the old mailbox and the screen must not close.
        AppHost.idleFor(500);
        assertFalse(modify.isFinishing());
        assertEquals(before, AppHost.server().store().account("13800000021").Mailbox);
    }

    @Test
    public void aPersonalCertificateIsUploadedAndShownWhenReopened() throws Exception {
        ActivityController<MainActivity> main = login("13800000021");
        Records.Account account = AppHost.server().store().account("13800000021");
        CertificateActivity certificate = open(main, myPage(main.get()).findViewById(R.id.certificate_RelativeLayout), CertificateActivity.class).get();
        // With no certificate stored, the placeholder layout that starts the upload is visible.
        assertEquals(View.VISIBLE, certificate.findViewById(R.id.certificate_RelativeLayout).getVisibility());

        AppHost.click(certificate.findViewById(R.id.certificate_RelativeLayout));
        tapSheet(R.id.btn_default_photo);
        // A phone without a crop screen: the picked picture itself is shown and uploaded.
        pickPicture(certificate, Color.rgb(0x27, 0xAE, 0x60), false);
        assertEquals(View.VISIBLE, certificate.findViewById(R.id.certificate_ImageView).getVisibility());
        AppHost.click(certificate.findViewById(R.id.submission_Button));
        // The poll calls length(), so Certificate must be non-null, and the wait only proves the
        // upload if the field was empty before it.
        AppHost.waitUntil(() -> account.Certificate.length() > 0);
        // A hidden submit button marks the save as answered on the screen side.
        AppHost.waitUntil(() -> certificate.findViewById(R.id.submission_Button).getVisibility() == View.GONE);
        assertTrue(account.Certificate.startsWith(OssPathBuilder.getBaseUrl() + OssPathBuilder.certificateImagePath("13800000021")));
        assertArrayEquals(uploaded("hzsafer", account.Certificate), fetch(account.Certificate));
        // back refetches the "my" tab and the certificate row is opened from the refreshed view.
        CertificateActivity reopened = open(main, back(certificate, main).findViewById(R.id.certificate_RelativeLayout), CertificateActivity.class).get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.certificate_ImageView).getVisibility());
        // With a certificate stored, the placeholder and submit button are hidden and the image is
        // shown.
        assertEquals(View.GONE, reopened.findViewById(R.id.certificate_RelativeLayout).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.submission_Button).getVisibility());
        AppHost.click(reopened.findViewById(R.id.certificate_ImageView));
        // The image's sheet offers a view choice, which opens a popup holding a zoom image.
        tapSheet(R.id.view_TextView);
        assertTrue(AppHost.latestPopup().isShowing());
        assertTrue(AppHost.latestPopup().getContentView().findViewById(R.id.zoom_ImageView) != null);
        // Replaced through the crop screen.
        AppHost.click(reopened.findViewById(R.id.certificate_ImageView));
        // The replace choice leads to the photo sheet again; this time the picked picture goes
        // through a crop screen.
        tapSheet(R.id.replace_TextView);
        tapSheet(R.id.btn_default_photo);
        pickPicture(reopened, Color.rgb(0xEB, 0x57, 0x57), true);
        // A replaced but unsaved picture shows the submit button again.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.submission_Button).getVisibility());

        // The unit's certificate, from company data (a property unit sees that row).
        ActivityController<MainActivity> unitMain = login("13700000021");
        // The second account's unit, whose certificate is set from the company data screen.
        Records.Unit unit = AppHost.server().store().units.get("U7");
        ActivityController<CompanyDetailsActivity> details = openCompany(unitMain);
        ActivityController<CertificateActivity> unitCertificate = open(details, details.get().findViewById(R.id.certificate_LinearLayout), CertificateActivity.class);
        // The permission is granted on the application, so it covers this second login too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.click(unitCertificate.get().findViewById(R.id.certificate_RelativeLayout));
        tapSheet(R.id.btn_take_photo);
        takePicture(unitCertificate.get(), Color.rgb(0xF2, 0x99, 0x4A));
        AppHost.click(unitCertificate.get().findViewById(R.id.submission_Button));
        AppHost.waitUntil(() -> unit.Certificate.length() > 0);
        assertArrayEquals(uploaded("hzsafer", unit.Certificate), fetch(unit.Certificate));
        // Closing restarts the company screen, which loads its data again.
        close(unitCertificate.get(), details);
        // Company data loads again and shows the certificate (its placeholder while the picture loads).
        AppHost.waitUntil(() -> ((ImageView) details.get().findViewById(R.id.certificate_ImageView)).getDrawable() != null);
        // Reopened after the upload, the unit's certificate screen hides submit just as the
        // personal one did.
        CertificateActivity unitReopened = open(details, details.get().findViewById(R.id.certificate_LinearLayout), CertificateActivity.class).get();
        assertEquals(View.VISIBLE, unitReopened.findViewById(R.id.certificate_ImageView).getVisibility());
        assertEquals(View.GONE, unitReopened.findViewById(R.id.submission_Button).getVisibility());
    }

    /** Opens company data from the "my" tab once the permission list (with code 21) is cached. */
    private static ActivityController<CompanyDetailsActivity> openCompany(ActivityController<MainActivity> main) {
        // The account of the session now logged in, used as the cache key.
        String account = SessionStore.getAccount();
        // String.valueOf turns a null cache into "null", which lacks the quoted code, so the wait
        // keeps polling instead of throwing before the list is saved.
        AppHost.waitUntil(() -> String.valueOf(MaintenanceCache.loadNewsOrJurisdiction(main.get(), account, false)).contains("\"21\""));
        ActivityController<CompanyDetailsActivity> details = open(main, myPage(main.get()).findViewById(R.id.company_RelativeLayout), CompanyDetailsActivity.class);
        // A filled company-name row shows the company data has loaded before callers start opening
        // rows.
        AppHost.waitUntil(() -> text(details.get().findViewById(R.id.company_LinearLayout), R.id.data_TextView).length() > 0);
        return details;
    }

    /** The rows a company list shows, as "name phone". */
    private static List<String> rows(RecyclerView list) {
        // measure(0, 0) asks with UNSPECIFIED sizes, and layout gives a 720 by 1280 area so the
        // layout manager creates child views; without it getChildCount stays 0, and only rows that
        // fit the area are returned.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A name and phone 13900000029 give "name 13900000029"; the refusal test splits on the
            // space and takes part 1, which assumes names hold no space.
            out.add(text(list.getChildAt(i), R.id.name_TextView) + " " + text(list.getChildAt(i), R.id.data_TextView));
        }
        return out;
    }

    /** Opens a row of a company list. */
    private static ActivityController<CompanyStripActivity> openRow(ActivityController<CompanyDetailsActivity> details, RecyclerView list, int position) {
        // Lays the list out first so the child at position exists; position counts laid-out
        // children, not adapter items.
        rows(list);
        return open(details, list.getChildAt(position), CompanyStripActivity.class);
    }

    /** Saves a strip screen and waits until the list it came from shows the change. */
    private static void saveAndReturn(ActivityController<CompanyStripActivity> strip, int button,
                                      ActivityController<CompanyDetailsActivity> details, BooleanSupplier shown) {
        // The strip screen finishes itself once its save is answered, so close does not finish it
        // again; it only restarts the company screen.
        AppHost.click(strip.get().findViewById(button));
        AppHost.waitUntil(strip.get()::isFinishing);
        close(strip.get(), details);
        // The supplier decides what "shown" means, e.g. a row's new text or the admin list's size.
        AppHost.waitUntil(shown);
    }

    @Test
    public void companyDataAndAdministratorsAreEdited() {
        ActivityController<MainActivity> main = login("13900000021");
        Records.Unit unit = AppHost.server().store().units.get("U6");
        ActivityController<CompanyDetailsActivity> details = openCompany(main);
        // rowIds and values run in parallel: each row is edited to the value at the same index.
        int[] rowIds = {R.id.company_LinearLayout, R.id.workLocation_LinearLayout, R.id.creditCode_LinearLayout, R.id.dutyPhone_LinearLayout};
        String[] values = {"富春江电梯工程有限公司", "杭州市富阳区江滨西大道57号", "91330183MA2B6TQ08F", "0571-63321199"};
        for (int i = 0; i < rowIds.length; i++) {
            View row = details.get().findViewById(rowIds[i]);
            ActivityController<CompanyStripActivity> strip = open(details, row, CompanyStripActivity.class);
            ((EditText) strip.get().findViewById(R.id.zero_EditText)).setText(values[i]);
            // Copied into an effectively final local so the lambda can capture this round's value.
            String value = values[i];
            saveAndReturn(strip, R.id.complete_TextView, details, () -> value.equals(text(row, R.id.data_TextView)));
        }
        // Only the name and credit code are checked on the server record.
        assertEquals("富春江电梯工程有限公司", unit.Name);
        assertEquals("91330183MA2B6TQ08F", unit.CreditCode);

        RecyclerView admins = details.get().findViewById(R.id.as_RecyclerView);
        // The unit starts with exactly one administrator.
        assertEquals(List.of("何静 13900000029"), rows(admins));
        // The add icon opens an empty strip screen; upload_Button saves it, while in a row's
        // screen complete_TextView deletes after a confirm dialog.
        ActivityController<CompanyStripActivity> add = open(details, details.get().findViewById(R.id.as_ImageView), CompanyStripActivity.class);
        ((EditText) add.get().findViewById(R.id.name_EditText)).setText("孔亮");
        ((EditText) add.get().findViewById(R.id.phone_EditText)).setText("13900000028");
        saveAndReturn(add, R.id.upload_Button, details, () -> rows(admins).size() == 2);
        assertEquals(List.of("何静 13900000029", "孔亮 13900000028"), rows(admins));

        // Row 1 is the administrator added above; its phone must be prefilled.
        ActivityController<CompanyStripActivity> edit = openRow(details, admins, 1);
        assertEquals("13900000028", ((EditText) edit.get().findViewById(R.id.phone_EditText)).getText().toString());
        ((EditText) edit.get().findViewById(R.id.name_EditText)).setText("孔明亮");
        saveAndReturn(edit, R.id.upload_Button, details, () -> rows(admins).contains("孔明亮 13900000028"));

        ActivityController<CompanyStripActivity> delete = openRow(details, admins, 0);
        AppHost.click(delete.get().findViewById(R.id.complete_TextView));
        // The confirm dialog's determine button carries out the delete.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.determine_TextView));
        AppHost.waitUntil(delete.get()::isFinishing);
        close(delete.get(), details);
        AppHost.waitUntil(() -> rows(admins).equals(List.of("孔明亮 13900000028")));
        assertEquals(1, unit.Administrators.size());
    }

    @Test
    public void aListedPhoneAndAMalformedCreditCodeAreRefused() {
        ActivityController<MainActivity> main = login("13900000021");
        Records.Unit unit = AppHost.server().store().units.get("U6");
        ActivityController<CompanyDetailsActivity> details = openCompany(main);
        RecyclerView admins = details.get().findViewById(R.id.as_RecyclerView);
        // Waits for the list to load, then takes the phone of its first row.
        AppHost.waitUntil(() -> !rows(admins).isEmpty());
        String listed = rows(admins).get(0).split(" ")[1];
        int count = unit.Administrators.size();
        ActivityController<CompanyStripActivity> add = open(details, details.get().findViewById(R.id.as_ImageView), CompanyStripActivity.class);
        ((EditText) add.get().findViewById(R.id.name_EditText)).setText("孔亮");
        ((EditText) add.get().findViewById(R.id.phone_EditText)).setText(listed);
        ShadowToast.reset();
        AppHost.click(add.get().findViewById(R.id.upload_Button));
        // Typing a phone already listed must raise this toast, leave the screen open and keep the
        // administrator count.
        assertEquals("账号已存在，无需添加该账户。", toast());
        assertFalse(add.get().isFinishing());
        assertEquals(count, unit.Administrators.size());
        // The refused screen did not finish, so close finishes it and restarts the company screen.
        close(add.get(), details);

        String before = unit.CreditCode;
        ActivityController<CompanyStripActivity> code = open(details, details.get().findViewById(R.id.creditCode_LinearLayout), CompanyStripActivity.class);
        ((EditText) code.get().findViewById(R.id.zero_EditText)).setText("91330183");
        ShadowToast.reset();
        // Eight characters fall short of the eighteen the toast asks for.
        AppHost.click(code.get().findViewById(R.id.complete_TextView));
        AppHost.waitUntil(() -> "统一社会信用代码应为18位数字或大写字母".equals(toast()));
        assertFalse(code.get().isFinishing());
        // The refused code must never reach the record.
        assertEquals(before, unit.CreditCode);
    }

    @Test
    public void maintenanceStaffAreAddedEditedAndDeleted() {
        ActivityController<MainActivity> main = login("13700000021");
        Records.Unit unit = AppHost.server().store().units.get("U7");
        ActivityController<CompanyDetailsActivity> details = openCompany(main);
        RecyclerView staff = details.get().findViewById(R.id.personnel_RecyclerView);
        // The unit starts with one person in its staff list.
        AppHost.waitUntil(() -> rows(staff).size() == 1);

        // Deleting that person first makes the add below the first entry of an empty list.
        ActivityController<CompanyStripActivity> delete = openRow(details, staff, 0);
        AppHost.click(delete.get().findViewById(R.id.complete_TextView));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.determine_TextView));
        AppHost.waitUntil(delete.get()::isFinishing);
        close(delete.get(), details);
        AppHost.waitUntil(() -> rows(staff).isEmpty());

        // The first person of an empty list, with a project and a title chosen.
        ActivityController<CompanyStripActivity> add = open(details, details.get().findViewById(R.id.personnel_ImageView), CompanyStripActivity.class);
        ((EditText) add.get().findViewById(R.id.name_EditText)).setText("沈涛");
        ((EditText) add.get().findViewById(R.id.phone_EditText)).setText("13800000028");
        ((EditText) add.get().findViewById(R.id.certificateNumber_EditText)).setText("TS3310582024");
        // Project and title are chosen on a separate screen and returned as a result.
        CompanyDataChoiceActivity choice = openForResult(add.get(), add.get().findViewById(R.id.projectName_LinearLayout), CompanyDataChoiceActivity.class);
        AppHost.click(choice.findViewById(R.id.two_LinearLayout));
        AppHost.click(choice.findViewById(R.id.complete_TextView));
        returnResult(add.get(), choice);
        // The project text is searched over the whole window, and the second option comes back as
        // "T1/T2".
        assertEquals("T1/T2", text(add.get().getWindow().getDecorView(), R.id.projectName_TextView));
        choice = openForResult(add.get(), add.get().findViewById(R.id.technicalTitles_LinearLayout), CompanyDataChoiceActivity.class);
        AppHost.click(choice.findViewById(R.id.two_LinearLayout));
        AppHost.click(choice.findViewById(R.id.complete_TextView));
        returnResult(add.get(), choice);
        // After the save the emptied list holds one row again, the person just added.
        saveAndReturn(add, R.id.upload_Button, details, () -> rows(staff).size() == 1);
        Records.Person added = unit.MaintenancePerson.get(0);
        assertEquals("T1/T2", added.ProjectName);
        // The second title option is stored as the value asserted here.
        assertEquals("高级", added.TechnicalTitles);
        assertEquals("TS3310582024", added.CertificateNumber);

        // Row 0 is the added person; the edit must show the saved name.
        ActivityController<CompanyStripActivity> edit = openRow(details, staff, 0);
        assertEquals("沈涛", ((EditText) edit.get().findViewById(R.id.name_EditText)).getText().toString());
        ((EditText) edit.get().findViewById(R.id.name_EditText)).setText("沈海涛");
        saveAndReturn(edit, R.id.upload_Button, details, () -> rows(staff).equals(List.of("沈海涛 13800000028")));
    }

    /** The text of the latest toast, plain or the app's own toast layout. */
    private static String toast() {
        // Null when no toast was shown since the last reset.
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // The app's own toast layout carries its text in toast_TextView; a plain toast has none,
        // so the shadow's text is used instead.
        View v = t.getView() == null ? null : t.getView().findViewById(R.id.toast_TextView);
        return v != null ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Asks for an SMS code with the given button and reads it from the server's log. */
    private static String smsCode(View button, String phone) {
        // Remembered so the wait below takes only a code sent by this tap, not one left from an
        // earlier request.
        String before = AppHost.server().lastSmsCode(phone);
        AppHost.click(button);
        AppHost.waitUntil(() -> AppHost.server().lastSmsCode(phone) != null && !AppHost.server().lastSmsCode(phone).equals(before));
        // The text message reaches the phone after the app has had the server's answer.
        long answered = System.currentTimeMillis() + 300;
        // The wait polls the wall clock, not the looper's clock.
        AppHost.waitUntil(() -> System.currentTimeMillis() > answered);
        return AppHost.server().lastSmsCode(phone);
    }

    /** Logs in and opens the change screen behind the given row of the security settings. */
    private static UserModificationActivity securityRow(String phone, int row) {
        ActivityController<MainActivity> main = login(phone);
        ActivityController<SecuritySettingActivity> security = open(main, myPage(main.get()).findViewById(R.id.security_RelativeLayout), SecuritySettingActivity.class);
        // Two screens deep: the security settings, then the change screen behind the given row.
        return open(security, security.get().findViewById(row), UserModificationActivity.class).get();
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCodeAndAWrongCodeIsRefused() {
        UserModificationActivity change = securityRow("13800000022", R.id.password_TextView);
        ((EditText) change.findViewById(R.id.user_EditText)).setText("13800000022");
        // The number is typed before the code is asked for, so the code goes to this number.
        String code = smsCode(change.findViewById(R.id.code_TextView), "13800000022");

        ((EditText) change.findViewById(R.id.code_EditText)).setText(code.equals("000000") ? "111111" : "000000");
        // The wrong code is built to differ from the real one: "000000" unless the real code is
        // "000000", then "111111".
        ShadowToast.reset();
        AppHost.click(change.findViewById(R.id.complete_TextView));
        AppHost.waitUntil(() -> "验证码错误".equals(toast()));
        // After a wrong code the new-password fields stay hidden.
        assertEquals(View.GONE, change.findViewById(R.id.password_LinearLayout).getVisibility());

        ((EditText) change.findViewById(R.id.code_EditText)).setText(code);
        AppHost.click(change.findViewById(R.id.complete_TextView));
        // The right code reveals the password fields; a further tap saves them and the screen
        // finishes.
        AppHost.waitUntil(() -> change.findViewById(R.id.password_LinearLayout).getVisibility() == View.VISIBLE);
        ((EditText) change.findViewById(R.id.password_EditText)).setText("654321");
        ((EditText) change.findViewById(R.id.password_repeat_EditText)).setText("654321");
        AppHost.click(change.findViewById(R.id.complete_TextView));
        AppHost.waitUntil(change::isFinishing);

        // The old password now gives a refused login and the wrong-password toast; the new one
        // logs in.
        assertEquals(null, login("13800000022", "123456"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login("13800000022", "654321") != null);
    }

    @Test
    public void aCodeIsSentOnceACountdownAndAnotherNumbersCodeOpensNoPasswordStep() {
        UserModificationActivity change = securityRow("13800000021", R.id.password_TextView);
        ((EditText) change.findViewById(R.id.user_EditText)).setText("13800000001");
        // The code goes to a number other than the logged-in account's.
        String code = smsCode(change.findViewById(R.id.code_TextView), "13800000001");
        // A second tap during the countdown, then half a second of real time: the logged code must
        // be unchanged, so no new one was sent.
        AppHost.click(change.findViewById(R.id.code_TextView));
        long asked = System.currentTimeMillis() + 500;
        AppHost.waitUntil(() -> System.currentTimeMillis() > asked);
        assertEquals(code, AppHost.server().lastSmsCode("13800000001"));

        ((EditText) change.findViewById(R.id.code_EditText)).setText(code);
        ShadowToast.reset();
        // The code is valid for the typed number, but the password step needs the current
        // account's own number.
        AppHost.click(change.findViewById(R.id.complete_TextView));
        AppHost.idleFor(500);
        // Checked after idling, so the toast must have appeared within that half second.
        assertEquals("请输入当前账号的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, change.findViewById(R.id.password_LinearLayout).getVisibility());
    }

    @Test
    public void thePhoneIsChangedWithSmsCodesAndTheAppLogsOut() {
        UserModificationActivity change = securityRow("13800000023", R.id.phone_LinearLayout);
        // The first code goes to the current number and unlocks the new-number step.
        String code = smsCode(change.findViewById(R.id.user_code_TextView), "13800000023");
        ((EditText) change.findViewById(R.id.user_code_EditText)).setText(code);
        AppHost.click(change.findViewById(R.id.complete_TextView));
        AppHost.waitUntil(() -> change.findViewById(R.id.user_LinearLayout).getVisibility() == View.VISIBLE);

        ((EditText) change.findViewById(R.id.user_EditText)).setText("13800000001");
        ShadowToast.reset();
        // Asking a code for a number already registered is refused with a toast.
        AppHost.click(change.findViewById(R.id.code_TextView));
        AppHost.waitUntil(() -> "该手机号已注册".equals(toast()));
        ((EditText) change.findViewById(R.id.user_EditText)).setText("13800000098");
        // A free number gets its own code, which completes the change.
        String newCode = smsCode(change.findViewById(R.id.code_TextView), "13800000098");
        ((EditText) change.findViewById(R.id.code_EditText)).setText(newCode);
        AppHost.click(change.findViewById(R.id.complete_TextView));
        // A showing popup marks success; by then the record is stored under the new phone.
        AppHost.waitUntil(() -> AppHost.latestPopup() != null && AppHost.latestPopup().isShowing());
        assertEquals("13800000098", AppHost.server().store().account("13800000098").Phone);
        // The popup's cancellation button logs the app out.
        AppHost.click(AppHost.latestPopup().getContentView().findViewById(R.id.cancellation_Button));

        // The session is cleared to an empty string.
        assertEquals("", SessionStore.getSession());
        // After logout the app goes through a new main screen on to the login screen.
        MainActivity relaunched = AppHost.follow(change, MainActivity.class);
        AppHost.follow(relaunched, LoginActivity.class);
        // The old number no longer logs in; the new one does, with the same password.
        assertEquals(null, login("13800000023", "123456"));
        assertTrue(login("13800000098", "123456") != null);
    }

    @Test
    public void aNewerVersionIsDownloadedAndRefusedByTheSignerCheckAndTheSameVersionIsUpToDate() throws Exception {
        ActivityController<MainActivity> main = login("13800000021");
        ActivityController<EditionDetailsActivity> about = open(main, myPage(main.get()).findViewById(R.id.data_RelativeLayout), EditionDetailsActivity.class);
        // The about screen shows the installed version; the update screen shows the newer one from
        // the server.
        assertEquals("v2.0.0.4", text(about.get().getWindow().getDecorView(), R.id.name_TextView));
        ActivityController<EditionTestingActivity> update = open(about, about.get().findViewById(R.id.edition_LinearLayout), EditionTestingActivity.class);
        assertEquals("2.0.0.5", text(update.get().getWindow().getDecorView(), R.id.name_TextView));
        // The download's expected path: storage root, package name, apk, then the version.
        File apk = new File(StorageUtils.getStoragePath() + "/" + update.get().getPackageName() + "/apk/2.0.0.5.apk");
        AppHost.click(update.get().findViewById(R.id.edition_Button));
        // The download ends in the install step: it asks for the unknown-sources permission first.
        AppHost.waitUntil(() -> {
            Intent next = shadowOf(update.get()).peekNextStartedActivity();
            return next != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(next.getAction());
        });
        // That settings intent is consumed so the loop below sees only what comes after it.
        shadowOf(update.get()).getNextStartedActivity();
        // The file from the stub server carries no package and no signer: it is deleted, and no installer opens.
        AppHost.waitUntil(() -> !apk.exists());
        Intent next;
        // Permission requests are skipped; whatever else remains must be nothing, so no installer
        // was started.
        while ((next = shadowOf(update.get()).getNextStartedActivity()) != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
        }
        assertEquals(null, next);

        // The server's released version is set equal to the installed one to reach the up-to-date
        // path.
        Records.AppVersion released = AppHost.server().store().versions.get(0);
        String newest = released.Version;
        released.Version = "2.0.0.4";
        // The finally restores the store's version even when an assertion fails.
        try {
            ShadowToast.reset();
            AppHost.click(about.get().findViewById(R.id.edition_LinearLayout));
            AppHost.waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            // Up to date means a toast and no screen started.
            assertEquals(null, AppHost.nextStarted(about.get()));
        } finally {
            released.Version = newest;
        }
    }
}
