package com.gallebex.android.maintenance.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
    private static void login(String phone) {
        AppHost.loginAs(phone);
        AppHost.waitUntil(() -> MaintenanceCache.loadNewsOrJurisdiction(RuntimeEnvironment.getApplication(),
                SessionStore.getAccount(), false).length() > 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> friends() throws Exception {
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

        ElevatorProfileActivity profile = AppHost.follow(search, ElevatorProfileActivity.class);
        String code = "31103301062016040001";
        assertEquals(code, text(profile, R.id.user_account));
        View person = profile.findViewById(R.id.person_layout);
        AppHost.waitUntil(() -> text(person, R.id.data_TextView).equals("张建国,李明"));
        assertEquals("西湖区", text(profile.findViewById(R.id.communityName_layout), R.id.data_TextView));
        assertEquals("13800000001", text(profile, R.id.phone1_TextView));
        assertEquals(",13800000002", text(profile, R.id.phone2_TextView));

        // The elevator's IM account is registered with the IM app server, then made a friend.
        AppHost.waitUntil(() -> {
            synchronized (AppHost.server().store()) {
                return AppHost.server().store().imAccounts.containsKey(code);
            }
        });
        Set<String> friends = friends();
        AppHost.waitUntil(() -> friends.contains(code));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppHost.click(profile.findViewById(R.id.phone2_TextView));
        AppHost.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent call;
        while ((call = shadowOf(profile).getNextStartedActivity()).getComponent() == null && call.getData() == null) {
            // a permission request made as the screen opened
        }
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        assertEquals(View.VISIBLE, profile.findViewById(R.id.chat).getVisibility());
        AppHost.click(profile.findViewById(R.id.chat));
        assertEquals(code, NimUIKit.startedSessions.get(NimUIKit.startedSessions.size() - 1)[0]);
    }

    @Test
    public void fuzzySearchNeedsItsPermissionAndACriterion() {
        login("13500000001");
        ElevatorFuzzySearchActivity search = Robolectric.buildActivity(ElevatorFuzzySearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.location_EditText)).setText("西溪");
        AppHost.click(search.findViewById(R.id.query_Button));
        assertEquals(search.getString(R.string.search_jurisdiction), ShadowToast.getTextOfLatestToast());

        login("13800000002");
        search = Robolectric.buildActivity(ElevatorFuzzySearchActivity.class).setup().get();
        AppHost.click(search.findViewById(R.id.query_Button));
        assertEquals(search.getString(R.string.search_input), ShadowToast.getTextOfLatestToast());
    }

    /** Registers an IM account through ContactRequester; returns the code it reports. */
    private static int register(String account, String password) {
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
        AppHost.server();
        String account = "contact" + System.nanoTime();
        assertEquals(200, register(account, "secret"));
        assertEquals(409, register(account, "secret"));
        assertEquals(414, register("other" + System.nanoTime(), ""));
    }
}
