/*
 * Collects profile details for a phone number passed in through start and submits them as a
 * registration through ApiPresenter. initView reads the PHONE and POSITION extras and creates the
 * date picker. initData then labels five row layouts that share child ids (name_TextView,
 * data_EditText, data_LinearLayout, data_TextView) and wires gender and birth-date choosers that
 * write into their row's data_TextView. The register click reads those rows back, so the shown
 * texts are the submitted values; onModelLoaded finishes, handleErrorModel shows a failure toast
 * and onCancellation logs out.
 */
package com.gallebex.android.maintenance.login;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.DateCallback;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.DatePickerHelper;
import com.example.commonmodule.helper.InputValidator;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.Date;

public class PerfectDataActivity extends BaseActivity implements ModelCallback<String> {
    /**
     * Both values travel as Intent extras and are read back in initView; position is passed
     * unchanged as the third argument of register.
     */
    public static void start(Context context, String phone, String position) {
        Intent intent = new Intent();
        intent.setClass(context, PerfectDataActivity.class);
        intent.putExtra(IntentData.PHONE, phone);
        intent.putExtra(IntentData.POSITION,position);
        context.startActivity(intent);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 控件布局开始
    ///////////////////////////////////////////////////////////////////////////
    // 姓名
    @BindView(R.id.name_RelativeLayout)                 RelativeLayout name_RelativeLayout;
    // 电话号码
    @BindView(R.id.phone_RelativeLayout)                RelativeLayout phone_RelativeLayout;
    // 性别
    @BindView(R.id.gender_RelativeLayout)               RelativeLayout gender_RelativeLayout;
    // 出生年月
    @BindView(R.id.birth_RelativeLayout)                RelativeLayout birth_RelativeLayout;
    // 电子邮箱
    @BindView(R.id.mailbox_RelativeLayout)              RelativeLayout mailbox_RelativeLayout;
    ///////////////////////////////////////////////////////////////////////////
    // 控件布局结束
    ///////////////////////////////////////////////////////////////////////////
    private String phone;
    // 注册密码：LoginActivity 经 IntentData.POSITION 传入
    private String position;
    // 出生年月选择器
    private DatePickerHelper birthPicker;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_perfect_activity;
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void handleErrorModel(BaseModel model) {
        ToastUtils.showToastRes(PerfectDataActivity.this, R.string.register_login_failed);
    }

    @Override
    public void onModelLoaded(BaseModel<String> model) {
        // Any successful reply counts as registered; the model's content is not read.
        finish();
        ToastUtils.showToastRes(PerfectDataActivity.this, R.string.register_success);
    }

    @Override
    protected void initView() {
        try {
            // initData shows phone and calls birthPicker.setListener, so these must be set before
            // it runs; an absent extra leaves the field null, and the phone row then shows empty
            // text.
            phone = getIntent().getStringExtra(IntentData.PHONE);
            position=getIntent().getStringExtra(IntentData.POSITION);
            birthPicker = new DatePickerHelper(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // 姓名
        ((TextView) name_RelativeLayout.findViewById(R.id.name_TextView)).setText(getResources().getText(R.string.perfect_name));
        // 电话号码
        ((TextView) phone_RelativeLayout.findViewById(R.id.name_TextView)).setText(getResources().getText(R.string.perfect_phone));
        ((EditText) phone_RelativeLayout.findViewById(R.id.data_EditText)).setText(phone);
        // The phone row is display-only: with both focus modes off the keyboard does not open, and
        // register sends the phone field, not this EditText's text.
        phone_RelativeLayout.findViewById(R.id.data_EditText).setFocusable(false);
        phone_RelativeLayout.findViewById(R.id.data_EditText).setFocusableInTouchMode(false);
        name_RelativeLayout.findViewById(R.id.spot_View).setVisibility(View.VISIBLE);
        // 性别
        ((TextView) gender_RelativeLayout.findViewById(R.id.name_TextView)).setText(getResources().getText(R.string.perfect_gender));
        // Gender and birth rows hide the text box and show data_LinearLayout, so their values come
        // only from the choosers and are read back from data_TextView.
        gender_RelativeLayout.findViewById(R.id.data_EditText).setVisibility(View.GONE);
        gender_RelativeLayout.findViewById(R.id.data_LinearLayout).setVisibility(View.VISIBLE);
        gender_RelativeLayout.findViewById(R.id.data_LinearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PerfectDataActivity.this, GenderActivity.class);
                // The result lands in onActivityResult, which accepts it only when both the
                // request code and the result code are IntentData.MY_FANHUI.
                PerfectDataActivity.this.startActivityForResult(intent, IntentData.MY_FANHUI);
            }
        });

        // 出生年月
        ((TextView) birth_RelativeLayout.findViewById(R.id.name_TextView)).setText(getResources().getText(R.string.perfect_birth));
        birth_RelativeLayout.findViewById(R.id.data_EditText).setVisibility(View.GONE);
        birth_RelativeLayout.findViewById(R.id.data_LinearLayout).setVisibility(View.VISIBLE);
        birth_RelativeLayout.findViewById(R.id.data_LinearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    birthPicker.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The picker's formatted string s is shown as it is and later sent as the birth value
        // without parsing.
        birthPicker.setListener(new DateCallback() {
            @Override
            public void onDateChosen(Date date, String s) {
                ((TextView) birth_RelativeLayout.findViewById(R.id.data_TextView)).setText(s);
            }
        });
        // 邮箱
        ((TextView) mailbox_RelativeLayout.findViewById(R.id.name_TextView)).setText(getResources().getText(R.string.perfect_mailbox));
        ((EditText) mailbox_RelativeLayout.findViewById(R.id.data_EditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // GenderActivity must return result code MY_FANHUI with the chosen text under
            // IntentData.NAME; register later matches that text against "男" and "女". A null data
            // makes getStringExtra throw, which the catch logs, and the previous gender text
            // stays.
            if (resultCode == IntentData.MY_FANHUI && requestCode == IntentData.MY_FANHUI) {
                ((TextView) gender_RelativeLayout.findViewById(R.id.data_TextView)).setText(data.getStringExtra(IntentData.NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(PerfectDataActivity.this);
    }

    @OnClick({R.id.register_Button})
    @Override
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                // 注册
                case R.id.register_Button:
                    // 姓名
                    String name =  ((EditText) name_RelativeLayout.findViewById(R.id.data_EditText)).getText().toString().trim();
                    // An empty trimmed name ends the click with a toast; past this check, register
                    // is sent only when InputValidator.validateMailbox returns false for the
                    // trimmed mailbox.
                    if (name.length() == 0) {
                        ToastUtils.showToast(this, "姓名不能为空");
                        return;
                    }
                    final String gender = ((TextView) gender_RelativeLayout.findViewById(R.id.data_TextView)).getText().toString().trim();
                    // sex becomes "0" for 男, "1" for 女, and stays empty for any other text,
                    // including when no gender was chosen.
                    String sex = "";
                    if ("男".equals(gender)) {
                        sex = "0";
                    } else if ("女".equals(gender)) {
                        sex = "1";
                    }
                    // 邮箱
                    String mailbox  = ((EditText) mailbox_RelativeLayout.findViewById(R.id.data_EditText)).getText().toString().trim();
                    //验证邮箱
                    if (!InputValidator.validateMailbox(this, mailbox))
                        ((ApiPresenter) presenter).register(phone,  name, position,sex, ((TextView) birth_RelativeLayout.findViewById(R.id.data_TextView)).getText().toString().trim(), mailbox);
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
