/*
 * Runs a two-step flow guarded by SMS codes. In verify mode the user confirms the account phone
 * with a code, then sets a new password. Otherwise the user first confirms a code sent to the
 * account phone, then enters a new phone and its code. onViewClicked starts requests through the
 * ApiPresenter, and every success returns to onModelLoaded and every failure to handleErrorModel.
 * These callbacks cannot tell requests apart, so the flags isSendingCode, isSecondStep and
 * isRequesting record which answer is due. A Timer drives a 60-second resend countdown on
 * whichever code label the current step shows.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.InputValidator;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.BasicsData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.CancellationPopupWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.main.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class UserModificationActivity extends BaseActivity implements ModelCallback<String> {
    @BindView(R.id.password_EditText)
    EditText password_EditText;
    @BindView(R.id.user_EditText)
    EditText user_EditText;
    @BindView(R.id.password_repeat_EditText)
    EditText password_repeat_EditText;
    @BindView(R.id.data_TextView)
    TextView data_TextView;
    @BindView(R.id.complete_TextView)
    TextView complete_TextView;
    @BindView(R.id.code_TextView)
    TextView code_TextView;
    @BindView(R.id.code_EditText)
    EditText code_EditText;
    @BindView(R.id.user_TextView)
    TextView user_TextView;
    @BindView(R.id.user_code_TextView)
    TextView user_code_TextView;
    @BindView(R.id.user_code_EditText)
    EditText user_code_EditText;
    @BindView(R.id.user_LinearLayout)
    LinearLayout user_LinearLayout;
    @BindView(R.id.password_LinearLayout)
    LinearLayout password_LinearLayout;
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    @BindView(R.id.user_code_LinearLayout)
    LinearLayout user_code_LinearLayout;
    private String tag = "UserModificationActivity";
    private boolean isVerify;// true 验证手机号   false 修改手机号    默认验证手机号
    /**
     * Set once the first code check succeeds. It changes what the complete button submits and
     * which label the countdown writes to.
     */
    private boolean isSecondStep;
    private boolean isSendingCode;//是否在发送验证码 true是    false不是
    /**
     * In the phone-change second step, false means the next success answers checkMessageCode and
     * true means it answers updatePhoneNum. Each submit resets it to false.
     */
    private boolean isRequesting;
    /**
     * The value 60 doubles as the idle marker. startCountdown only begins when it equals 60, and
     * resetCountdown restores it.
     */
    private int countdown = 60;// 验证码倒计时
    private String newPhone;
    /**
     * Read once when the activity is constructed. initData masks it for display.
     */
    private String phone = SessionStore.getAccount();
    /**
     * Timer and task are created lazily and nulled on reset, because a cancelled Timer or
     * TimerTask cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask timerTask;
    private CancellationPopupWindow tipView;
    private BaseActivity.MessageHandler handler = new BaseActivity.MessageHandler(this);

    public static void start(Context context, boolean isVerify) {
        Intent intent = new Intent();
        intent.setClass(context, UserModificationActivity.class);
        // The boolean selects the mode that initView reads back.
        intent.putExtra(IntentData.TYPE, isVerify);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_modification;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to verify mode.
        isVerify = getIntent().getBooleanExtra(IntentData.TYPE, true);
        setupTitle(R.id.toolbar, isVerify ? "验证手机" : "修改手机号");
        complete_TextView.setVisibility(View.VISIBLE);
        complete_TextView.setText("下一步");
        // The popup is anchored on the root layout. Its button runs clearSessionAndLogout.
        tipView = new CancellationPopupWindow(this, main_LinearLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSessionAndLogout();
            }
        });
    }

    @Override
    protected void initData() {
        // Verify mode starts with the phone-plus-code block. Change mode starts with the block for
        // a code sent to the account phone.
        user_LinearLayout.setVisibility(isVerify ? View.VISIBLE : View.GONE);
        user_code_LinearLayout.setVisibility(isVerify ? View.GONE : View.VISIBLE);
        // Masks the middle digits, for example "12345678901" becomes "123****8901". Values of
        // seven characters or fewer leave the label unset.
        if (phone.length() > 7) {
            user_TextView.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        }
    }

    /**
     * Starts the 60-second resend countdown.
     *
     * @return false if a countdown is already running
     */
    private boolean startCountdown() {
        // Since countdown is 60 only when idle, a click during a running countdown returns false
        // and no new code request is sent.
        if (countdown == 60) {
            try {
                if (timer == null) {
                    timer = new Timer();
                }

                if (timerTask == null) {
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's background thread, and views may only
                            // be touched on the UI thread. Each tick is therefore posted through
                            // runOnUiThread, which is also the only place countdown is
                            // decremented.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        countdown--;
                                        // Verify mode and the second step show the countdown on
                                        // code_TextView, and the first step of change mode uses
                                        // user_code_TextView. The first tick fires at once and
                                        // shows 59, and the sixtieth tick, about 59 s later,
                                        // reaches 0 and resets.
                                        if (isVerify || isSecondStep) {
                                            code_TextView.setText(String.valueOf(countdown));
                                        } else {
                                            user_code_TextView.setText(String.valueOf(countdown));
                                        }
                                        if (countdown == 0) {
                                            resetCountdown();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    };
                }

                if (timer != null && timerTask != null) {
                    // Delay 0 and period 1000 ms give one tick per second starting immediately.
                    timer.schedule(timerTask, 0, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Stops the countdown and restores the resend label.
     */
    private void resetCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Restoring 60 lets the next startCountdown call run.
        countdown = 60;
        if (isVerify || isSecondStep) {
            code_TextView.setText("重新获取");
        } else {
            user_code_TextView.setText("重新获取");
        }
    }


    /**
     * Empties the stored session, user session and token, opens MainActivity with false, then logs
     * out of the NIM auth service.
     */
    private void clearSessionAndLogout() {
        SessionStore.setSession("");
        BasicsData.saveUserSESSION("");
        SessionStore.setToken("");
        MainActivity.start(this, false);
        NIMClient.getService(AuthService.class).logout();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onModelLoaded(BaseModel<String> model) {
        try {
            // Results of loadMessageCode are ignored here, and only step results go on.
            // isSendingCode tells them apart; it is set before a code request and cleared when
            // its answer arrives.
            if (isSendingCode) {
                isSendingCode = false;
            } else {
                if (isSecondStep) {
                    if (isVerify) {//修改密码
                        // Stores the new password locally, so a later "no reuse" check compares
                        // against it.
                        SessionStore.setPassword(password_EditText.getText().toString().trim());
                        ToastUtils.showResultToast(this, "密码修改成功", true);
                        finish();
                    } else {//修改手机号
                        // The first success after a submit answers checkMessageCode and triggers
                        // updatePhoneNum. The second answers updatePhoneNum and posts message 1 to
                        // the handler.
                        if (isRequesting) {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } else {
                            isRequesting = true;
                            ((ApiPresenter) presenter).updatePhoneNum(SessionStore.getAccount(), newPhone);
                        }
                    }
                } else {
                    // isSecondStep is set before resetCountdown, so the reset label goes to
                    // code_TextView. Change mode then overwrites it with the my_code string.
                    isSecondStep = true;
                    complete_TextView.setText("确定");
                    resetCountdown();
                    if (isVerify) {
                        data_TextView.setText("修改密码");
                        // Verify mode swaps the phone block for the password block. Change mode
                        // reuses the phone block for the new number.
                        user_LinearLayout.setVisibility(View.GONE);
                        password_LinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        code_TextView.setText(getResources().getText(R.string.my_code));
                        user_code_LinearLayout.setVisibility(View.GONE);
                        user_LinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void handleErrorModel(BaseModel model) {
        try {
            if (isSendingCode) {
                isSendingCode = false;
                // A failed code send also stops the countdown, so the user can request again at
                // once.
                resetCountdown();
                ToastUtils.showResultToast(this, model.getDescription() != null ? model.getDescription() : "短信获取失败", false);
            } else {
                // Other failures only show a toast and leave the step flags as they are, so the
                // same submit can be retried.
                ToastUtils.showResultToast(this, model.getDescription() != null ? model.getDescription() : "修改失败", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCancellation(BaseModel model) {
        // Hands account cancellation to LogoutHelper.
        LogoutHelper.logout(this);
    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * The base class keeps this as presenter. The ApiPresenter casts in this class rely on this
     * method returning one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Ignores the message contents and shows the popup with the new phone number.
        tipView.showMessage(newPhone);
    }

    @Override
    protected void releaseResources() {
        // Stops the countdown timer so no further ticks are posted.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    @OnClick({R.id.code_TextView, R.id.user_code_TextView, R.id.complete_TextView})
    protected void onViewClicked(View view) {
        // These locals shadow the phone field, so checks here use the typed text, not the masked
        // account value.
        String phone = "";
        String code = "";
        switch (view.getId()) {
            case R.id.code_TextView:
                phone = user_EditText.getText().toString().trim();
                // In the code here, validateAccount returning true means the number was rejected.
                // Short-circuiting also keeps startCountdown from running for a rejected number.
                if (!InputValidator.validateAccount(this, phone) && startCountdown()) {
                    isSendingCode = true;
                    ((ApiPresenter) presenter).loadMessageCode(phone, isVerify ? 4 : 5);
                }
                break;
            case R.id.user_code_TextView:
                // The first step of change mode always sends the code to the account phone.
                if (startCountdown()) {
                    isSendingCode = true;
                    ((ApiPresenter) presenter).loadMessageCode(SessionStore.getAccount(), 3);
                }
                break;
            case R.id.complete_TextView:
                // Waits for a pending code send, so the coming result is a step result.
                if (isSendingCode) {
                    ToastUtils.showToast(this, "验证码发送中，请稍候");
                    return;
                }
                if (!isSecondStep) {
                    if (isVerify) {
                        phone = user_EditText.getText().toString().trim();
                        code = code_EditText.getText().toString().trim();
                        if (InputValidator.validateAccount(this, phone)) {
                            return;
                        }
                        // Verify mode accepts only the number of the logged-in account.
                        if (!phone.equals(SessionStore.getAccount())) {
                            ToastUtils.showToast(this, "请输入当前账号的手机号");
                            return;
                        }
                        if (code.length() == 0) {
                            ToastUtils.showToastRes(this, R.string.login_hint_code);
                            return;
                        }
                    } else {
                        code = user_code_EditText.getText().toString().trim();
                        if (code.length() == 0) {
                            ToastUtils.showToastRes(this, R.string.login_hint_code);
                            return;
                        }
                    }
                    ((ApiPresenter) presenter).checkMessageCode(isVerify ? phone : SessionStore.getAccount(), code, isVerify ? "2" : "3");
                } else {
                    if (isVerify) {
                        String psd = password_EditText.getText().toString().trim();
                        String rePsd = password_repeat_EditText.getText().toString().trim();
                        String oldPwd = SessionStore.getPassword();
                        String id = SessionStore.getAccount();
                        String ids = user_EditText.getText().toString().trim();
                        // Checks run in order: empty new password, reuse of the stored password
                        // (only when the typed phone is the account), empty repeat, then match.
                        if (psd.length() == 0) {
                            ToastUtils.showToast(this, "新密码不能为空");
                        } else if (id.equals(ids) && oldPwd.equals(psd)) {
                            ToastUtils.showToast(this, "不可重复使用旧密码");
                        } else if (rePsd.length() == 0) {
                            ToastUtils.showToast(this, "重复密码不能为空");
                        } else if (psd.equals(rePsd)) {
                            ((ApiPresenter) presenter).commitPasswordUpdate(SessionStore.getAccount(), psd);
                        } else {
                            ToastUtils.showToastRes(this, R.string.register_again_tip);
                        }
                    } else {
                        // Kept in a field because dispatchMessage later shows this number.
                        newPhone = user_EditText.getText().toString().trim();
                        code = code_EditText.getText().toString().trim();
                        if (!InputValidator.validateAccount(this, newPhone)) {
                            if (SessionStore.getAccount().equals(newPhone)) {
                                ToastUtils.showToast(this, "不可重复使用旧手机号");
                            } else {
                                if (code.length() == 0) {
                                    ToastUtils.showToastRes(this, R.string.login_hint_code);
                                } else {
                                    // Resetting here makes the next success count as the code
                                    // check, which then sends updatePhoneNum.
                                    isRequesting = false;
                                    ((ApiPresenter) presenter).checkMessageCode(newPhone, code, "5");
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
