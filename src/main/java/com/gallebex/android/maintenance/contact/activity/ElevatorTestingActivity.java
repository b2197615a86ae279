/*
 * Screen that shows counters for one elevator and runs a timed check on demand. The elevator code
 * arrives as an intent extra. initData asks ApiPresenter for the elevator status, and
 * onModelLoaded receives the reply through ModelCallback and fills four text views. Tapping the
 * inspect view calls startInspect, which starts a rotating spinner, a one-second java.util.Timer
 * countdown and a new status request. countdown is shared between the timer thread and the UI
 * thread: 6 means no countdown is running, and stopCountdown both cancels the timer and restores
 * that value.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.model.Gson.ElevatorTestingData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 电梯检测
 */

public class ElevatorTestingActivity extends BaseActivity implements ModelCallback<ElevatorTestingData> {
    private String tag = "ElevatorTestingActivity";
    @BindView(R.id.progressbar)
    ImageView progressbar;
    @BindView(R.id.distance_TextView)
    TextView distance_TextView;
    @BindView(R.id.ride_TextView)
    TextView ride_TextView;
    @BindView(R.id.use_TextView)
    TextView use_TextView;
    @BindView(R.id.door_TextView)
    TextView door_TextView;
    //计时器
    private Timer timer;
    /**
     * Created lazily by startCountdown and nulled by stopCountdown together with timer, so each
     * countdown gets a new Timer and task.
     */
    private TimerTask timerTask;
    /**
     * 6 means idle. The timer task lowers it once per second, and stopCountdown sets it back to 6.
     * Volatile, as the timer thread writes it and the UI thread reads it.
     */
    private volatile int countdown=6;//倒计时
    private String elevatorCode;//编号

    /**
     * Launches the screen; initView reads back the code stored under IntentData.ELEVATORCODE.
     */
    public static void start(Context context, String elevatorCode) {
        Intent intent = new Intent();
        intent.setClass(context, ElevatorTestingActivity.class);
        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        context.startActivity(intent);
    }
    /**
     * 开启 倒计时
     */
    private boolean startCountdown(){
        // Returns true and does nothing else when a countdown is already running (countdown is not
        // 6). Otherwise it schedules the task to run first after 1000 ms and then every 1000 ms,
        // and returns false. Any exception is printed and false is still returned, so startInspect
        // goes on to start the spinner.
        try {
            if (countdown!=6){return true;}
            Log.d(tag, "倒计时");
            if (timer==null){timer = new Timer();}
            if (timerTask==null){
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Ticks run on the timer thread. Starting from 6, the sixth tick, about
                        // six seconds after scheduling, brings the value to 0.
                        countdown--;
                        Log.d(tag, "time = "+ countdown);
                        if (countdown == 0){
                            // Cancelling the timer from inside its own task makes this the last
                            // tick. It also resets countdown to 6, so startCountdown accepts the
                            // next start.
                            stopCountdown();//停止倒计时
                            // The spinner is a view, so it is stopped on the UI thread.
                            final ImageView spinner = progressbar;
                            spinner.post(new Runnable() {
                                @Override
                                public void run() {
                                    spinner.clearAnimation();
                                }
                            });
                        }
                    }
                };
            }
            if (timer!=null){timer.schedule(timerTask, 1000, 1000);}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 停止倒计时
     * <p>
     * 并回复初始状态值
     */
    private void stopCountdown() {
        // Each step checks for null, so calling this when no countdown is running only resets the
        // value.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // 6 is the idle value that startCountdown tests for.
        countdown = 6;
    }

    @Override
    protected BasePresenter createPresenter() {
        // initData and startInspect cast presenter to ApiPresenter, so this must keep returning
        // that type.
        return createApiPresenter();
    }

    @Override
    protected void dispatchMessage(Message message) {
    }

    @Override
    protected void handleErrorModel(BaseModel model) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elevator_testiong;
    }

    @Override
    public void onModelLoaded(BaseModel<ElevatorTestingData> model) {
        try {
            // A null field in the reply shows "--". If the model or its data is null, the
            // exception is printed and the views keep their previous text.
            distance_TextView.setText(model.getData().getOperatingDistance() != null? model.getData().getOperatingDistance():"--");//运行距离
            ride_TextView.setText(model.getData().getOperationFrequency() != null? model.getData().getOperationFrequency():"--");//运行次数
            use_TextView.setText(model.getData().getUseFrequency() != null? model.getData().getUseFrequency():"--");//使用次数
            door_TextView.setText(model.getData().getDoorFrequency() != null? model.getData().getDoorFrequency():"--");//开门次数
            // The countdown and spinner are stopped here only when countdown is below 1; otherwise
            // the timer task stops them when its count reaches 0.
            if (countdown<1){//停止倒计时
                stopCountdown();
                progressbar.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        // The screen is portrait only. On API 23 and up the status bar is painted in the screen
        // colour and the system UI visibility flags are cleared to 0.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ele_ts_cl));
            window.getDecorView().setSystemUiVisibility(0);
        }
        setupThemedTitleBar(R.id.toolbar, R.string.elevator_testing_name, R.color.white,R.color.ele_ts_cl);
        // This code is sent with every status request from initData and startInspect; it is null
        // if the launch intent lacks the extra.
        elevatorCode = getIntent().getStringExtra(IntentData.ELEVATORCODE);
    }

    @Override
    protected void initData() {
        ((ApiPresenter) presenter).loadElevatorStatus(SessionStore.getAccount(),elevatorCode);
    }

    @Override
    protected void releaseResources() {
        // Cancels the timer so no ticks run after the screen releases its resources.
        stopCountdown();//停止倒计时
    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }
    /**
     * 开始检测
     */
    public void startInspect(){
        // The body runs only when no countdown is active, so taps during a check neither restart
        // the timer nor send extra requests.
        if (!startCountdown()){
            countdown = 6;//倒计时6秒
            // The linear interpolator makes the spinner turn at a constant speed.
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            ((ApiPresenter) presenter).loadElevatorStatus(SessionStore.getAccount(),elevatorCode);
            progressbar.startAnimation(operatingAnim);
        }
    }

    @Override
    public void onCancellation(BaseModel model) {
        // A cancellation result from a request ends the session through LogoutHelper.logout.
        LogoutHelper.logout(this);
    }
    @Override
    @OnClick
    protected void onViewClicked(View view) {
        // Only the inspect view is handled; the binding class routes its clicks here.
        switch (view.getId()) {
            case R.id.inspect_TextView://开始检测
                startInspect();
                break;
        }
    }
}
