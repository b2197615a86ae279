/*
 * Runs a two-screen password reset driven by the step field: the first screen takes a phone number
 * and SMS code, the second takes a new password twice. Each click sets step before calling
 * validateInput and the ApiPresenter, and onModelLoaded and handleErrorModel read step to tell
 * which reply arrived. A Timer-based 60-second countdown on the send button blocks repeat code
 * requests, with countdown equal to 60 marking it idle. Screen changes only toggle view
 * visibility, so the phone and code fields keep their text when moving between screens.
 */
package com.gallebex.android.maintenance.login;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.InputValidator;
import com.example.commonmodule.helper.ToastUtils;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.Timer;
import java.util.TimerTask;

public class PasswordModifyActivity extends BaseActivity implements ModelCallback<String> {
    // 标签
    private String TAG = PasswordModifyActivity.class.getSimpleName();

    /**
     * Launches this screen with no extras; all input comes from the user.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PasswordModifyActivity.class);
        context.startActivity(intent);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化控件开始
    ///////////////////////////////////////////////////////////////////////////
    // 标题
    @BindView(R.id.name_TextView)                           TextView name_TextView;
    // 电话号码
    @BindView(R.id.phone_EditText)                          ClearableEditTextWithIcon phoneEditText;
    // 发送横向布局
    @BindView(R.id.code_RelativeLayout)                     RelativeLayout codeRelativeLayout;
    // 验证码
    @BindView(R.id.code_EditText)                           ClearableEditTextWithIcon codeEditText;
    // 下一步
    @BindView(R.id.step_Button)                             Button stepButton;
    // 发送
    @BindView(R.id.code_Button)                             Button code_Button;
    // 第一次
    @BindView(R.id.password_EditText)                       ClearableEditTextWithIcon passwordEditText;
    // 第二次
    @BindView(R.id.again_EditText)                          ClearableEditTextWithIcon againEditText;
    // 上一步
    @BindView(R.id.back_TextView)                           TextView backTextView;
    // 上传
    @BindView(R.id.upload_Button)                           Button uploadButton;
    // 返回
    @BindView(R.id.return_TextView)                         TextView returnTextView;
    ///////////////////////////////////////////////////////////////////////////
    // 初始化控件结束
    ///////////////////////////////////////////////////////////////////////////
    private Timer timer;                //计时器
    /**
     * Timer and task are created lazily and both set to null after cancelling, because a cancelled
     * Timer or TimerTask cannot be scheduled again.
     */
    private TimerTask timerTask;
    /**
     * Seconds left on the send button; 60 means no countdown is running, and startCountdown and
     * stopCountdown both rely on that value.
     */
    private int countdown = 60;
    // 步骤
    private int step;

    ///////////////////////////////////////////////////////////////////////////
    // 开始计时
    ///////////////////////////////////////////////////////////////////////////
    private boolean startCountdown() {
        // Returns false without scheduling when countdown is not 60, meaning a countdown is
        // already running; otherwise it schedules a tick every 1000 ms after a 1000 ms delay and
        // returns true. The caller sends the code request only on true, so tapping send while the
        // button shows 45 does nothing.
        boolean is = false;
        if (countdown != 60) return is;
        try {
            if (timer == null) timer = new Timer();
            if (timerTask == null) timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Ticks arrive on the Timer's own thread, so the decrement and the button text
                    // change are posted to the UI thread, and countdown is only changed there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                countdown--;
                                code_Button.setText(Integer.toString(countdown));
                                // After 60 ticks the value is 0 and stopCountdown resets it to 60
                                // and restores the label, so startCountdown accepts the next tap.
                                if (countdown == 0) stopCountdown();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            };
            if (timer != null && timerTask != null) timer.schedule(timerTask, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        is = true;
        return is;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 结束计时
    ///////////////////////////////////////////////////////////////////////////
    private void stopCountdown() {
        // Cancels and clears both timer objects, then resets countdown to the idle value 60 and
        // restores the R.string.my_code label; when no timer exists it only does the reset.
        try {
            //按钮恢复
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            countdown = 60;
            code_Button.setText(getResources().getText(R.string.my_code));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.password_modify_activity;
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void handleErrorModel(BaseModel model) {
        // Step 0 is the code request, so on its failure the countdown is stopped and the user can
        // ask for a code again without waiting out 60 seconds; other steps only show the server
        // description.
        if (step == 0) {
            // 停止计时
            stopCountdown();
            ToastUtils.showToast(PasswordModifyActivity.this, model.getDescription());
        } else {
            ToastUtils.showToast(PasswordModifyActivity.this, model.getDescription());
        }
    }

    @Override
    public void onModelLoaded(BaseModel<String> model) {
        try {
            // Step 0 has no case, so a successful code send leaves the countdown running; step 1
            // means the code was accepted and swaps to the password screen, step 2 means the
            // password was updated.
            switch (step) {
                case 1:
                    // 停止计时
                    stopCountdown();
                    // 标题
                    name_TextView.setText("找回密码");
                    // 发送横向布局
                    codeRelativeLayout.setVisibility(View.GONE);
                    // 电话号码
                    phoneEditText.setVisibility(View.GONE);
                    // 下一步
                    stepButton.setVisibility(View.GONE);
                    // 上一步
                    backTextView.setVisibility(View.VISIBLE);
                    // 上传
                    uploadButton.setVisibility(View.VISIBLE);
                    // 第一次
                    passwordEditText.setVisibility(View.VISIBLE);
                    // 第二次
                    againEditText.setVisibility(View.VISIBLE);
                    // 返回
                    returnTextView.setVisibility(View.GONE);
                    break;
                case 2:
                    ToastUtils.showToastRes(PasswordModifyActivity.this, R.string.modify_success);
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Limits the phone to 11 characters and the code to 6; longer typed or pasted text is cut
        // to that length by the filters.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    /**
     * Cancels any running countdown so its Timer thread stops posting ticks to this activity.
     */
    @Override
    protected void releaseResources() {
        // 停止计时
        stopCountdown();
    }

    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 输入检查
    ///////////////////////////////////////////////////////////////////////////
    public boolean validateInput() {
        // 电话号码
        if (InputValidator.validateAccount(this, phoneEditText.getText().toString().trim())) return false;

        // Every step checks the phone first: a true result from InputValidator.validateAccount
        // makes this method return false. Step 1 also needs a non-empty trimmed code, while step 0
        // checks only the phone.
        if (step == 1 && codeEditText.getText().toString().trim().length() == 0) {
            Toast.makeText(this, R.string.login_hint_code, Toast.LENGTH_SHORT).show();
            return false;
        } else if (step == 2) {
            // 密码
            String password = passwordEditText.getText().toString().trim();
            // Both entries must be 6 to 20 characters after trimming and must be equal; for
            // example "abc12" (5 characters) fails here, and "abc123" against "abc124" fails the
            // equality check.
            if (password.length() < 6 || password.length() > 20) {
                Toast.makeText(this, R.string.register_password_tip, Toast.LENGTH_SHORT).show();
                return false;
            }

            String pwdAgain = againEditText.getText().toString().trim();
            if (pwdAgain.length() < 6 || pwdAgain.length() > 20) {
                Toast.makeText(this, R.string.register_empty_tip, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (!pwdAgain.equals(password)) {
                Toast.makeText(this, R.string.register_again_tip, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    @Override
    public void onCancellation(BaseModel model) {
        // Cancellation from the presenter logs the user out through LogoutHelper.logout.
        LogoutHelper.logout(PasswordModifyActivity.this);
    }

    @OnClick({R.id.code_Button, R.id.step_Button, R.id.back_TextView, R.id.upload_Button, R.id.return_TextView})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 发送
            case R.id.code_Button:
                // step is set before validateInput because that method picks its checks from it,
                // and it stays set for whichever callback handles the reply.
                step = 0;
                // Short-circuit order matters: the countdown starts only once the phone is valid,
                // and the request is sent only if startCountdown returned true.
                if (validateInput() && startCountdown()) ((ApiPresenter) presenter).loadMessageCode(phoneEditText.getText().toString().trim(), 2);
                break;
            // 下一步
            case R.id.step_Button:
                step = 1;
                // Sends the phone and code for checking; success lands in onModelLoaded case 1,
                // which stops the countdown and shows the password screen.
                if (validateInput()) ((ApiPresenter) presenter).checkMessageCode(phoneEditText.getText().toString().trim(), codeEditText.getText().toString().trim(), "0");
                break;
            // 上一步
            case R.id.back_TextView:
                // 发送横向布局
                codeRelativeLayout.setVisibility(View.VISIBLE);
                // 电话号码
                phoneEditText.setVisibility(View.VISIBLE);
                // 返回
                returnTextView.setVisibility(View.VISIBLE);
                // 下一步
                stepButton.setVisibility(View.VISIBLE);
                // 上一步
                backTextView.setVisibility(View.GONE);
                // 上传
                uploadButton.setVisibility(View.GONE);
                // 第一次
                passwordEditText.setVisibility(View.GONE);
                // 第二次
                againEditText.setVisibility(View.GONE);
                break;
            // 上传
            case R.id.upload_Button:
                step = 2;
                // The phone is read from the hidden first-screen field, so it is whatever that
                // field holds now; success lands in onModelLoaded case 2, which toasts and
                // finishes.
                if (validateInput()) ((ApiPresenter) presenter).updatePassword(phoneEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
                break;
            // 返回
            case R.id.return_TextView:
                finish();
                break;
            default:
        }
    }
}
