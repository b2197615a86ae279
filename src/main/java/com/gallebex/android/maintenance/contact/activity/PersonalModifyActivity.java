/*
 * Single screen that edits one profile attribute, chosen by the int extra under key "9": 0 is
 * name, 1 is phone, 2 is gender, 3 is email, and 4 shows the company details read-only. initView
 * reads the intent, the user data parcel and that type, and initData then shows the matching
 * widgets and wires the toolbar's complete button to submit. submit validates the input, picks a
 * dataType code and sends it through the ApiPresenter. A successful reply arrives in
 * onModelLoaded, which returns the new value and the type with result code 8 and closes the
 * screen. Gender is edited in place on userData by onViewClicked, and submit reads it from there.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.RegexUtils;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MyData;
import com.example.commonmodule.model.IntentData;
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

public class PersonalModifyActivity extends BaseActivity implements ModelCallback<String> {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.data_EditText)
    EditText dataEditText;
    @BindView(R.id.gender_LinearLayout)
    LinearLayout genderLinearLayout;
    @BindView(R.id.male_ImageView)
    ImageView maleImageView;
    @BindView(R.id.female_ImageView)
    ImageView femaleImageView;
    @BindView(R.id.enterprise_LinearLayout)
    LinearLayout enterpriseLinearLayout;
    @BindView(R.id.companyPic_ImageView)
    ImageView companyPicImageView;
    @BindView(R.id.companyName_TextView)
    TextView companyNameTextView;
    @BindView(R.id.workLocation_TextView)
    TextView workLocationTextView;
    @BindView(R.id.creditCode_TextView)
    TextView creditCodeTextView;

    /**
     * Kept from initView so onModelLoaded can put the result extras onto the same intent that
     * started this screen.
     */
    private Intent intent;
    /**
     * User record passed in under the ELEVATORCODE key. If it is absent, the userData calls in
     * initData throw, and the try block there catches the exception.
     */
    private MyData userData;
    /**
     * Which attribute is being edited; it defaults to 0 (name) when the "9" extra is missing.
     */
    private int modifyType;
    /**
     * Set by submit just before the request, then read by onModelLoaded to report the saved value.
     */
    private String newValue;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    /**
     * Any error model from the request is reported with the generic modify_fail toast; the screen
     * stays open.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void handleErrorModel(BaseModel baseModel) {
        ToastUtils.showResultToastRes(PersonalModifyActivity.this,
                R.string.modify_fail, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_modify_activity;
    }

    /**
     * On a successful update the caller receives the new value under IntentData.DATA and the
     * edited type under "9", with result code 8.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onModelLoaded(BaseModel<String> baseModel) {
        try {
            intent.putExtra(IntentData.DATA, newValue);
            intent.putExtra("9",modifyType);
            setResult(8, intent);
            finish();
            ToastUtils.showResultToastRes(PersonalModifyActivity.this,
                    R.string.modify_success, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        try {
            // All extras are read inside try, so a failure here leaves the fields at their
            // defaults instead of crashing the screen.
            intent = getIntent();
            userData = intent.getParcelableExtra(IntentData.ELEVATORCODE);
            modifyType = intent.getIntExtra("9", 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initData() {
        // The complete button is hidden for type 4, where nothing is editable, and a click on it
        // always goes through submit.
        toolbar.findViewById(R.id.complete_TextView).setVisibility(modifyType == 4 ? View.GONE : View.VISIBLE);
        toolbar.findViewById(R.id.complete_TextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Exceptions in the switch, such as one from a null userData, are printed and the screen
        // is left partly filled.
        try {
            switch (modifyType) {
                case 0:
                    setupTitle(R.id.toolbar, "姓名");
                    dataEditText.setVisibility(View.VISIBLE);
                    dataEditText.setText(userData.getName());
                    break;
                case 1:
                    setupTitle(R.id.toolbar, "修改手机号");
                    dataEditText.setVisibility(View.VISIBLE);
                    dataEditText.setText(SessionStore.getAccount());
                    break;
                case 2:
                    setupTitle(R.id.toolbar, "性别");
                    dataEditText.setVisibility(View.GONE);
                    genderLinearLayout.setVisibility(View.VISIBLE);
                    // Gender is stored as the string "0" (male) or "1" (female). Only the matching
                    // icon gets the bg_gender highlight, and any other value leaves both icons
                    // plain.
                    maleImageView.setBackground("0".equals(userData.getGender()) ? getResources().getDrawable(R.drawable.bg_gender) : null);
                    femaleImageView.setBackground("1".equals(userData.getGender()) ? getResources().getDrawable(R.drawable.bg_gender) : null);
                    break;
                case 3:
                    setupTitle(R.id.toolbar, "邮箱");
                    dataEditText.setVisibility(View.VISIBLE);
                    dataEditText.setText(userData.getMailbox());
                    break;
                case 4:
                    setupTitle(R.id.toolbar, "企业信息");
                    toolbar.findViewById(R.id.complete_TextView).setVisibility(View.GONE);
                    enterpriseLinearLayout.setVisibility(View.VISIBLE);
                    // Null company fields are replaced by empty strings before display.
                    companyNameTextView.setText(userData.getCompanyName() != null?userData.getCompanyName():"");
                    workLocationTextView.setText(userData.getWorkLocation() != null?userData.getWorkLocation():"");
                    creditCodeTextView.setText(userData.getCreditCode() != null?userData.getCreditCode():"");
                    // Picasso loads the company picture asynchronously and shows damaged_picture
                    // until it arrives.
                    Picasso.with(this)
                            .load(userData.getCompanyPic())
                            .placeholder(R.drawable.damaged_picture)
                            .into(companyPicImageView);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter buildPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Validation runs in this order: an invalid email for type 3, then empty text for any
     * non-gender type, then an unset gender for type 2. A request is made only if all three pass.
     * For example, with type 3, "abc" failing RegexUtils.isEmail shows the format error, while an
     * empty field shows the enter-email prompt.
     */
    public void submit() {
        // Trimmed, so input made only of spaces counts as empty.
        String value = dataEditText.getText().toString().trim();
        if (modifyType == 3 && !RegexUtils.isEmail(value)) {/*邮箱*/
            if (value.length() == 0) {
                ToastUtils.showToast(this, "请输入邮箱");
            } else {
                ToastUtils.showToast(this, "邮箱格式错误");
            }
        } else if (modifyType != 2 && value.length() == 0) {
            switch (modifyType) {
                case 0:/*用户名称*/
                    ToastUtils.showToastRes(this, R.string.init_name);
                    break;

                case 3:
                    ToastUtils.showToast(this, "请输入邮箱");
                    break;
            }
        } else if (modifyType == 2 && (userData.getGender() == null || userData.getGender().length() == 0)) {
                ToastUtils.showToast(this, "请选择性别");
        } else {
            // dataType maps the edited type to the code sent to updatePersonal: "2" for name, "4"
            // for gender and "6" for email. It stays "0" for any other type.
            String dataType = "0";
            switch (modifyType) {
                case 0:/*用户名称*/
                    newValue = value;
                    dataType = "2";
                    break;
                case 2:/*性别*/
                    newValue = userData.getGender();
                    dataType = "4";
                    break;
                case 3:/*邮箱*/
                    newValue = value;
                    dataType = "6";
                    break;

            }
            ((ApiPresenter) presenter).updatePersonal(SessionStore.getAccount(), dataType, newValue);
        }
    }

    /**
     * A cancellation model from the request logs the user out through LogoutHelper.
     */
    @Override
    public void onCancellation(BaseModel baseModel) {
        LogoutHelper.logout(this);
    }

    /**
     * Gender taps only update userData and the two highlights. Nothing is sent until submit, which
     * reads the gender back from userData.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    @OnClick({R.id.male_RelativeLayout, R.id.female_RelativeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.male_RelativeLayout:
                userData.setGender("0");
                maleImageView.setBackground(getResources().getDrawable(R.drawable.bg_gender));
                femaleImageView.setBackground(null);
                break;
            case R.id.female_RelativeLayout:
                userData.setGender("1");
                maleImageView.setBackground(null);
                femaleImageView.setBackground(getResources().getDrawable(R.drawable.bg_gender));
                break;
        }
    }
}
