/*
 * Security settings screen that shows the signed-in account from SessionStore and opens
 * UserModificationActivity from either the phone row or the password row. It builds an
 * ApiPresenter like the other screens but sends no request itself, so its model callbacks are
 * empty apart from logging out on a cancellation.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

public class SecuritySettingActivity extends BaseActivity implements ModelCallback<String> {

    @BindView(R.id.phone_TextView)
    TextView phone_TextView;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SecuritySettingActivity.class);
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
        return R.layout.activity_securitysetting;
    }

    @Override
    public void onModelLoaded(BaseModel<String> baseModel) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setupTitleRes(R.id.toolbar, R.string.my_securitysetting);
        // A null account is shown as an empty string.
        phone_TextView.setText(SessionStore.getAccount() != null ? SessionStore.getAccount() : "");
    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter buildPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * A cancellation model logs the user out through LogoutHelper.
     */
    @Override
    public void onCancellation(BaseModel baseModel) {
        LogoutHelper.logout(this);
    }

    /**
     * The boolean passed to UserModificationActivity.start is false for the phone row and true for
     * the password row.
     */
    @Override
    @OnClick({R.id.phone_LinearLayout, R.id.password_TextView})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_LinearLayout:
                UserModificationActivity.start(this, false);
                break;
            case R.id.password_TextView:
                UserModificationActivity.start(this, true);
                break;
        }
    }
}
