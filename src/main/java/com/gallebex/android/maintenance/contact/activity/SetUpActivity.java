/*
 * Settings screen whose only action is logout: a click on the bound view shows a LogoutPopupWindow
 * at the bottom of the screen, and the popup's listener runs the sign-out. Sign-out sends
 * loadCancellations for the current account, dismisses the popup, blanks the session and token in
 * SessionStore and BasicsData, starts MainActivity, logs out of the NIM SDK and finishes this
 * screen.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.BasicsData;
import com.example.commonmodule.view.LogoutPopupWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.main.activity.MainActivity;

public class SetUpActivity extends BaseActivity implements ModelCallback<String> {
    /**
     * Created in initView, so onViewClicked and clearSession depend on initView having run.
     */
    private LogoutPopupWindow menuPopup;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SetUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void handleErrorModel(BaseModel baseModel) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    public void onModelLoaded(BaseModel<String> baseModel) {

    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.setup_name);
        menuPopup = new LogoutPopupWindow(this, popupClickListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter buildPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Empty here, so a cancellation reply from loadCancellations does nothing on this screen.
     */
    @Override
    public void onCancellation(BaseModel baseModel) {
    }

    /**
     * Built as a field initializer, so it already exists when initView passes it to the popup.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((ApiPresenter) presenter).loadCancellations(SessionStore.getAccount());
            // The request is issued before logout clears the session.
            logout();
            finish();
        }
    };

    /**
     * The local session is blanked before MainActivity is started, so that screen starts with the
     * cleared session.
     */
    private void logout() {
        clearSession();
        MainActivity.start(this, false);
        // 云信提供的主动登出SDK接口
        NIMClient.getService(AuthService.class).logout();
    }

    private void clearSession() {
        menuPopup.dismiss();
        // 清除本地session
        SessionStore.setSession("");
        // SessionStore and BasicsData each keep a session value, and each is set to an empty
        // string.
        BasicsData.saveUserSESSION("");
        SessionStore.setToken("");
    }

    @Override
    @OnClick
    protected void onViewClicked(View view) {
        // Shows the popup anchored to the clicked view's window, bottom-centred with no offset.
        menuPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
