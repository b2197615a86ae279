/*
 * Shows a two-choice gender screen. Tapping the male or female row puts that row's text label
 * under IntentData.NAME in the intent that started the activity, returns it as the result with
 * code IntentData.MY_FANHUI, and closes the screen. initView must capture that intent before any
 * click, because onViewClicked writes into it. The presenter, message and error hooks are left
 * empty, and onCancellation logs out through LogoutHelper.
 */
package com.gallebex.android.maintenance.login;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

public class GenderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.male_ImageView)
    ImageView male_ImageView;
    @BindView(R.id.female_ImageView)
    ImageView female_ImageView;

    private Intent intent;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void handleErrorModel(BaseModel baseModel) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gender;
    }

    @Override
    protected void initView() {
        intent=getIntent();
    }

    @Override
    protected void initData() {
        setupTitle(R.id.toolbar,"性别");
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onCancellation(BaseModel baseModel) {
        LogoutHelper.logout(this);
    }

    @Override
    @OnClick({R.id.male_RelativeLayout,R.id.female_RelativeLayout})
    protected void onViewClicked(View view) {

        try {
            // Stays empty if the clicked view is neither row, so the result would then carry an
            // empty name.
            String name="";
            switch (view.getId()){
                case R.id.male_RelativeLayout:
                    name="男";
                    break;
                case R.id.female_RelativeLayout:
                    name="女";
                    break;
            }

            // Return the chosen gender to the calling activity
            intent.putExtra(IntentData.NAME,name);

            // The result carries the launching intent's extras plus the added name.
            setResult(IntentData.MY_FANHUI,intent);

            finish();

        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
