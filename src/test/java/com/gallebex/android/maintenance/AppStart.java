package com.gallebex.android.maintenance;

import android.widget.EditText;

import com.gallebex.android.maintenance.login.LoginActivity;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.main.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine (README): Robolectric creates HzsaferApplication and launches
 * WelcomeActivity against the stubs/ server, then walks the first screens as a new user would
 * (accept the protocol, log in as the first seed account) and saves a PNG of each screen under
 * target/screens. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() {
        System.out.println("stubs/ server at " + AppHost.server().baseUrl());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppHost.idleFor(200);
        AppHost.savePng(welcome, AppHost.latestPopup(), "1-welcome-protocol");

        AppHost.click(AppHost.latestPopup().getContentView().findViewById(R.id.tv_agree));
        LoginActivity login = AppHost.follow(welcome, LoginActivity.class);
        AppHost.savePng(login, null, "2-login");

        ((EditText) login.findViewById(R.id.phone_EditText)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_EditText)).setText("123456");
        AppHost.click(login.findViewById(R.id.login_Button));
        MainActivity main = AppHost.follow(login, MainActivity.class);
        AppHost.idleFor(500);
        AppHost.waitUntil(() -> true);
        AppHost.savePng(main, null, "3-main");
        System.out.println("screens saved under target/screens");
    }
}
