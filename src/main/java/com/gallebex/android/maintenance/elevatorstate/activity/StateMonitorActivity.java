/*
 * Shows a live status panel for one elevator passed in through the intent. The online and video
 * flags come once from that ElevatorData, while floor, direction, trapped-person flag, door and
 * sample time refresh from polled state. initView builds an ElevatorStateApi from the handler and
 * the elevator code and reads the cached permission list. initData asks the presenter for service
 * data, which onModelLoaded hands to the API through reportState. Handler message 0 starts
 * two-second polling, message 1 carries JSON state for showState, and releaseResources stops both.
 */
package com.gallebex.android.maintenance.elevatorstate.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.ElevatorData;
import com.example.commonmodule.model.Gson.ElevatorServiceData;
import com.example.commonmodule.model.Gson.ElevatorStateData;
import com.example.commonmodule.model.IntentData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.elevatorstate.api.ElevatorStateApi;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：状态监控
 */
public class StateMonitorActivity extends BaseActivity implements ModelCallback<ElevatorServiceData> {
    /** 网络在线与离线*/
    @BindView(R.id.network_TextView)
    TextView network_TextView;
    /**视频监控*/
    @BindView(R.id.monitor_ImageView)
    ImageView monitor_ImageView;
    /**有无人*/
    @BindView(R.id.personnel_ImageView)
    ImageView personnel_ImageView;
    /**向上运行*/
    @BindView(R.id.upward_ImageView)
    ImageView upward_ImageView;
    /**所在楼层*/
    @BindView(R.id.floor_TextView)
    TextView floor_TextView;
    /**向下运行*/
    @BindView(R.id.down_ImageView)
    ImageView down_ImageView;
    /**门打开或关闭*/
    @BindView(R.id.door_ImageView)
    ImageView door_ImageView;
    /**同步时间*/
    @BindView(R.id.time_TextView)
    TextView time_TextView;
    /** 主布局 */
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;

    /**状态访问API*/
    private ElevatorStateApi stateFetcher;
    /** 定时器：每两秒获取一次状态 */
    private Timer timer;
    /**服务信息*/
    private ElevatorServiceData serviceData;
    /**详细信息*/
    private ElevatorData elevatorData;
    /** 视频权限 */
    private boolean videoPermitted;
    /** 定时任务 */
    private TimerTask timerTask;

    /** 楼层 1000~1025 对应的字母 */
    private static String[] floorLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};


    /**
     * The same handler is given to ElevatorStateApi in initView; dispatchMessage acts on messages
     * by their what code.
     */
    private Handler handler = new MessageHandler(this);

    /**
     * Reuses the existing timer and task or creates them. The task calls fetchState on the Timer's
     * own background thread, first after 1000 ms and then with 2000 ms between runs.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    stateFetcher.fetchState();
                }
            };
        }

        if (timer != null) {
            timer.schedule(timerTask, 1000, 2000);
        }
    }

    /**
     * Both fields are nulled after cancel so a later startTimer builds fresh ones, since a
     * cancelled Timer or TimerTask cannot be scheduled again. Any exception is only printed, so
     * teardown carries on.
     */
    private void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * For what 1, obj must be the state as a JSON String, which Gson parses into
     * ElevatorStateData. A wrong obj type or malformed JSON throws and is only printed, so the
     * screen keeps its last values. Other what codes are ignored.
     */
    @Override
    @RequiresApi(api = 16)
    protected void dispatchMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    startTimer();
                    break;
                case 1:
                    ElevatorStateData curState = new Gson().fromJson(((String) msg.obj), new TypeToken<ElevatorStateData>() {
                    }.getType());
                    showState(curState);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.state_monitor_activity;
    }

    /**
     * Locks portrait orientation and, on API 23 and up, colours the status bar. If the intent has
     * no ElevatorData, getElevatorCode throws, the catch prints it and stateFetcher stays null.
     */
    @Override
    @RequiresApi(api = 16)
    protected void initView() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0及以上
                Window window = getWindow();
                //android6.0以后可以对状态栏文字颜色和图标进行修改
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.cl_function_head));
                //设置状态栏中的字符颜色
                View decorView = window.getDecorView();
                // Clearing every flag leaves out the light-status-bar flag, so status bar icons
                // draw in their default light colour over the coloured bar.
                decorView.setSystemUiVisibility(0);
            }
            setupThemedTitleBar(R.id.toolbar, R.string.state_actual_data, R.color.white, R.color.cl_function_head);

            // This is the key StateMonitorActivity.start writes the Parcelable under.
            elevatorData = getIntent().getParcelableExtra(IntentData.ELEVATORCODE);
            stateFetcher = new ElevatorStateApi(this, handler, elevatorData.getElevatorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //查看用户权限
        BaseModel<List<String>> BaseModel = new Gson().fromJson(MaintenanceCache.loadNewsOrJurisdiction(this, SessionStore.getAccount(), false), new TypeToken<BaseModel<List<String>>>() {
        }.getType());
        // The cached permission JSON for the current account is read as a list of strings.
        // videoPermitted becomes true only if an entry equals "23", and stays false when the cache
        // gives null or no data. onViewClicked checks it.
        if (BaseModel != null && BaseModel.getData() != null) for (String str : BaseModel.getData()) {
            if ("23".equals(str)) {
                videoPermitted = true;
            }
        }
    }

    /**
     * initData reads elevatorData, which initView sets. For each status code, "0" gives the online
     * text in green or the open video drawable; any other value, null included, gives the offline
     * or stopped look. The presenter was built with this activity as its callback, so the service
     * data it loads is meant to arrive in onModelLoaded.
     */
    @Override
    @RequiresApi(api = 16)
    protected void initData() {
        try {
            if (elevatorData != null) {
                /**网络状态*/
                network_TextView.setText("0".equals(elevatorData.getEqiupmentStatus()) ? "在线" : "离线");
                /**网络状态颜色现实*/
                network_TextView.setTextColor(getResources().getColor("0".equals(elevatorData.getEqiupmentStatus()) ? R.color.inspection_green_tv : R.color.white));
                /**视频监控*/
                monitor_ImageView.setBackground(getResources().getDrawable("0".equals(elevatorData.getVideoStatus()) ? R.drawable.bg_video_open : R.drawable.bg_video_stop));
            }
            ((ApiPresenter) presenter).loadElevatorRealTimeStatus(SessionStore.getAccount(), elevatorData.getElevatorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示电梯实时状态
     */
    @RequiresApi(api = 16)
    public void showState(ElevatorStateData state) {
        try {
            // Floors -9..9 are zero-padded to two characters: -3 gives "-03", 0 gives "00" and 7
            // gives "07". Values 1000..1025 map to a letter by offset, so 1000 is "A" and 1002 is
            // "C". Any other number, such as 12, shows as received, and a null or empty floor
            // shows "--".
            if (state.getCurrentFloor() != null && state.getCurrentFloor().length() > 0) {
                // A non-numeric floor throws NumberFormatException here, and the catch below
                // swallows it. Direction, person, door and time then keep their previous look for
                // that sample.
                Integer cf = Integer.parseInt(state.getCurrentFloor());
                if (cf >= -9 && cf <= 9) {
                    FillData(floor_TextView, (cf < 0 ? "-0" : "0") + Math.abs(cf));
                } else {
                    if (cf > 999 && cf < 1026) {
                        FillData(floor_TextView, floorLetters[cf - 1000]);
                    } else {
                        FillData(floor_TextView, state.getCurrentFloor());
                    }
                }
            } else {
                FillData(floor_TextView, "--");
            }

            // Direction "0" lights the up arrow and "1" the down arrow; any other value turns both
            // off. A null direction throws in the string switch and is caught like a parse
            // failure.
            switch (state.getDirection()) {
                case "0":
                    upward_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_upper_open));
                    down_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_lower_stop));
                    break;
                case "1":
                    upward_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_upper_stop));
                    down_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_lower_open));
                    break;
                default:
                    upward_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_upper_stop));
                    down_ImageView.setBackground(getResources().getDrawable(R.drawable.bg_lower_stop));
                    break;
            }

            // The person icon shows only for "1", and the door icon is open only for "0". A null
            // sample time clears the time text.
            personnel_ImageView.setVisibility("1".equals(state.getPeopleTrapped()) ? View.VISIBLE : View.GONE);
            door_ImageView.setBackground(getResources().getDrawable("0".equals(state.getDoor()) ? R.drawable.state_door_open : R.drawable.state_door_shut));
            time_TextView.setText(state.getSampleTime() != null ? state.getSampleTime() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务信息
     */
    @Override
    public void onModelLoaded(BaseModel<ElevatorServiceData> BaseModel) {
        try {
            // The service data is kept for the video tap, and its device, state-server and gateway
            // addresses go to the API. reportState is skipped when stateFetcher was never built. A
            // null data payload throws and is only printed.
            serviceData = BaseModel.getData();
            if (null != stateFetcher) {
                stateFetcher.reportState(serviceData.getDeviceIP(), serviceData.getStateSrvIP(), serviceData.getStateSrvPort(), serviceData.getGateWaySrvIP(), serviceData.getGateWaySrvPort());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleErrorModel(BaseModel BaseModel) {

    }

    @Override
    protected void releaseResources() {
        try {
            // The timer is stopped first so no fetchState call starts after the API is told to
            // stop monitoring.
            stopTimer();
            if (null != stateFetcher) {
                stateFetcher.stopMonitoring();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected ApiPresenter buildPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onCancellation(BaseModel BaseModel) {
        // Responds to this callback by logging the user out through LogoutHelper.
        LogoutHelper.logout(this);
    }

    /**
     * Without the permission flag, a resource-string toast is shown. With it, the video screen
     * opens only when the elevator code and all four stream and Ppvs address values are non-null;
     * otherwise a toast says video can't start. serviceData is null until onModelLoaded runs, so
     * an early tap gets that toast.
     */
    @OnClick({R.id.monitor_ImageView})
    @Override
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.monitor_ImageView:// 视频监控
                    if (videoPermitted) {
                        if (elevatorData != null && elevatorData.getElevatorCode() != null && serviceData != null && serviceData.getStreamPort() != null && serviceData.getStreamSrvIP() != null && serviceData.getPpvsSrvPort() != null && serviceData.getPpvsSrvIP() != null) {
                            // The stream port and IP travel as VideoMonitorActivity's statePort
                            // and stateIp, and the Ppvs port and IP as gatewayPort and gatewayIp.
                            VideoMonitorActivity.start(this, elevatorData.getElevatorCode(), serviceData.getStreamPort(), serviceData.getStreamSrvIP(), serviceData.getPpvsSrvPort(), serviceData.getPpvsSrvIP());
                        } else {
                            ToastUtils.showToast(this, "视频暂时无法启动");
                        }
                    } else {
                        ToastUtils.showToastRes(this, R.string.jurisdiction_empty);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动
     */
    public static void start(Context context, ElevatorData elevatorData) {
        // Packs the ElevatorData as a Parcelable extra under the key initView reads back.
        Intent intent = new Intent(context, StateMonitorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(IntentData.ELEVATORCODE, elevatorData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
