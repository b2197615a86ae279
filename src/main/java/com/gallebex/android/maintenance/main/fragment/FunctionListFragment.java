/*
 * Work tab page that also holds app-wide session handling. When its layout first loads it starts
 * location and registers login-status and other-client observers with the NIM auth service. On
 * destroy it stops location, the role "1" receiver and service, and push, then removes the
 * observers. A status that will not auto-login clears the token and session and sends the user
 * back to the login screen. onActivityCreated calls onCurrent so this tab loads without being
 * selected.
 */
package com.gallebex.android.maintenance.main.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.example.commonmodule.AppManager;
import com.example.commonmodule.model.BasicsData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.function.fragment.FunctionFragment;
import com.gallebex.android.maintenance.login.Logout;
import com.gallebex.android.maintenance.login.LoginActivity;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.main.model.MainTab;
import com.gallebex.android.maintenance.receiver.ReceiverManager;

import java.util.List;

/**
 * 功能界面
 */
public class FunctionListFragment extends MainTabFragment {

    private FunctionFragment functionFragment;

    public FunctionListFragment() {
        setContainerId(MainTab.FUNCTION.fragmentId);
    }

    /**
     * Latest list delivered by clientsObserver; it is only stored here.
     */
    private List<OnlineClient> onlineClients;

    /**
     * Only statuses for which wontAutoLogin is true end the session; other status changes are
     * ignored.
     */
    Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                handleLoginFailure(code);
            }
        }
    };

    Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            FunctionListFragment.this.onlineClients = onlineClients;
        }
    };

    /**
     * The token is cleared for every such status, and the login-failed toast is shown only for
     * PWD_ERROR before logging out.
     */
    private void handleLoginFailure(StatusCode code) {
        SessionStore.setToken("");
        if (code == StatusCode.PWD_ERROR) {
            Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
        }
        logout();
    }

    /**
     * Registers both observers when b is true and removes them when false; initFragment and
     * onDestroy call it as that pair.
     */
    private void observeLoginState(boolean b) {
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, b);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, b);
    }

    /**
     * Session values are cleared and every tracked activity finished before the login screen
     * starts with the kick-out flag, then this activity is finished too.
     */
    private void logout() {
        SessionStore.setSession("");
        BasicsData.saveUserSESSION("");
        AppManager.getInstance().finishAll();
        Logout.logout();
        LoginActivity.startWithKickOut(getActivity(), true);
        getActivity().finish();
    }

    @Override
    protected void initFragment() {
        observeLoginState(true);
        // Location started here is stopped in stopServices.
        HzsaferApplication.locationClient.start();
        functionFragment = (FunctionFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.function_fragment);
    }

    /**
     * Stops location, the role "1" receiver and service, and push. Each step has its own try so that one
     * failure does not skip the rest.
     */
    public void stopServices() {
        try {
            HzsaferApplication.locationClient.stop();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if ("1".equals(SessionStore.getRole())) {
                ReceiverManager.getInstance(getActivity()).setEnabled(false);
                getActivity().stopService(MainActivity.serviceIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // unbindAccount runs only after the push channel is turned off successfully; failures
            // in either callback are ignored.
            HzsaferApplication.pushService.turnOffPushChannel(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    HzsaferApplication.pushService.unbindAccount(new CommonCallback() {
                        @Override
                        public void onSuccess(String response) {
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                        }
                    });
                }
                @Override
                public void onFailed(String errorCode, String errorMessage) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs onCurrent right away so the layout is inflated and initFragment runs without
        // waiting for the tab to be selected.
        onCurrent();
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        if (functionFragment != null) {
            functionFragment.onHiddenChanged(true);
        }
    }

    @Override
    public void onDestroy() {
        // Services stop before the observers are removed, then the parent is destroyed.
        stopServices();
        observeLoginState(false);
        super.onDestroy();
    }
}
