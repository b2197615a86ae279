package com.gallebex.android.maintenance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.example.commonmodule.base.ApiConfig;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the host does around the app under Robolectric: starts the stubs/ server once, points the
 * app at it, runs the main looper while answers come back, follows started activities, and
 * draws screens to PNG files.
 */
public final class AppHost {

    private static StubServer server;

    private AppHost() {
    }

    public static StubServer server() {
        // ButterKnife re-enables clicks with a post on the main looper; a test that ended before
        // that post ran must not leave clicks disabled for the next one.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // FileProvider keeps the folders of the first app it served; each test's app has new ones.
            java.lang.reflect.Field paths = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A phone has its storage mounted (Robolectric leaves it unmounted, and the app then falls
        // back to the machine's own /system).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        if (server == null) {
            server = StubServer.start(0);
        }
        ApiConfig.baseUrl = server.baseUrl();
        OssClientFactory.endpoint = server.ossEndpoint();
        OssClientFactory.proxyHost = "127.0.0.1";
        OssClientFactory.proxyPort = server.port();
        com.gallebex.android.maintenance.config.ApiUrls.appServerUrl = "http://127.0.0.1:" + server.port() + "/im/";
        com.baidu.trace.LBSTraceClient.serviceUrl = server.baseUrl();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idleFor(20);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks like a finger: the main looper runs before the next click can come. */
    public static void click(View view) {
        view.performClick();
        idleFor(0);
    }

    /** Lays the whole list out, as scrolling to its end does; true once it holds that many rows. */
    public static boolean scrolledToEnd(android.support.v7.widget.RecyclerView list, int rows) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        idleFor(1000);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows;
    }

    /** The file behind a file Uri or one of the app's FileProvider Uris (the roots of res/xml/file_paths.xml). */
    public static File fileOf(android.content.Context context, android.net.Uri uri) {
        if (!"content".equals(uri.getScheme())) return new File(uri.getPath());
        String root = uri.getPathSegments().get(0);
        File base = "cache".equals(root) ? context.getCacheDir()
                : "external_files".equals(root) ? context.getExternalFilesDir(null)
                : android.os.Environment.getExternalStorageDirectory();
        try {
            File file = new File(base.getCanonicalFile(), uri.getPath().substring(root.length() + 2));
            file.getParentFile().mkdirs();
            return file;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws a stroke on the signature pad that the sheet shows, and confirms it. */
    public static void sign(PopupWindow sheet) {
        View pad = sheet.getContentView();
        pad.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 1280, 720);
        View line = pad.findViewById(R.id.linePathView);
        long t = android.os.SystemClock.uptimeMillis();
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 300, 200, 0));
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 300, 200, 0));
        click(pad.findViewById(R.id.toolbar).findViewById(R.id.complete_TextView));
    }

    /** Taps a tab of the main screen and returns its page once the pager has slid to it. */
    public static View page(com.gallebex.android.maintenance.main.activity.MainActivity main, int tabLayoutId, int fragmentId) {
        click(main.findViewById(tabLayoutId));
        waitWhileDrawn(main, () -> main.getSupportFragmentManager().findFragmentById(fragmentId) != null);
        return main.getSupportFragmentManager().findFragmentById(fragmentId).getView();
    }

    /** As waitUntil, drawing the screen before each look: the main pager slides frame by frame. */
    public static void waitWhileDrawn(Activity shown, BooleanSupplier condition) {
        Canvas screen = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            shown.getWindow().getDecorView().draw(screen);
            return condition.getAsBoolean();
        });
    }

    /** Lets delayed posts (up to the given time) run. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Waits for the next activity that the given one starts, and starts it the same way. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /** As follow, but returns the started activity's controller, to end it as Android does when it is left. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(from)) != null && type.getName().equals(next[0].getComponent().getClassName()));
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /** The next screen of the app that the activity started (permission requests skipped), or null. */
    public static Intent nextStarted(Activity from) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null && next.getComponent() == null) {
        }
        return next;
    }

    /** Logs in through the login screen with a seed account's password; returns the main screen. */
    public static com.gallebex.android.maintenance.main.activity.MainActivity loginAs(String phone) {
        server();
        com.gallebex.android.maintenance.login.LoginActivity login =
                Robolectric.buildActivity(com.gallebex.android.maintenance.login.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.phone_EditText)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.password_EditText)).setText("123456");
        AppHost.click(login.findViewById(R.id.login_Button));
        return follow(login, com.gallebex.android.maintenance.main.activity.MainActivity.class);
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Draws the activity (and a popup over it, if given) into target/screens/NAME.png. */
    public static void savePng(Activity activity, PopupWindow popup, String name) {
        View root = activity.getWindow().getDecorView();
        int w = 720, h = 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(root, canvas, w, h);
        if (popup != null && popup.isShowing()) {
            canvas.drawColor(0xB0000000);
            draw(popup.getContentView(), canvas, w, h);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void draw(View view, Canvas canvas, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        view.draw(canvas);
    }
}
