/*
 * Lets the user change either the password or the account for the session account, chosen by the
 * integer IntentData.TYPE extra. initView reads the mode, initData shows the matching inputs and
 * caps both password fields at 20 characters, and the complete button checks the input locally
 * before calling ApiPresenter. On success onModelLoaded copies the new value into SessionStore and
 * closes the screen; a failed request only shows a toast.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.AccountValidator;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

/** 修改密码或账号 **/
public class ChangePasswordActivity extends BaseActivity implements ModelCallback<String> {
    @BindView(R.id.account_EditText)
    EditText account_EditText;//修改账号

    @BindView(R.id.password_LinearLayout)
    LinearLayout password_LinearLayout;//修改密码

    @BindView(R.id.complete_TextView)
    TextView completeTextView;//完成按钮

    @BindView(R.id.password_EditText)
    EditText passwordEditText;//密码
    @BindView(R.id.again_EditText)
    EditText againEditText;//确认密码

    /**
     * 0 selects the password path; any other value takes the account path in onViewClicked, while
     * only 1 hides the password inputs.
     */
    private int changeType;
    private String noticeText;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void handleErrorModel(BaseModel model) {
        ToastUtils.showToastRes(this, R.string.change_fail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepassword;
    }

    @Override
    public void onModelLoaded(BaseModel<String> model) {
        // Stores the trimmed text in the submitted field, so SessionStore matches what the server
        // accepted.
        if(changeType == 0){
            SessionStore.setPassword(passwordEditText.getText().toString().trim());
        }else{
            SessionStore.setAccount(account_EditText.getText().toString().trim());
        }
        ToastUtils.showToastRes(this, R.string.change_success);
        finish();
    }

    @Override
    protected void initView() {
        try{
            Intent intent = getIntent();
            // A missing extra gives 0, the password mode.
            changeType = intent.getIntExtra(IntentData.TYPE,0);//0修改密码，1修改账号
            noticeText = intent.getStringExtra(IntentData.NOTICE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        setupTitleRes(R.id.toolbar, changeType==0 ?R.string.change_passwrod_name:R.string.change_account_name);
        /*隐藏账号输入框*/
        account_EditText.setVisibility(changeType==0 ?View.GONE:View.VISIBLE);
        /*隐藏密码输入框*/
        password_LinearLayout.setVisibility(changeType==1 ?View.GONE:View.VISIBLE);
        completeTextView.setVisibility(View.VISIBLE);
        // Input is limited to 20 characters, the same upper bound onViewClicked checks after
        // trimming.
        passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        againEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    @OnClick({R.id.complete_TextView})
    @Override
    protected void onViewClicked(View view) {
        if(changeType == 0){//密码修改
            String password = passwordEditText.getText().toString().trim();
            // Trimmed length must be 6 to 20: "abc12" has 5 and shows the password tip, "abc123"
            // passes.
            if(password.length()<6||password.length()> 20)
                Toast.makeText(this,R.string.register_password_tip,Toast.LENGTH_SHORT).show();
            else{
                String againPassword = againEditText.getText().toString().trim();
                // The confirmation gets the same range check with its own message before the two
                // values are compared.
                if(againPassword.length()<6 || againPassword.length()> 20)
                    Toast.makeText(this,R.string.register_empty_tip,Toast.LENGTH_SHORT).show();
                else if (!password.equals(againPassword))
                    Toast.makeText(ChangePasswordActivity.this, R.string.register_again_tip, Toast.LENGTH_SHORT).show();
                else
                    ((ApiPresenter)presenter).commitPasswordUpdate(SessionStore.getAccount(),password);
            }
        }else{//账号修改
            String account = account_EditText.getText().toString().trim();
            // AccountValidator decides what counts as valid; the request carries both the current
            // session account and the new one.
            if(!AccountValidator.isValidAccount(account))
                Toast.makeText(this, R.string.register_account_id, Toast.LENGTH_SHORT).show();
            else {
                ((ApiPresenter) presenter).updatePhoneNum(SessionStore.getAccount(), account);
            }
        }
    }
}
