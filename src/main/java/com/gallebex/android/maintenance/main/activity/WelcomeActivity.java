/*
 * Launch screen that holds back entry until the user has accepted a security-protocol popup, then
 * sends them to the main or login screen. SessionStore keeps the consent result as "success" or
 * "fail". The static firstEnter flag lets the wait for NimUIKit run only once per process. That
 * wait may start after a 1000 ms delay, and it polls until NimUIKit reports its init complete.
 * After that, onIntent picks the main screen (forwarding any notification payload) or the login
 * screen, and this screen finishes itself.
 */
package com.gallebex.android.maintenance.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.commonmodule.callback.ActionCallback;
import com.example.commonmodule.view.SecurityProtocolPopupWindow;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.NotificationHelper;
import com.gallebex.android.maintenance.common.util.login.LoginStateUtil;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.login.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends UI {

    private boolean customSplash = false;

    /**
     * Static, so it outlives this activity. Once the popup's onStart or onResume clears it, a
     * later onCreate with consent calls onIntent directly without the init wait.
     */
    private static boolean firstEnter = true; // 是否首次进入

    private LinearLayout main_LinearLayout;

    /**
     * Shown from onResume only while consent is not "success". Its callbacks store the consent
     * result.
     */
    private SecurityProtocolPopupWindow popupWindow;

    /**
     * 解析点击通知启动时携带的消息内容
     *
     * @param intent
     */
    private void parseIntent(Intent intent) {
        // A null extra or a list of several messages opens the main screen with no payload. A
        // single message is wrapped in a fresh Intent under the same key, so MainActivity receives
        // only that item.
        final ArrayList<Serializable> serializable = (ArrayList<Serializable>) intent.getSerializableExtra
                ("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (serializable == null || serializable.size() > 1) {
            // 如果不是点击消息启动app，正常打开主页面
            openMainActivity(null);
        } else {
            // 点击一条消息 打开会话or消息页
            openMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) serializable
                    .get(0)));
        }
    }

    /**
     * 若已登录，进入主界面，处理后续Intent;若未登录，进入登录界面
     */
    private void onIntent() {
        LogUtil.i("WelcomeActivity", "onIntent...");
        // An empty NotificationHelper account means no session. This opens login only when
        // LoginStateUtil also reports logged out, and finishes either way.
        String account = NotificationHelper.getAccount();
        if (TextUtils.isEmpty(account)) {
            if (!LoginStateUtil.isLoggedIn(this)) {
                LoginActivity.start(WelcomeActivity.this);
            }
            finish();
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                // Notification and call/P2P extras return early because the called helpers have
                // already started MainActivity and finished.
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    parseIntent(intent);
                    return;
                } else if (intent.hasExtra("EXTRA_JUMP_P2P")
                        || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
                    parseNimIntent(intent);
                    // parseNimIntent has already opened the main screen and finished.
                    return;
                }
            }

            // getIntent normally returns non-null here, so enterMain runs. A null intent finishes
            // only after the first-enter path has run.
            if (firstEnter || intent != null) {
                enterMain();
            } else {
                finish();
            }
        }
    }

    private void parseNimIntent(Intent intent) {
        openMainActivity(intent);
    }

    /**
     * 进入主界面
     *
     * @param intent
     */
    private void openMainActivity(Intent intent) {
        // The intent may be null. Finishing right after the start keeps this screen out of the
        // back stack.
        MainActivity.start(WelcomeActivity.this, intent);
        finish();
    }

    // 判断是否有 sdk token
    private boolean hasSdkToken() {
        String account = SessionStore.getAccount();
        String token = SessionStore.getToken();
        Log.i("WelcomeActivity", "get local sdk token =" + token);

        // True only when both the account and the token are non-empty.
        return (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token));
    }

    /**
     * 是否需要延时进入主页
     */
    private boolean delayEnter = false;

    /**
     * 进入主界面
     */
    private void enterMain() {
        openMainActivity(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs for every finish path here, including onFinish and onDismiss, so none of them plays
        // an exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        main_LinearLayout = findViewById(R.id.main_LinearLayout);

        // Enabled while this screen exists and disabled again in onDestroy.
        NotificationHelper.setEnabled(true);
        if (savedInstanceState != null) {
            // On recreation the old intent is replaced with an empty one, so notification extras
            // are not processed twice. onSaveInstanceState also clears the bundle.
            setIntent(new Intent());
        }
        popupWindow = new SecurityProtocolPopupWindow(WelcomeActivity.this, new ActionCallback() {
            @Override
            public void onStart() {
                // Stored before navigating, so the popup's onDismiss check sees "success" and does
                // not finish the screen.
                SessionStore.setSecurity("success");
                if (WelcomeActivity.firstEnter) {
                    WelcomeActivity.firstEnter = false;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!NimUIKit.isInitComplete()) {
                                LogUtil.i("WelcomeActivity", "wait for uikit cache!");
                                // Reposts itself every 100 ms. Example: after the 1000 ms delay,
                                // if init finishes at 1250 ms, the check at 1300 ms proceeds.
                                new Handler().postDelayed(this, 100);
                            } else {
                                delayEnter = false;
                                if (hasSdkToken()) {
                                    onIntent();
                                } else {
                                    LoginActivity.start(WelcomeActivity.this);
                                    finish();
                                }
                            }
                        }
                    };
                    // 等待SDK初始化完成
                    if (WelcomeActivity.this.delayEnter) {
                        // delayEnter is set only by onCreate when consent already existed. On the
                        // popup path it stays false, so the runnable runs at once.
                        new Handler().postDelayed(runnable, 1000);
                    } else {
                        runnable.run();
                    }
                }
            }

            @Override
            public void onResult(String string, String action) {
                // Forwards the popup's two strings to SecurityWebActivity unchanged.
                SecurityWebActivity.start(WelcomeActivity.this, string, action);
            }

            @Override
            public void onFinish() {
                // A declined protocol is recorded as "fail" and the screen closes.
                SessionStore.setSecurity("fail");
                WelcomeActivity.this.finish();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Dismissing the popup without accepting closes the app entry screen.
                if (SessionStore.getSecurity() == null
                        || !"success".equals(SessionStore.getSecurity())) {
                    finish();
                }

            }
        });
// 第一次启动时，延时进入主界面，之后states恢复时立即进入主界面
        if (SessionStore.getSecurity() != null && "success".equals(SessionStore.getSecurity())) {
            // With consent already stored, a process that has passed the gate goes straight to
            // routing. On first entry the delay flag is set instead, and onResume starts the
            // delayed wait.
            if (!firstEnter) {
                // 处理应用未启动情况下的通知消息
                onIntent();
            } else {
                setDelayNeeded();
            }
        } else {
            // With no consent yet, the splash background shows behind the popup.
            getWindow().setBackgroundDrawableResource(R.drawable.splash_bg);
        }

    }

    private void setDelayNeeded() {
        delayEnter = true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationHelper.setEnabled(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // While a delayed entry is pending, setIntent above is enough: the pending runnable's
        // onIntent reads this new intent later.
        if (!delayEnter) {
            if (SessionStore.getSecurity() != null && "success".equals(SessionStore.getSecurity())) {
                // 处理应用已经启动情况下的通知消息
                onIntent();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SessionStore.getSecurity() != null && "success".equals(SessionStore.getSecurity())) {
            // firstEnter is cleared before the wait starts, so later resumes do not start a second
            // polling loop.
            if (firstEnter) {
                firstEnter = false;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!NimUIKit.isInitComplete()) {
                            LogUtil.i("WelcomeActivity", "wait for uikit cache!");
                            new Handler().postDelayed(this, 100);
                        } else {
                            delayEnter = false;
                            if (hasSdkToken()) {
                                onIntent();
                            } else {
                                LoginActivity.start(WelcomeActivity.this);
                                finish();
                            }
                        }
                    }
                };
                // 等待SDK初始化完成
                if (delayEnter) {
                    new Handler().postDelayed(runnable, 1000);
                } else {
                    runnable.run();
                }
            }
        } else {
            // Posted rather than shown inline, so showAtLocation runs after onResume returns, once
            // the anchor view is attached to a window.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(main_LinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }, 100);

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle means nothing is restored on recreation. This works together with
        // the empty intent set in onCreate.
        outState.clear();
    }
}
