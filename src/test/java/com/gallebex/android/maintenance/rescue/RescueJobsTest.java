package com.gallebex.android.maintenance.rescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.news.activity.RescueNewsListActivity;
import com.gallebex.android.maintenance.rescue.activity.RescueNewsActivity;
import com.gallebex.android.maintenance.rescue.activity.TaskSignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Predicate;

import stubserver.Records.Task;

@RunWith(RobolectricTestRunner.class)
public class RescueJobsTest {

    // ------------------------------------------------------------------ helpers

    private static View page(MainActivity main, int tabLayoutId, int fragmentId) {
        AppHost.click(main.findViewById(tabLayoutId));
        Canvas screen = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        AppHost.waitUntil(() -> {
            main.getWindow().getDecorView().draw(screen);
            return main.getSupportFragmentManager().findFragmentById(fragmentId) != null;
        });
        return main.getSupportFragmentManager().findFragmentById(fragmentId).getView();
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
        synchronized (AppHost.server().store()) {
            for (Task t : AppHost.server().store().tasks) {
                if (t.TaskId.equals(id)) return t;
            }
        }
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
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The rescuer's order list, from the messages tab. */
    private static RescueNewsListActivity orders(String phone) {
        MainActivity main = AppHost.loginAs(phone);
        View news = page(main, R.id.news_LinearLayout, R.id.news_fragment);
        AppHost.click(news.findViewById(R.id.rescue_ImageView));
        return AppHost.follow(main, RescueNewsListActivity.class);
    }

    private static RescueNewsActivity openOrder(String phone, String accidentId) {
        RescueNewsListActivity list = orders(phone);
        tapRow(list.findViewById(R.id.recyclerView), (com.example.commonmodule.model.Gson.RescueData r) -> accidentId.equals(r.getRescueID()));
        return AppHost.follow(list, RescueNewsActivity.class);
    }

    // ------------------------------------------------------------------ orders

    @Test
    public void acceptingARescueOrderGoesOnToSignIn() {
        RescueNewsActivity order = openOrder("13800000002", "S0003");
        AppHost.click(order.findViewById(R.id.success_Button));
        TaskSignActivity sign = AppHost.follow(order, TaskSignActivity.class);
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
        assertEquals(List.of("13800000002"), task("S0004").People);
    }
}
