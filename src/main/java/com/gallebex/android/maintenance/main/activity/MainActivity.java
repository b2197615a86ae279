package com.gallebex.android.maintenance.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.common.activity.UI;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.login.LoginActivity;
import com.gallebex.android.maintenance.login.Logout;
import com.gallebex.android.maintenance.main.fragment.HomeFragment;

/**
 * The main screen: hosts HomeFragment. Started with a logout flag, it logs out (Logout.logout),
 * opens the login screen instead and closes.
 */
public class MainActivity extends UI {

    private static final String EXTRA_LOGOUT = "EXTRA_LOGOUT";

    /**
     * The background service of a maintenance worker, stopped when the work tab goes away.
     */
    public static Intent serviceIntent;

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Logs out (Logout.logout): the login screen opens, with the kick-out notice when kickOut is true.
     */
    public static void start(Context context, boolean kickOut) {
        start(context, new Intent().putExtra(EXTRA_LOGOUT, kickOut));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onLogout(getIntent())) {
            return;
        }
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.welcome_container, new HomeFragment()).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onLogout(intent);
    }

    private boolean onLogout(Intent intent) {
        if (!intent.hasExtra(EXTRA_LOGOUT)) {
            return false;
        }
        Logout.logout();
        LoginActivity.startWithKickOut(this, intent.getBooleanExtra(EXTRA_LOGOUT, false));
        finish();
        return true;
    }
}
