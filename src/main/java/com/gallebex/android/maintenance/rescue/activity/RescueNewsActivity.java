/*
 * Shows a rescue notice and lets the user accept or decline it. initView reads the RescueData
 * parcel from the intent, and initData fills the views with it. A tap on either button sets
 * confirmed and sends loadRescueNews with the accident ID and the last known coordinates. The
 * reply arrives in onModelLoaded or handleErrorModel, and both read confirmed to choose the toast
 * and the next step. After an accept, location tracking is switched on if it is not already on,
 * and TaskSignActivity is opened. Every reply path closes the screen except a failed accept whose
 * result is not 199.
 */
package com.gallebex.android.maintenance.rescue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.commonmodule.model.Gson.RescueData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.BasicsDataFrameView;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.data.loader.TrajectoryRequest;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.receiver.ReceiverManager;

/**
 * 描叙：救援通知接单
 */
public class RescueNewsActivity extends BaseActivity implements ModelCallback<String> {
    @BindView(R.id.time_TextView)
    TextView timeTextView;
    @BindView(R.id.warmType_TextView)
    TextView warmType_TextView;
    @BindView(R.id.basicsDataFrameView)
    BasicsDataFrameView basicsDataFrameView;
    /**
     * Notice shown on screen. It is null if the extra is missing or cannot be read, and then no
     * request is sent.
     */
    private RescueData rescueData;
    /**
     * Set by the button tapped last, before the request is sent, and read when its reply comes
     * back.
     */
    private boolean confirmed;
    /**
     * Created only when the notice has an accident ID, so it may be null. It is used to start
     * tracking after an accept.
     */
    private TrajectoryRequest taskHelper;

    /**
     * Passes the notice as a Parcelable in the extras under IntentData.DATA, which initView reads
     * back.
     */
    public static void start(Context context, RescueData rescueData) {

        Intent intent = new Intent();
        intent.setClass(context, RescueNewsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable(IntentData.DATA, rescueData);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }


    /**
     * A failed accept with result 199 shows the news_occupy text and closes the screen. Any other
     * failed accept shows the server's description, or a fallback text when that is null, and
     * keeps the screen open. A failed decline still closes the screen with the decline-success
     * text.
     */
    @Override
    protected void handleErrorModel(BaseModel model) {
        if (confirmed) {
            if (model.getResult() == 199) {
                ToastUtils.showToastRes(this, R.string.news_occupy);
                finish();
            } else {
                ToastUtils.showToast(this, model.getDescription() != null ? model.getDescription() : "接单失败");
            }
        } else {
            finish();
            ToastUtils.showToastRes(this, R.string.news_cancel_success);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_news;
    }

    @Override
    protected void initView() {

        setupTitleRes(R.id.toolbar, R.string.rescue_upload);
        try {
            rescueData = getIntent().getParcelableExtra(IntentData.DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tracking request needs an accident ID, so without one taskHelper stays null.
        if (rescueData != null && rescueData.getAccidentId() != null) {
            taskHelper = new TrajectoryRequest(this, rescueData.getAccidentId());
        }
    }

    @Override
    protected void initData() {
        try {
            // Hides rescue_RelativeLayout in every case; the data fields and rescue_data_TextView
            // change only when a notice was received.
            basicsDataFrameView.setVisibilityById(R.id.rescue_RelativeLayout, false);
            if (rescueData != null) {
                basicsDataFrameView.setVisibilityById(R.id.rescue_data_TextView, false);
                basicsDataFrameView.bindData(rescueData.getServiceUnitName(), null,
                        rescueData.getElevatorCode(), rescueData.getElevatorType(), rescueData.getUserUnit(),
                        rescueData.getLocation(), SessionStore.getRole());

                timeTextView.setText(rescueData.getCalledTime());
                warmType_TextView.setText(rescueData.getFaultType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void releaseResources() {
    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }


    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }


    /**
     * Both buttons reach this through the ButterKnife binding. The coordinates come from the
     * application's location client and are turned into decimal strings by concatenation with "".
     */
    @Override
    @OnClick(
            {R.id.success_Button, R.id.cancel_Button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.success_Button:
                confirmed = true;
                break;
            case R.id.cancel_Button:
                confirmed = false;
                break;
            default:
                break;
        }

        if (rescueData == null) {
            return;
        }
        ((ApiPresenter) presenter).loadRescueNews(SessionStore.getAccount(), rescueData.getAccidentId(), confirmed,
                "" + HzsaferApplication.locationClient.getLastKnownLocation().getLatitude(),
                "" + HzsaferApplication.locationClient.getLastKnownLocation().getLongitude());
    }

    /**
     * After an accept: shows a toast and turns tracking on once. The flag in ReceiverManager is
     * set before requestTrackType, so an accept while tracking is already on skips it. It then
     * opens TaskSignActivity with "2" and the notice's location. After a decline, only the toast
     * is shown; both cases close this screen.
     */
    @Override
    public void onModelLoaded(BaseModel<String> model) {

        if (confirmed) {
            ToastUtils.showToastRes(this, R.string.news_success);
            if (!ReceiverManager.getInstance(this).isTracking()) {
                ReceiverManager.getInstance(this).setTracking(true);
                if (taskHelper != null) {
                    taskHelper.requestTrackType();
                }
            }
            TaskSignActivity.start(this, "2", rescueData.getElevatorCode(), rescueData.getLocation(),
                    rescueData.getLatitude(), rescueData.getLongitude(), rescueData.getAccidentId());

        } else {
            ToastUtils.showToastRes(this, R.string.news_cancel_success);
        }
        finish();
    }

}
