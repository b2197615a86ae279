/*
 * Shows the logged-in user's profile and lets each field be edited. The profile arrives as a
 * parcel in the intent. Name, gender, mailbox and company are edited in PersonalModifyActivity and
 * come back through onActivityResult with request and result code 8. The birthday comes from the
 * date picker, and a head image is taken or picked, uploaded to OSS, and then sent to the server
 * by dispatchMessage when the uploader's handler messages back. operationType records which change
 * is pending ("1" head image, "5" birthday), and onModelLoaded uses it to update only that row
 * once the server accepts.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.DateCallback;
import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.CameraHelper;
import com.example.commonmodule.helper.DatePickerHelper;
import com.example.commonmodule.helper.DateUtils;
import com.example.commonmodule.helper.PhotoStamper;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MyData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.PhotoZoomPopupWindow;
import com.example.commonmodule.view.ReplacePopupWindow;
import com.example.commonmodule.view.SelectPicPopupWindow;
import com.example.commonmodule.view.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;
import com.gallebex.android.maintenance.maintenance.oss.OssImageUploader;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;

import java.io.File;
import java.util.Date;

//个人信息修改界面
public class PersonalInformationActivity
        extends BaseActivity
        implements
        ModelCallback<String> {

    @BindView(R.id.headImage_LinearLayout)
    LinearLayout headImageLinearLayout;
    @BindView(R.id.name_LinearLayout)
    LinearLayout nameLinearLayout;
    @BindView(R.id.phone_LinearLayout)
    LinearLayout phoneLinearLayout;
    @BindView(R.id.gender_LinearLayout)
    LinearLayout genderLinearLayout;
    @BindView(R.id.time_LinearLayout)
    LinearLayout timeLinearLayout;
    @BindView(R.id.mailbox_LinearLayout)
    LinearLayout mailboxLinearLayout;
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    @BindView(R.id.company_ImageView)
    ImageView company_ImageView;
    @BindView(R.id.company_TextView)
    TextView company_TextView;
    /**
     * Profile parcel from the intent; when it is null, showUserInfo leaves the fallback texts set
     * in initData.
     */
    private MyData userData;
    /**
     * Role from the session; "0" and "1" select the personnel default avatars, and any other value
     * selects the company ones.
     */
    private String userRole;
    private ReplacePopupWindow optionPopup;
    private DatePickerHelper datePicker;
    private SelectPicPopupWindow photoPopup;
    private PhotoZoomPopupWindow avatarHelper;
    private PhotoStamper mediaHelper;
    private OSS ossClient;
    private CameraHelper photoHelper;
    /**
     * Handler passed to each OssImageUploader; its messages lead to dispatchMessage.
     */
    private BaseActivity.MessageHandler uploadCallback = new BaseActivity.MessageHandler(this);
    /**
     * Local file for the new head image. It is chosen before the photo popup opens and then used
     * by the camera, crop, save and upload steps and by onModelLoaded.
     */
    private String photoPath;
    /**
     * Remote head image URL; taken from the profile only when that string is longer than 4
     * characters, and replaced by the new OSS URL whenever an upload starts.
     */
    private String headImageUrl;
    /**
     * Kind of change pending on the server: "1" for the head image and "5" for the birthday;
     * onModelLoaded branches on it.
     */
    private String operationType;
    /**
     * Decides whether tapping the head image row offers the option popup first or goes straight to
     * the photo popup.
     */
    private boolean hasHeadImage;

    @Override
    protected BasePresenter createPresenter() {
        // dispatchMessage and the date callback cast presenter to ApiPresenter, which depends on
        // this factory.
        return createApiPresenter();
    }

    /**
     * Handles the photo popup buttons. The camera writes to photoPath, so photoPath must already
     * be set; any other id is ignored.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View v) {
            photoPopup.dismiss();

            try {
                switch (v.getId()) {
                    case R.id.btn_take_photo:
                        //从相机中获取
                        photoHelper.openCamera(photoPath);
                        break;
                    case R.id.btn_default_photo:
                        //从图库中选择
                        photoHelper.choosePhoto();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //开启个人信息修改界面
    public static void start(Context context, MyData data) {
        // The profile is stored under the ELEVATORCODE key, the same key initView reads back.
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(IntentData.ELEVATORCODE, data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Any message from uploadCallback, whatever its content, sends the current account,
     * operationType and headImageUrl. onActivityResult assigns headImageUrl right after starting
     * the upload.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void dispatchMessage(Message msg) {
        ((ApiPresenter) presenter).updatePersonal(SessionStore.getAccount(),
                operationType, headImageUrl);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void handleErrorModel(BaseModel model) {
        // Shows the server's description as a failure toast.
        ToastUtils.showResultToast(this, model.getDescription(), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_information_activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onModelLoaded(BaseModel<String> model) {
        // For a head image change, the local file at photoPath is shown rather than the remote
        // URL, and hasHeadImage makes the option popup available from now on. For a birthday
        // change, the row shows the date the date callback already stored in userData.
        if ("1".equals(operationType)) {
            hasHeadImage = true;
            headImageLinearLayout.findViewById(R.id.head_ImageView).setVisibility(View.VISIBLE);
            //加载头像
            Picasso.with(this).
                    load(new File(photoPath)).
                    placeholder(R.drawable.damaged_picture).
                    into((ImageView) headImageLinearLayout.findViewById(R.id.head_ImageView));
        } else if ("5".equals(operationType) && userData != null) {
            ((TextView) timeLinearLayout.findViewById(R.id.data_TextView)).setText(userData.getBirthTime() != null ?
                    userData.getBirthTime() : "\u672a\u8bbe\u7f6e");
        }
        // Shown for every successful update, whatever operationType holds.
        ToastUtils.showResultToastRes(this, R.string.modify_success, true);
    }

    @Override
    public void initView() {
        setupTitleRes(R.id.toolbar, R.string.my_personal);

        //获取本人角色
        userRole = SessionStore.getRole();

        //初始化时间选择器
        datePicker = new DatePickerHelper(this);

        //初始化图片处理器
        mediaHelper = new PhotoStamper(this, screenHeight, screenWidth, "");

        //初始化OSS处理器
        ossClient = new OssClientFactory().createOssClient(getApplicationContext());

        // Camera helper also handles gallery choice and cropping; the popup listener,
        // onActivityResult and the permission callback all use it.
        photoHelper = new CameraHelper(this);

        photoPopup = new SelectPicPopupWindow(this, photoClickListener, false);
        // Clipping is disabled so the popup may extend past the window edges.
        photoPopup.setClippingEnabled(false);

        // Zoom popup anchored to the root layout, used to show the current head image.
        avatarHelper = new PhotoZoomPopupWindow(this, main_LinearLayout);

        // Option popup for an existing head image. Item 0 shows the current image from
        // headImageUrl, and any other item starts a replacement exactly as onViewClicked does when
        // there is no image.
        optionPopup = new ReplacePopupWindow(this, new ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                optionPopup.dismiss();

                if (position == 0) {
                    avatarHelper.showPicture((ImageView)headImageLinearLayout.findViewById(R.id.head_ImageView), headImageUrl, true);
                } else {
                    //照片路径
                    photoPath = getPicturePath();
                    // Marks the pending change as a head image so dispatchMessage and
                    // onModelLoaded act on it.
                    operationType = "1";
                    //弹出照相界面
                    photoPopup.showAtLocation(main_LinearLayout,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        try {
            // A missing or unreadable extra leaves userData null.
            userData = getIntent().getParcelableExtra(IntentData.ELEVATORCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets each row's label and a fallback value first, with the phone row showing the session
     * account, so every row has text even when no profile was passed.
     */
    @Override
    public void initData() {
        //头像展示框
        ((TextView) headImageLinearLayout.findViewById(R.id.name_TextView))
                .setText("\u5934\u50cf");
        //头像
        headImageLinearLayout.findViewById(R.id.head_ImageView)
                .setVisibility(View.VISIBLE);

        //姓名展示框
        ((TextView) nameLinearLayout.findViewById(R.id.name_TextView))
                .setText("\u59d3\u540d");
        ((TextView) nameLinearLayout.findViewById(R.id.data_TextView))
                .setText("\u672a\u8bbe\u7f6e");

        //手机号码展示框
        ((TextView) phoneLinearLayout.findViewById(R.id.name_TextView))
                .setText("\u7535\u8bdd");
        //电话号码
        ((TextView) phoneLinearLayout.findViewById(R.id.data_TextView))
                .setText(SessionStore.getAccount());

        //性别展示框
        ((TextView) genderLinearLayout.findViewById(R.id.name_TextView))
                .setText("\u6027\u522b");
        ((TextView) genderLinearLayout.findViewById(R.id.data_TextView))
                .setText("\u672a\u8bbe\u7f6e");

        //生日展示框
        ((TextView) timeLinearLayout.findViewById(R.id.name_TextView))
                .setText("\u751f\u65e5");
        ((TextView) timeLinearLayout.findViewById(R.id.data_TextView))
                .setText("\u672a\u8bbe\u7f6e");

        //邮箱展示框
        ((TextView) mailboxLinearLayout.findViewById(R.id.name_TextView))
                .setText("\u90ae\u7bb1");
        ((TextView) mailboxLinearLayout.findViewById(R.id.data_TextView))
                .setText("\u672a\u8bbe\u7f6e");

        // Choosing a date stores it in userData, marks a birthday change and sends it directly,
        // without the upload handler; onModelLoaded then shows userData's birth time.
        datePicker.setListener(new DateCallback() {
            @Override
            public void onDateChosen(Date curDate, String dateString) {
                if (userData != null) {
                    userData.setBirthTime(dateString);
                }
                operationType = "5";
                ((ApiPresenter) presenter).updatePersonal(SessionStore.getAccount(),
                        operationType, dateString);
            }
        });

        // Replaces the fallback values set above with the profile values when userData exists.
        showUserInfo();
    }

    @Override
    protected void releaseResources() {

    }

    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Copies the profile into the rows. A null field shows the fallback string, and gender "0"
     * maps to one label while any other non-null value maps to the other.
     */
    public void showUserInfo() {
        try {
            if (userData != null) {
                ((TextView) nameLinearLayout.findViewById(R.id.data_TextView))
                        .setText(userData.getName() != null ? userData.getName() : "\u672a\u8bbe\u7f6e");

                ((TextView) genderLinearLayout.findViewById(R.id.data_TextView))
                        .setText(userData.getGender() != null ? "0".equals(
                                userData.getGender()) ? "\u7537" : "\u5973" : "\u672a\u8bbe\u7f6e");

                ((TextView) mailboxLinearLayout.findViewById(R.id.data_TextView))
                        .setText(userData.getMailbox() != null ? userData.getMailbox() : "\u672a\u8bbe\u7f6e");

                ((TextView) timeLinearLayout.findViewById(R.id.data_TextView))
                        .setText(userData.getBirthTime() != null ? userData.getBirthTime() : "\u672a\u8bbe\u7f6e");

                // Default avatar: role "0" or "1" picks the personnel images and other roles the
                // company ones, and gender "1" switches to the female image. Example: role "1"
                // with gender "1" gives bg_personnel_female; role "3" with gender "0" gives
                // bg_company_male.
                int imageResource = R.drawable.bg_company_male;
                if ("1".equals(userRole) ||
                        "0".equals(userRole)) {
                    imageResource = R.drawable.bg_personnel_male;
                }
                if (userData.getGender() != null && "1".equals(
                        userData.getGender())) {
                    if ("1".equals(userRole) ||
                            "0".equals(userRole)) {
                        imageResource = R.drawable.bg_personnel_female;
                    } else {
                        imageResource = R.drawable.bg_company_female;
                    }
                }

                // Only a string longer than 4 characters counts as an existing image for
                // hasHeadImage and headImageUrl, while the load below uses any non-null value.
                if(userData.getHeadImage() != null && userData.getHeadImage().length() > 4){
                    hasHeadImage = true;
                    headImageUrl = userData.getHeadImage();
                }
                //加载头像
                if (userData.getHeadImage() != null) {
                    // The default avatar serves as placeholder while the remote image loads.
                    Picasso.with(this).load(userData.getHeadImage()).placeholder(imageResource).into((ZQImageViewRoundOval) headImageLinearLayout.findViewById(R.id.head_ImageView));
                } else {
                    Picasso.with(this).load(imageResource).placeholder(imageResource).into((ZQImageViewRoundOval) headImageLinearLayout.findViewById(R.id.head_ImageView));
                }

                //显示企业名称
                company_TextView.setText(userData.getCompanyName() != null ? userData.getCompanyName() : "\u672a\u8bbe\u7f6e");
                //显示营业执照图片
                if(userData.getCompanyPic() != null){
                    // The company image is loaded only when present; otherwise the view is left
                    // unchanged.
                    Picasso.with(this).load(userData.getCompanyPic()).placeholder(R.drawable.damaged_picture).into(company_ImageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Code 8 in both fields marks a return from PersonalModifyActivity. The int extra "9"
            // in the result picks the field, using the values onViewClicked sends: 0 name, 2
            // gender, 3 mailbox. Any other value, including 4, changes nothing here, and a missing
            // extra counts as 0.
            if (resultCode == 8 && requestCode == 8) {
                //页面跳转RequestCode请求码
                switch (data.getIntExtra("9", 0)) {
                    case 0:
                        String name = data.getStringExtra(IntentData.DATA);
                        // Requires userData to be non-null; otherwise the exception is caught and
                        // the row is not updated.
                        userData.setName(name);
                        //昵称
                        ((TextView) nameLinearLayout.findViewById(R.id.data_TextView))
                                .setText(name != null ? name : "\u672a\u8bbe\u7f6e");
                        break;
                    case 2:
                        String gender = data.getStringExtra(IntentData.DATA);
                        userData.setGender(gender);
                        //性别
                        ((TextView) genderLinearLayout.findViewById(R.id.data_TextView))
                                .setText(gender != null ? "0".equals(gender) ? "\u7537" : "\u5973" : "\u672a\u8bbe\u7f6e");

                        //默认图片
                        int defImg = R.drawable.bg_company_male;
                        // Same role and gender choice of default avatar as in showUserInfo, worked
                        // out again because the gender just changed.
                        if ("1".equals(userRole) || "0"
                                .equals(userRole)) {
                            defImg = R.drawable.bg_personnel_male;
                        }

                        if (userData.getGender() != null &&
                                "1".equals(userData.getGender())) {
                            if ("1".equals(userRole) ||
                                    "0".equals(userRole)) {
                                defImg = R.drawable.bg_personnel_female;
                            } else {
                                defImg = R.drawable.bg_company_female;
                            }
                        }
                        //加载头像
                        if (headImageUrl != null) {
                            // Uses headImageUrl rather than the profile field so an image uploaded
                            // in this session is kept.
                            Picasso.with(this).
                                    load(headImageUrl).
                                    placeholder(defImg).
                                    into((ZQImageViewRoundOval) headImageLinearLayout.findViewById(R.id.head_ImageView));
                        } else {
                            Picasso.with(this).
                                    load(defImg).
                                    placeholder(defImg).
                                    into((ZQImageViewRoundOval) headImageLinearLayout.findViewById(R.id.head_ImageView));
                        }
                        break;
                    case 3:
                        String mailbox = data.getStringExtra(IntentData.DATA);
                        userData.setMailbox(mailbox);
                        //邮箱
                        ((TextView) mailboxLinearLayout.findViewById(R.id.data_TextView))
                                .setText(mailbox != null ? mailbox : "\u672a\u8bbe\u7f6e");
                        break;
                    default:
                        break;
                }
            } else if (resultCode == RESULT_OK) {
                // Any other result code leaves everything unchanged.
                switch (requestCode) {
                    // Request 1: saveImage processes the image at photoPath, writing back to the
                    // same path. It is then uploaded under the account's head-image folder with a
                    // timestamped name, and headImageUrl becomes the base URL plus that object
                    // path. The uploader reports back through uploadCallback.
                    case 1:
                        //获取到图片后的操作
                        mediaHelper.saveImage(this.getContentResolver(), true, photoPath, photoPath);
                        //获取上传路径与保存路径
                        String path = OssPathBuilder.headImagePath(SessionStore.getAccount()) + DateUtils.getNowDateTime() + ".jpg";
                        //开启子线程上传至云端
                        new OssImageUploader(ossClient,
                                OssClientFactory.bucket,
                                path,
                                photoPath,
                                uploadCallback
                        ).upload();
                        //获取图片路径，作为标识存入
                        headImageUrl = OssPathBuilder.getBaseUrl() + path;
                        break;
                    // Request 10 uploads photoPath as it is, without the saveImage step, under a
                    // new timestamped name.
                    case 10:
                        //获取上传路径与保存路径
                        String smallPath = OssPathBuilder.headImagePath(SessionStore.getAccount()) + DateUtils.getNowDateTime() + ".jpg";
                        //开启子线程上传至云端
                        new OssImageUploader(ossClient,
                                OssClientFactory.bucket,
                                smallPath,
                                photoPath,
                                uploadCallback
                        ).upload();
                        //获取图片路径，作为标识存入
                        headImageUrl = OssPathBuilder.getBaseUrl() + smallPath;
                        break;
                    // Request 2 crops the image URI from the result into photoPath instead of
                    // uploading it here.
                    case 2:
                        //获取图片后的操作
                        photoHelper.cropImage(data.getData(), photoPath);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The base class still receives every result after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancellation(BaseModel model) {
        // A cancellation model logs the user out through LogoutHelper.
        LogoutHelper.logout(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the camera permission prompt, a grant opens the camera into the photoPath chosen
        // before the prompt, and a denial shows a toast. Other request codes go to the base class.
        if (requestCode == CameraHelper.REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //拍照
                photoHelper.openCamera(photoPath);
            } else {
                Toast.makeText(this, R.string.jurisdiction_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    @OnClick({
            R.id.headImage_LinearLayout, R.id.name_LinearLayout,
            R.id.gender_LinearLayout, R.id.time_LinearLayout,
            R.id.mailbox_LinearLayout, R.id.phone_LinearLayout,
            R.id.company_LinearLayout
    })
    public void onViewClicked(View view) {
        try {
            // Used by the rows edited in PersonalModifyActivity; request code 8 and the extra "9"
            // tell onActivityResult which field came back.
            Intent intent = new Intent(this, PersonalModifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(IntentData.ELEVATORCODE, userData);
            intent.putExtras(bundle);

            switch (view.getId()) {
                case R.id.headImage_LinearLayout:
                    // With an image already present, the option popup offers viewing or replacing
                    // it. Otherwise a new photo path is chosen and the photo popup opens directly.
                    if (hasHeadImage) {
                        optionPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        //照片路径
                        photoPath = getPicturePath();
                        operationType = "1";
                        //弹出照相界面
                        photoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    break;
                case R.id.name_LinearLayout:
                    intent.putExtra("9", 0);
                    startActivityForResult(intent, 8);
                    break;
                case R.id.gender_LinearLayout:
                    intent.putExtra("9", 2);
                    startActivityForResult(intent, 8);
                    break;
                case R.id.time_LinearLayout:
                    // The birthday is picked here rather than in another screen; the date listener
                    // set in initData handles the choice.
                    datePicker.show();
                    break;
                case R.id.mailbox_LinearLayout:
                    intent.putExtra("9", 3);
                    startActivityForResult(intent, 8);
                    break;
                case R.id.phone_LinearLayout:
                    // The phone row opens UserModificationActivity instead and expects no result
                    // here.
                    UserModificationActivity.start(this, false);
                    break;
                case R.id.company_LinearLayout:
                    // Company edits send extra value 4, which falls to the default branch of
                    // onActivityResult.
                    intent.putExtra("9", 4);
                    startActivityForResult(intent, 8);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
