/*
 * Shows the details of one emergency call for an elevator and lets the user go on to choose
 * personnel for it. start puts the elevator code and accident id into the intent, and initView
 * reads them back. initData asks the API presenter to load task details for the session account
 * and that accident id, and onModelLoaded stores the result and fills the views through
 * showNotice. Clicking the upload button opens the personnel choice screen for a result, and a
 * matching result finishes this screen with a success toast.
 */
package com.gallebex.android.maintenance.emergency.activity;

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
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.EmergencyNoticeData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.BasicsDataFrameView;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.fault.activity.PersonnelChoiceActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

public class EmergencyNoticeActivity extends BaseActivity  implements ModelCallback<EmergencyNoticeData> {

    @BindView(R.id.time_TextView)
    TextView time_TextView;
    @BindView(R.id.calledWay_TextView)
    TextView calledWay_TextView;
    @BindView(R.id.faultType_TextView)
    TextView faultType_TextView;
    @BindView(R.id.basicsDataFrameView)
    BasicsDataFrameView basicsDataFrameView;

    private String elevatorCode;
    private String accidentId;
    private EmergencyNoticeData noticeData;

    /**
     * Open the screen through this method: initView reads both extras back under these same keys.
     */
    public static void start(Context context, String elevatorCode, String accidentId) {
        Intent intent = new Intent(context, EmergencyNoticeActivity.class);
        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        intent.putExtra(IntentData.ACCIDENTID, accidentId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_notice;
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.emergency_notice);
        // getStringExtra returns null for an absent key, so missing extras leave the fields null
        // rather than failing.
        try {
            Intent intent = getIntent();
            elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
            accidentId = intent.getStringExtra(IntentData.ACCIDENTID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Hides the rescue section of the shared data frame before the load starts. The request
        // sends the accidentId read in initView, which is null if that extra was missing.
        basicsDataFrameView.setVisibilityById(R.id.rescue_RelativeLayout, false);
        ((ApiPresenter) presenter).loadEmergencyTaskDetails(SessionStore.getAccount(), accidentId);
    }

    @Override
    protected void handleErrorModel(BaseModel model) {

    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // A separate protected factory lets a subclass supply its own ApiPresenter. initData casts
        // presenter to ApiPresenter, so any override must still return one.
        return createApiPresenter();
    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onModelLoaded(BaseModel<EmergencyNoticeData> model) {
        try {
            // If the response has no data, noticeData is null, showNotice catches and prints the
            // resulting exception, and the views stay empty.
            noticeData = model.getData();
            showNotice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancellation(BaseModel model) {

        // This callback logs the user out through the logout helper instead of showing an error.
        LogoutHelper.logout(this);
    }

    public void showNotice() {

        try {
            //电梯信息
            basicsDataFrameView.bindData(noticeData.getServiceUnit(), "",
                    elevatorCode, noticeData.getElevatorType(),
                    noticeData.getUserUnit(), noticeData.getLocation(), SessionStore.getRole());

            time_TextView.setText(noticeData.getReceiveTime()); // 接通时间
            calledWay_TextView.setText(noticeData.getReceiveWay());
            faultType_TextView.setText(noticeData.getFaultType()); // 故障类型
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 结束 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Both codes must equal MY_FANHUI. The request code is the one onViewClicked uses, and
            // the personnel screen must set the same value as its result for this screen to report
            // success. Any other result only reaches super.
            if (resultCode == IntentData.MY_FANHUI) {
                if (requestCode == IntentData.MY_FANHUI) {
                    ToastUtils.showToastRes(this, R.string.emergency_success);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick
    protected void onViewClicked(View v) {
        // Passes the accident id, the elevator code and a STATE flag of true to the personnel
        // screen. The request code routes its result back to onActivityResult.
        Intent intent = new Intent(this, PersonnelChoiceActivity.class);
        intent.putExtra(IntentData.ACCIDENTID, accidentId); //  ACCIDENTID
        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        intent.putExtra(IntentData.STATE, true);
        startActivityForResult(intent, IntentData.MY_FANHUI);
    }
}
