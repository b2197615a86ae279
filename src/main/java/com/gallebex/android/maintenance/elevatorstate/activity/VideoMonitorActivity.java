/*
 * Plays one elevator's live video as an RTSP stream through LibVLC into a SurfaceView. start
 * passes the elevator code and two address and port pairs as string extras. onCreate binds the
 * views, builds the URL in readIntentExtras and starts the player in startPlayback. The first
 * usable video event sets videoReady, which gates pause and resume taps. playing records the
 * user's choice so onResume won't restart a video the user paused.
 */
package com.gallebex.android.maintenance.elevatorstate.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.base.BaseActivity;

import java.util.ArrayList;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * 功能：视频监控
 */
public class VideoMonitorActivity extends BaseActivity {
    /**播放库*/
    private LibVLC libVlc = null;
    /**
     * Null when startPlayback failed; every use below checks for that.
     */
    private MediaPlayer mediaPlayer;
    /** 监控播放状态 */
    private boolean playing = true;
    /**
     * 布局：状态切换，暂停播放是的按钮
     */
    @BindView(R.id.state_button)
    ImageButton state_button;
    /**
     * 布局：按钮布局，点击按钮切换状态，暂停播放
     */
    @BindView(R.id.state_RelativeLayout)
    RelativeLayout state_RelativeLayout;
    /**
     * 布局：视频容器
     */
    @BindView(R.id.srfc_RelativeLayout)
    RelativeLayout srfc_RelativeLayout;
    /**
     * 视频显示
     */
    @BindView(R.id.srfc)
    SurfaceView srfc;
    /**
     * Loading indicator, hidden once by the event listener when video output appears.
     */
    @BindView(R.id.pb_load)
    ProgressBar pb_load;
    //视频是否加载成功
    private boolean videoReady;
    //播放地址
    private String streamUrl;
    //电梯编号
    private String elevatorCode;
    /**
     * These hold the four address extras; StateMonitorActivity fills them from its stream and Ppvs
     * server fields.
     */
    private String statePort;
    private String stateIp;
    private String gatewayPort;
    private String gatewayIp;

    /**
     * 启动
     */
    public static void start(Context context, String elevatorCode, String statePort, String stateIp, String gatewayPort, String gatewayIp) {
        // Each value is stored as a String extra under its IntentData key, and readIntentExtras
        // reads the same keys.
        Intent intent = new Intent();
        intent.setClass(context, VideoMonitorActivity.class);
        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        intent.putExtra(IntentData.STATESRVPORT, statePort);
        intent.putExtra(IntentData.STATESRVIP, stateIp);
        intent.putExtra(IntentData.GATEWAYSRVPORT, gatewayPort);
        intent.putExtra(IntentData.GATEWAYSRVIP, gatewayIp);
        context.startActivity(intent);
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        try {
            elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
            statePort = intent.getStringExtra(IntentData.STATESRVPORT);
            stateIp = intent.getStringExtra(IntentData.STATESRVIP);
            gatewayPort = intent.getStringExtra(IntentData.GATEWAYSRVPORT);
            gatewayIp = intent.getStringExtra(IntentData.GATEWAYSRVIP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        streamUrl = "rtsp://" + stateIp + ":" + statePort + "/" + gatewayIp + ":" + gatewayPort + ":" + elevatorCode + ":2:0:0.video";
    }

    public void startPlayback() {
        //设置mVideoLayout的宽高
        setViewSize(srfc_RelativeLayout, screenWidth * 100 / 122, screenWidth);

        // The option list is empty, so LibVLC runs with its default settings.
        ArrayList<String> options = new ArrayList();
        try {
            libVlc = new LibVLC(options);
            mediaPlayer = new MediaPlayer(libVlc);

            final IVLCVout vlcOut = mediaPlayer.getVLCVout();
            vlcOut.setVideoView(srfc);
            // The surface is attached before play so decoded frames have a view to render into.
            vlcOut.attachViews();

            Media media = new Media(libVlc, Uri.parse(streamUrl));
            mediaPlayer.setMedia(media);
            // The player keeps its own reference after setMedia, so the local one can be released
            // at once.
            media.release();
            mediaPlayer.play();
            mediaPlayer.setEventListener(new MediaPlayer.EventListener() {
                @Override
                public void onEvent(MediaPlayer.Event event) {
                    // The loading bar is hidden only once, on the first event that is pausable and
                    // seekable with a vout count above zero. videoReady also gates the pause and
                    // play taps.
                    if (event.getPausable() && event.getSeekable()) {
                        if (event.getVoutCount() > 0) {
                            if (!videoReady) {
                                videoReady = true;
                                pb_load.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure here is only printed; the loading bar stays visible, and mediaPlayer stays
            // null if the failure came before it was built.
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = 16)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //一直处于唤醒状态
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_monitor_activity);
        try {
            ButterKnife.bind(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0及以上
                Window window = getWindow();
                //android6.0以后可以对状态栏文字颜色和图标进行修改
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                //设置状态栏中的字符颜色
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(0);
            }
            setToolbarStyle(R.id.toolbar, R.string.state_actual_details, R.color.white, R.color.black);
            // readIntentExtras must run before startPlayback, which reads streamUrl.
            readIntentExtras();
            startPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Output is stopped and the surface detached before the player is released, and the player
        // is released before the LibVLC instance it was created from.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.getVLCVout().detachViews();
            mediaPlayer.release();
        }

        if (libVlc != null) {
            libVlc.release();
            libVlc = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            // Pauses without touching playing, so onResume can tell a lifecycle pause from a user
            // pause.
            mediaPlayer.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mediaPlayer != null && playing) {
            mediaPlayer.play();
        }

        super.onResume();
    }

    @OnClick({R.id.state_RelativeLayout, R.id.state_button})
    public void onViewClicked(View view) {
        // Taps need a built player and a ready video. A tap on the layout pauses and reveals the
        // button, and a tap on the button resumes and hides it. A tap that matches the current
        // state does nothing.
        if (mediaPlayer != null) {
            if (videoReady) {
                switch (view.getId()) {
                    case R.id.state_RelativeLayout:
                        if (playing) {
                            playing = false;
                            state_button.setVisibility(View.VISIBLE);
                            mediaPlayer.pause();
                        }
                        break;
                    case R.id.state_button:
                        if (!playing) {
                            playing = true;
                            state_button.setVisibility(View.GONE);
                            mediaPlayer.play();
                        }
                        break;
                    default:
                        break;
                }
            } else {
                ToastUtils.showToast(this, "正在加载。。。。");
            }
        } else {
            ToastUtils.showToast(this, "监控开启失败请重新打开");
        }

    }

}
