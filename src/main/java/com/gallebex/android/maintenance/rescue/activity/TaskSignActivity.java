/*
 * Runs the check-in screen for a maintenance, rescue or repair task on one elevator: it shows the
 * task's location and code, a clock updated every second, and whether the last known location lies
 * within the check-in range. It first asks the presenter for the range; onModelLoaded and
 * handleErrorModel answer both that request and the later check-in, told apart by the initialized
 * flag. Type "2" checks in directly, other types first pick personnel. Success, a map-page result,
 * or a matching SignStateData event for type "2" opens the matching upload screen and finishes
 * this one.
 */
package com.gallebex.android.maintenance.rescue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.PersonnelData;
import com.example.commonmodule.model.Gson.SignRangeData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.model.SignStateData;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.data.loader.OverhaulRequest;
import com.gallebex.android.maintenance.maintenance.activity.MaintenanceUploadActivity;
import com.gallebex.android.maintenance.maintenance.activity.PersonnelActivity;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceSettings;
import com.gallebex.android.maintenance.map.RangeSignActivity;
import com.gallebex.android.maintenance.mapnavigation.GeoDistance;
import com.gallebex.android.maintenance.receiver.ReceiverManager;
import com.gallebex.android.maintenance.repair.activity.RepairUploadActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskSignActivity extends BaseActivity<ApiPresenter> implements ModelCallback<SignRangeData> {
    /**
     * Timer and task that drive the once-per-second clock; releaseResources cancels both and sets
     * them to null.
     */
    private Timer timer;
    private TimerTask timerTask;
    @BindView(R.id.location_TextView) TextView location_TextView;
    @BindView(R.id.elevatorCode_TextView) TextView elevatorCode_TextView;
    @BindView(R.id.range_name) TextView range_name;
    @BindView(R.id.time_TextView) TextView time_TextView;
    @BindView(R.id.range_TextView) TextView range_TextView;
    @BindView(R.id.range_ImageView) ImageView range_ImageView;
    /**
     * Task values copied from the launching Intent by initView; each is null if its extra was
     * absent. type selects the flow: "1", "2" or "3".
     */
    private String type,elevatorCode,location,latitude,longitude,id;
    /**
     * Check-in radius passed to GeoDistance; it stays 0 until the range request answers, then
     * holds the parsed range, or MaintenanceSettings.maxLength if that request failed.
     */
    private int range = 0;
    /**
     * False until the range request has answered, by success or by error; after that every
     * onModelLoaded or handleErrorModel call is treated as a check-in result, and while it is
     * false signIn only shows a wait message.
     */
    private boolean initialized;
    private BaseActivity.MessageHandler handler = new BaseActivity.MessageHandler(this);
    private OverhaulRequest overhaulRequest;
    /**
     * Phone numbers of the personnel chosen on PersonnelActivity, sent with each check-in; stays
     * empty until a personnel result arrives.
     */
    private List<String> phones=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected ApiPresenter createPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Reads the task values from the Intent, builds the OverhaulRequest when caching is on, then
     * starts the range request, whose answer arrives in onModelLoaded or handleErrorModel.
     */
    @Override
    public void initView() {
        setupTitleRes(R.id.toolbar, R.string.rescue_sign);
        // Paired with the unregister in releaseResources; without this registration onDataSynEvent
        // never receives SignStateData events.
        EventBus.getDefault().register(this);
        try {
            Intent intent = getIntent();
            type = intent.getStringExtra(IntentData.TYPE);
            elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
            location = intent.getStringExtra(IntentData.LOCATION);
            latitude = intent.getStringExtra(IntentData.LATITUDE);
            longitude = intent.getStringExtra(IntentData.LONGITUDE);
            id = intent.getStringExtra(IntentData.ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (MaintenanceSettings.enableCache && elevatorCode != null) {
            // Maps the task type to the string OverhaulRequest receives: "1" gives "0", "3" gives
            // "1", and any other value, such as "2", gives an empty string.
            overhaulRequest = new OverhaulRequest(this, elevatorCode, id, false, "1".equals(type) ? "0" : "3".equals(type) ? "1" : "");
        }
        //请求考勤范围
        presenter.loadCheckinRange();
    }

    @Override
    public void initData() {
        location_TextView.setText(location != null ? location : "");
        elevatorCode_TextView.setText(elevatorCode != null ? elevatorCode : "");
        range_name.setText(location != null ? location : "");
        //每秒刷新显示的时间
        timer = new Timer();
        // The task runs on the timer's own thread, so it only sends message 1 and leaves the
        // TextView update to dispatchMessage through the handler.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // A zero delay shows the time at once; the task then repeats every 1000 ms until
        // releaseResources cancels it.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void dispatchMessage(Message msg) {
        try {
            // Message 1 is the only one handled; any other what value is ignored.
            switch (msg.what) {
                case 1:
                    time_TextView.setText(TimeUtil.getSecondTime());
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void releaseResources() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Removes the event subscription made in initView.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Starts this activity; the extras must use the same keys initView reads, because all six task
     * values come only from them.
     */
    public static void start(Context context, String type, String elevatorCode, String location, String latitude, String longitude, String id) {
        Intent intent = new Intent(context, TaskSignActivity.class);
        intent.putExtra(IntentData.TYPE, type);
        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        intent.putExtra(IntentData.LOCATION, location);
        intent.putExtra(IntentData.LATITUDE, latitude);
        intent.putExtra(IntentData.LONGITUDE, longitude);
        intent.putExtra(IntentData.ID, id);
        context.startActivity(intent);
    }

    /**
     * Receives clicks on the sign-in layout and on the range text. A tap on the range text first
     * refreshes the in-range indicator against the current radius, then opens RangeSignActivity
     * for result MY_MAP with every task value and the radius, and onActivityResult continues from
     * there.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.sign_RelativeLayout, R.id.range_TextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_RelativeLayout://签到时将定位传过去
                signIn();
                break;
            case R.id.range_TextView://切换到地图页面
                if (HzsaferApplication.locationClient.getLastKnownLocation() != null && GeoDistance.isWithinDistance(this, HzsaferApplication.locationClient.getLastKnownLocation().getLatitude(), HzsaferApplication.locationClient.getLastKnownLocation().getLongitude(), latitude, longitude, range, false)) {
                    range_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_sign_navigation));
                    range_name.setText(getRangeText(true));
                    range_TextView.setVisibility(View.GONE);
                } else {
                    range_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_sign_navigation_not));
                    range_name.setText(getRangeText(false));
                    range_TextView.setVisibility(View.VISIBLE);
                }
                Intent intent = new Intent(this, RangeSignActivity.class);
                intent.putExtra(IntentData.TYPE, type);
                intent.putExtra(IntentData.ID, id);
                intent.putExtra(IntentData.RANGE, range);
                intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
                intent.putExtra(IntentData.LOCATION, location);
                intent.putExtra(IntentData.LATITUDE, latitude);
                intent.putExtra(IntentData.LONGITUDE, longitude);
                startActivityForResult(intent, IntentData.MY_MAP);
                break;
        }
    }

    /**
     * Returns the in-range label when inRange is true, otherwise the out-of-range label.
     */
    public String getRangeText(boolean inRange) {
        String result = "";
        try {
            if (inRange) {
                result = "已进入考勤范围";
            } else {
                result = "未进入考勤范围";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //请求考勤范围和签到
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onModelLoaded(BaseModel<SignRangeData> response) {
        // One callback serves two requests: while initialized is false, the response carries the
        // range from loadCheckinRange; once it is true, the response is a successful checkIn.
        try {
            if (initialized) {
                // After a successful check-in, this refreshes cached overhaul data when caching is
                // on, then opens the upload screen for the task type; a type other than "1", "2"
                // or "3" opens no screen but still shows success and finishes.
                if (MaintenanceSettings.enableCache && overhaulRequest != null) {
                    overhaulRequest.requestOverhaul();
                }
                switch (type) {
                    case "1":
                        MaintenanceUploadActivity.start(this, elevatorCode, id, latitude, longitude, 1, 0);
                        break;
                    case "2":
                        ReceiverManager.getInstance(this).setStatus(false);
                        RescueUploadActivity.start(this, elevatorCode, id, latitude, longitude, 1);
                        break;
                    case "3":
                        RepairUploadActivity.launch(this, elevatorCode, id, latitude, longitude, 1, 0);
                        break;
                }
              ToastUtils.showResultToastRes(this, R.string.sign_success, true);
                finish();
            } else {
                initialized = true;
                // The range arrives as a string; for example "200" gives a radius of 200 for every
                // later distance check.
                range = Integer.parseInt(response.getData().getRange());
                // Sets the indicator as soon as the range is known, so the user sees at once
                // whether they are inside it.
                if (GeoDistance.isWithinDistance(this, HzsaferApplication.locationClient.getLastKnownLocation().getLatitude(),
                        HzsaferApplication.locationClient.getLastKnownLocation().getLongitude(), latitude, longitude, range, false)) {
                    range_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_sign_navigation));
                    range_name.setText(getRangeText(true));
                    range_TextView.setVisibility(View.GONE);
                } else {
                    range_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_sign_navigation_not));
                    range_name.setText(getRangeText(false));
                    range_TextView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancellation(BaseModel response) {
        LogoutHelper.logout(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void handleErrorModel(BaseModel response) {
        // Mirrors onModelLoaded. A failed check-in shows the server's description when it is
        // non-empty, and otherwise a generic failure text. A failed range request instead falls
        // back to MaintenanceSettings.maxLength as the radius and marks initialized, so sign-in
        // remains possible.
        if (initialized) {
            if (response != null && response.getDescription() != null && response.getDescription().length() > 0) {
                ToastUtils.showToast(this, response.getDescription());
            } else {
                ToastUtils.showResultToastRes(this, R.string.sign_fall, false);
            }
        } else {
            initialized = true;
            range = MaintenanceSettings.maxLength;
        }
    }

    @Override
    protected void onRestart() {
        // Re-syncs the push account each time the activity restarts after being stopped, before
        // the base class handles the restart.
        HzsaferApplication.syncPushAccount();
        super.onRestart();
    }

    /**
     * Inside the range, type "2" checks in at once with the device's coordinates and the current
     * phones. Other types open PersonnelActivity for result MY_FANHUI, and onActivityResult sends
     * the check-in. Outside the range nothing is sent and the map link is shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void signIn() {
        if (initialized) {
            if (HzsaferApplication.locationClient.getLastKnownLocation() != null && GeoDistance.isWithinDistance(this, HzsaferApplication.locationClient.getLastKnownLocation().getLatitude(),
                    HzsaferApplication.locationClient.getLastKnownLocation().getLongitude(), latitude, longitude, range, true)) {
                if ("2".equals(type)) {
                    presenter.checkIn(SessionStore.getAccount(), elevatorCode,
                            HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() + "",
                            HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() + "", type, id, phones);
                } else {
                    //跳转人员页面
                    Intent intent=new Intent(this,PersonnelActivity.class);
                    intent.putExtra(IntentData.TYPE,type);
                    intent.putExtra(IntentData.ID, id);
                    startActivityForResult(intent,IntentData.MY_FANHUI);
                }
                range_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_sign_navigation));
                range_name.setText(getRangeText(true));
                range_TextView.setVisibility(View.GONE);
            } else {
                range_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_sign_navigation_not));
                range_name.setText(getRangeText(false));
                range_TextView.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showToastRes(this, R.string.sign_wait);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Each branch needs the result code to equal its own request code; any other pair is
            // passed to the base class only.
            if (resultCode == IntentData.MY_FANHUI && requestCode==IntentData.MY_FANHUI) {
                List<PersonnelData> people = data.getParcelableArrayListExtra(IntentData.DATA);
                //防止重复叠加操作
                phones.clear();
                if(people!=null){
                    for(int i=0;i<people.size();i++){
                        phones.add(people.get(i).getPhone());
                    }
                }
                // The result of this check-in comes back through onModelLoaded or
                // handleErrorModel, with initialized already true.
                presenter.checkIn(SessionStore.getAccount(), elevatorCode,
                        HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() + "",
                        HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() + "", type, id, phones);
            }else  if (resultCode == IntentData.MY_MAP && requestCode==IntentData.MY_MAP) {
                // A MY_MAP result is treated as a sign-in completed on the map page, so this runs
                // the same hand-off as a successful check-in without sending one from here.
                if (MaintenanceSettings.enableCache && overhaulRequest != null) {
                    overhaulRequest.requestOverhaul();
                }
                switch (type) {
                    case "1":
                        MaintenanceUploadActivity.start(this, elevatorCode, id, latitude, longitude, 1, 0);
                        break;
                    case "2":
                        ReceiverManager.getInstance(this).setStatus(false);
                        RescueUploadActivity.start(this, elevatorCode, id, latitude, longitude, 1);
                        break;
                    case "3":
                        RepairUploadActivity.launch(this, elevatorCode, id, latitude, longitude, 1, 0);
                        break;
                }
              ToastUtils.showResultToastRes(this, R.string.sign_success, true);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the base class sees every result even when the handling
        // above throws.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //收到签到状态事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SignStateData event) {
        try {
            // Only a rescue task (type "2") reacts, and only to an event for the same elevator
            // code and task id while caching is on and an OverhaulRequest exists; it then
            // refreshes overhaul data and moves to the rescue upload screen, as a successful
            // check-in would.
            if ("2".equals(type) && event != null && event.getElevatorCode() != null && event.getElevatorCode().equals(elevatorCode) && event.getId().equals(id)
                    && MaintenanceSettings.enableCache && overhaulRequest != null) {
                overhaulRequest.requestOverhaul();
                ReceiverManager.getInstance(this).setStatus(false);
                RescueUploadActivity.start(this, elevatorCode, id, latitude, longitude, 1);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
