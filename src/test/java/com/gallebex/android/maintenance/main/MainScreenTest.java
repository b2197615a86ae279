/*
 * Checks the main screen's tabs after AppHost.loginAs signs in a seed account. It covers the work
 * dashboard with its unit, task counts and permission-based tiles, the messages list, the elevator
 * list with search, the profile page, logging out, and the forced logout when a reply carries no
 * logged-in user. Each test takes the tab's fragment view, waits until its asynchronous data has
 * filled the views, then clicks and checks which activity nextStarted reports. RecyclerView rows
 * only exist after measure and layout, so lists are laid out before a child is clicked. The logout
 * test sets WelcomeActivity's static firstEnter by reflection to simulate launches in the same
 * process.
 */
package com.gallebex.android.maintenance.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.contact.activity.ElevatorDetailsActivity;
import com.gallebex.android.maintenance.contact.activity.SetUpActivity;
import com.gallebex.android.maintenance.login.LoginActivity;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.main.activity.WelcomeActivity;
import com.gallebex.android.maintenance.maintenance.activity.MaintenanceActivity;
import com.gallebex.android.maintenance.news.activity.NoticeNewsListActivity;
import com.gallebex.android.maintenance.repair.activity.RepairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * id must name a TextView under root; its current text is returned as a plain String.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A null result means no activity was started; otherwise tests compare the component's class
     * name.
     */
    private static Intent nextStarted(MainActivity main) {
        return AppHost.nextStarted(main);
    }

    @Test
    public void workDashboardShowsTheUnitTasksAndPermittedTiles() {
        MainActivity main = AppHost.loginAs("13800000001");
        // Page index 2 of the tab pager is the work tab, which is current when the main screen
        // opens.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_tab_pager)).getCurrentItem());
        View work = main.getSupportFragmentManager().findFragmentById(R.id.function_fragment).getView();
        // The unit name arrives asynchronously, so an empty text means the dashboard has not
        // loaded yet.
        AppHost.waitUntil(() -> text(work, R.id.unitName_TextView).length() > 0);
        assertEquals("杭州安信电梯维保有限公司", text(work, R.id.unitName_TextView));
        // Three maintenance and two repair tasks are what this seed account's unit holds.
        assertEquals("3", text(work, R.id.maintenance_TextView));
        assertEquals("2", text(work, R.id.repair_TextView));
        assertEquals(View.VISIBLE, work.findViewById(R.id.maintenance_tips_ImageView).getVisibility());
        GridView grid = work.findViewById(R.id.function_gridview_elevator);
        // The grid's adapter is set only once the account's permissions have arrived, so both null
        // and an empty adapter mean "not yet".
        AppHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Codes 10, 15, 17, 18, 20, 24, 22 of this account; not 19.
        assertEquals(7, grid.getAdapter().getCount());

        AppHost.click(work.findViewById(R.id.maintenance_ImageView));
        // The maintenance tile is permitted for this account and opens the task list.
        assertEquals(MaintenanceActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Reset so the toast checked below can only come from this click.
        ShadowToast.reset();
        AppHost.click(work.findViewById(R.id.maintenance_examine_ImageView));
        // This account lacks the permission behind the examine tile, so a toast appears and no
        // activity is started.
        assertEquals(main.getString(R.string.jurisdiction_empty), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));
    }

    @Test
    public void tilesFollowTheAccountsPermissions() {
        MainActivity main = AppHost.loginAs("13800000002");
        View work = main.getSupportFragmentManager().findFragmentById(R.id.function_fragment).getView();
        GridView grid = work.findViewById(R.id.function_gridview_elevator);
        AppHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The second account has a single permitted tile, yet its repair tile still opens
        // RepairActivity.
        assertEquals(1, grid.getAdapter().getCount());
        AppHost.click(work.findViewById(R.id.repair_ImageView));
        Intent repair = nextStarted(main);
        assertEquals(RepairActivity.class.getName(), repair.getComponent().getClassName());
    }

    @Test
    public void messagesOverviewListsTheRowsForTheRole() {
        MainActivity main = AppHost.loginAs("13800000001");
        View news = AppHost.page(main, R.id.news_LinearLayout, R.id.news_fragment);
        RecyclerView list = news.findViewById(R.id.recycler_view);
        // Role 1 sees types 6, 7, 9, 11 and 13.
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // Measuring and laying out make the RecyclerView create its row views; without this,
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        assertEquals(NoticeNewsListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void myUnitsElevatorsCanBeSearchedAndOpened() {
        MainActivity main = AppHost.loginAs("13800000001");
        View page = AppHost.page(main, R.id.elevator_LinearLayout, R.id.elevator_fragment);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The account's unit has six elevators before any search text is entered.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("杭州安信电梯维保有限公司", text(page, R.id.unitName_TextView));

        ((EditText) page.findViewById(R.id.search_EditText)).setText("星光");
        // A name fragment narrows the list to two rows, and part of an elevator code narrows it to
        // one.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) page.findViewById(R.id.search_EditText)).setText("040003");
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The tab refreshes its list each time it becomes current; the new rows keep the search.
        boolean[] refreshed = {false};
        // The observer flags the full data change the refresh makes, so the wait below ends after
        // new rows arrive rather than on the old ones.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        // Moving to the messages tab and back makes the elevator tab current again, which triggers
        // its refresh.
        AppHost.page(main, R.id.news_LinearLayout, R.id.news_fragment);
        AppHost.click(main.findViewById(R.id.elevator_LinearLayout));
        AppHost.waitWhileDrawn(main, () -> refreshed[0]);
        // One row after the refresh shows the new rows were still filtered by the code typed
        // earlier.
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        Intent details = nextStarted(main);
        assertEquals(ElevatorDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void myProfileShowsThePersonAndOpensItsRows() {
        MainActivity main = AppHost.loginAs("13800000001");
        View my = AppHost.page(main, R.id.My_LinearLayout, R.id.my_fragment);
        View person = my.findViewById(R.id.person_RelativeLayout);
        AppHost.waitUntil(() -> text(person, R.id.name_TextView).length() > 0);
        assertEquals("张建国", text(person, R.id.name_TextView));
        // The company row is hidden for this account.
        assertEquals(View.GONE, my.findViewById(R.id.company_RelativeLayout).getVisibility());
        AppHost.click(my.findViewById(R.id.set_RelativeLayout));
        assertEquals(SetUpActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void loggingOutClearsTheSessionAndALaterLaunchAsksToLogIn() throws Exception {
        MainActivity main = AppHost.loginAs("13800000001");
        // The settings screen is built directly instead of being opened from the profile row.
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        AppHost.click(setUp.findViewById(R.id.out_Button));
        // The logout button opens a confirmation popup, and its tv_logout view confirms.
        AppHost.click(AppHost.latestPopup().getContentView().findViewById(R.id.tv_logout));

        assertEquals("", SessionStore.getSession());
        // Logging out leads to the main screen, which in turn forwards to the login screen.
        MainActivity relaunched = AppHost.follow(setUp, MainActivity.class);
        AppHost.follow(relaunched, LoginActivity.class);
        // The server's own logged-in state for the account is dropped as well, possibly after the
        // screens moved on, hence the wait.
        AppHost.waitUntil(() -> !AppHost.server().store().isLoggedIn("13800000001"));

        // A later launch in the same process (not the first entry) asks to log in too.
        Field firstEnter = WelcomeActivity.class.getDeclaredField("firstEnter");
        // firstEnter is private and static, so it is made accessible and set with a null target;
        // both the first entry and a later one must end on the login screen.
        firstEnter.setAccessible(true);
        for (boolean first : new boolean[]{true, false}) {
            firstEnter.set(null, first);
            SessionStore.setSecurity("success");
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The welcome screen moves on after a delay, which 1200 ms of idling covers.
            AppHost.idleFor(1200);
            AppHost.follow(welcome, LoginActivity.class);
        }
    }

    @Test
    public void anAnswerWithoutALoggedInUserLogsOut() {
        MainActivity main = AppHost.loginAs("13800000001");
        // Storing a phone the server does not know makes later replies come back without a
        // logged-in user.
        SessionStore.setAccount("13899999999");
        AppHost.page(main, R.id.news_LinearLayout, R.id.news_fragment);
        // Switching tabs sends requests whose replies trigger the forced logout.
        AppHost.page(main, R.id.work_LinearLayout, R.id.function_fragment);
        // The main screen restarts itself and then forwards to login.
        MainActivity relaunched = AppHost.follow(main, MainActivity.class);
        LoginActivity login = AppHost.follow(relaunched, LoginActivity.class);
        // The login screen, not the closed one, shows the kick-out notice.
        assertEquals(String.format(login.getString(R.string.kickout_content), "移动端"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Both token and session are emptied by the forced logout.
        assertEquals("", SessionStore.getToken());
        assertEquals("", SessionStore.getSession());
    }
}
