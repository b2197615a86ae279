/*
 * Checks the welcome screen's first-run protocol popup and where it leads. Before each test the
 * static firstEnter is reset to true by reflection, so every test behaves as a fresh process
 * start. launch idles 200 ms for the popup to show, while tests that skip the popup idle 1200 ms
 * for the delayed move to the next screen. Accepting stores "success" and leads to login,
 * declining stores "fail" and closes the screen, and a chat notification intent passes its extra
 * on to the main screen once.
 */
package com.gallebex.android.maintenance.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.login.LoginActivity;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.main.activity.SecurityWebActivity;
import com.gallebex.android.maintenance.main.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void newProcess() throws Exception {
        // Each test is a fresh start of the app's process.
        Field firstEnter = WelcomeActivity.class.getDeclaredField("firstEnter");
        // The field is private and static, so it is made accessible and set with a null target.
        firstEnter.setAccessible(true);
        firstEnter.set(null, true);
        // Called for its side effect of getting the stub server ready; the result is not needed.
        AppHost.server();
    }

    private WelcomeActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A short idle lets the protocol popup appear before the test looks for it.
        AppHost.idleFor(200);
        return welcome;
    }

    @Test
    public void firstLaunchShowsProtocolAndAcceptingOpensLogin() {
        WelcomeActivity welcome = launch();
        PopupWindow popup = AppHost.latestPopup();
        assertTrue(popup.isShowing());

        AppHost.click(popup.getContentView().findViewById(R.id.tv_agree));

        // Accepting both saves the choice and dismisses the popup.
        assertEquals("success", SessionStore.getSecurity());
        assertFalse(popup.isShowing());
        AppHost.follow(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void protocolLinkOpensItsText() {
        WelcomeActivity welcome = launch();
        AppHost.click(AppHost.latestPopup().getContentView().findViewById(R.id.tv_protocol));

        SecurityWebActivity web = AppHost.follow(welcome, SecurityWebActivity.class);
        assertEquals(web.getString(R.string.security_protocol_text),
                ((TextView) web.findViewById(R.id.protocol_TextView)).getText().toString());
        // The popup stays showing while the protocol text screen is open.
        assertTrue(AppHost.latestPopup().isShowing());
    }

    @Test
    public void decliningClosesTheApp() {
        WelcomeActivity welcome = launch();
        AppHost.click(AppHost.latestPopup().getContentView().findViewById(R.id.tv_disagree));

        assertEquals("fail", SessionStore.getSecurity());
        assertTrue(welcome.isFinishing());
        // Declining starts no other screen.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void laterLaunchAfterAcceptingSkipsTheProtocol() {
        // A stored "success" means the popup is skipped and no latest popup exists.
        SessionStore.setSecurity("success");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppHost.idleFor(1200);

        assertNull(AppHost.latestPopup());
        AppHost.follow(welcome, LoginActivity.class);
    }

    @Test
    public void aChatNotificationOpensTheMainScreenOnce() {
        AppHost.loginAs("13800000001");
        SessionStore.setSecurity("success");
        // The extra marks a launch from a chat notification.
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("EXTRA_JUMP_P2P", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, chat).setup().get();
        AppHost.idleFor(1200);

        Intent main = AppHost.nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.hasExtra("EXTRA_JUMP_P2P"));
        // A second call returns null, so the main screen was started only once.
        assertNull(AppHost.nextStarted(welcome));
    }
}
