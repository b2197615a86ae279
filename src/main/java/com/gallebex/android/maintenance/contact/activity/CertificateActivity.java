/*
 * Shows and replaces a certificate photo for the account in SessionStore: a personal one or a
 * company one, depending on the boolean passed to start. initView reads that flag and the
 * parcelled MyData and decides from the stored URL whether a certificate exists. initData then
 * fills the labels and shows either the placeholder with the submit button or the image. Choosing
 * a photo builds a new path under pictureDirectory, and camera, gallery or crop results return
 * through onActivityResult, which displays that file. Submitting uploads the file to OSS with this
 * activity's handler and stores its URL in userData; dispatchMessage sends that URL through
 * ApiPresenter, and onModelLoaded or handleErrorModel close the loading dialog.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ItemClickCallback;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.CameraHelper;
import com.example.commonmodule.helper.DateUtils;
import com.example.commonmodule.helper.DensityUtil;
import com.example.commonmodule.helper.PhotoStamper;
import com.example.commonmodule.helper.ScreenUtil;
import com.example.commonmodule.helper.StorageUtils;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MyData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.LoadingDialog;
import com.example.commonmodule.view.LogoutPopupWindow;
import com.example.commonmodule.view.PhotoZoomPopupWindow;
import com.example.commonmodule.view.ReplacePopupWindow;
import com.example.commonmodule.view.SelectPicPopupWindow;
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;
import com.gallebex.android.maintenance.maintenance.oss.OssImageUploader;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;

import java.io.File;

/**
 * 个人资格证书和单位资质证书
 *
 */
public class CertificateActivity extends BaseActivity implements ModelCallback<String> {

    /**
     * LogoutPopupWindow wired to menuClickListener; onModelLoaded dismisses it after a successful
     * save.
     */
    private LogoutPopupWindow photoMenuDialog;
    /*单张图预览大图菜单*/
    private ReplacePopupWindow photoPopup;
    /*相片保存路径*/
    private String photoPath;
    /**
     * Sized from the screen; onActivityResult uses it to write the captured photo back to
     * photoPath before it is displayed.
     */
    private PhotoStamper mediaHelper;
    /**
     * Full-size preview anchored on main_LinearLayout, opened from the first item of photoPopup.
     */
    private PhotoZoomPopupWindow imageLoader;
    /*拍照或缺省图片*/
    private SelectPicPopupWindow optionsPopup;
    /**
     * Runs the camera, gallery and crop flows; the camera and crop calls write into photoPath, so
     * showPhotoPicker must have set it first.
     */
    private CameraHelper photoCapture;
    /*path保存目录*/
    private String pictureDirectory;
    /*页面主体，弹出菜单的父元素*/
    @BindView(R.id.main)
    LinearLayout main_LinearLayout;
    private String TAG = "CertificateActivity";
    private LoadingDialog loadingDialog;//加载进度弹出小窗口
    /**
     * Handed to OssImageUploader in uploadCertificate as the upload's message target.
     */
    private Handler handler = new MessageHandler(this);
    /*阿里云图片服务器*/
    private OSS ossClient;
    /* 是否为个人资格证书，否则为单位资质证书 **/
    private boolean isUpload;
    /* 是否有证书 **/
    private boolean hasCertificate;
    /*用户信息*/
    private MyData userData;

    /*名称*/
    @BindView(R.id.name_TextView)
    TextView name_TextView;
    @BindView(R.id.name_follow_TextView)
    TextView name_follow_TextView;
    /*姓名*/
    @BindView(R.id.name_head_TextView)
    TextView name_head_TextView;
    /*上传证书图片*/
    @BindView(R.id.certificate_RelativeLayout)
    RelativeLayout certificate_RelativeLayout;
    /*上传证书图片*/
    @BindView(R.id.certificate_ImageView)
    ImageView certificate_ImageView;
    /*提交或更换*/
    @BindView(R.id.submission_Button)
    Button submission_Button;
    /*证书名称*/
    @BindView(R.id.certificate_TextView)
    TextView certificate_TextView;
    /*请保持证书清晰*/
    @BindView(R.id.certificate_tips_TextView)
    TextView certificate_tips_TextView;

    /**
     * Stores the certificate kind under IntentData.TYPE (true selects the personal texts and
     * updatePersonal) and the user data as a Parcelable under IntentData.ELEVATORCODE; initView
     * reads both back with the same keys.
     */
    public static void start(Context context, MyData userData, boolean type){
        Intent intent = new Intent(context, CertificateActivity.class);
        intent.putExtra(IntentData.TYPE, type);
        Bundle bundle = new Bundle();
        bundle.putParcelable(IntentData.ELEVATORCODE, userData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Ignores msg and sends the URL that uploadCertificate put into userData: through
        // updatePersonal with "3" when isUpload is true, otherwise through updateUnitInfo with
        // "5".
        if(isUpload){
            ((ApiPresenter) presenter).updatePersonal(SessionStore.getAccount(), "3", userData.getCertificate());
        }else{
            ((ApiPresenter) presenter).updateUnitInfo(SessionStore.getAccount(), "5", userData.getCertificate());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void handleErrorModel(BaseModel model) {
        // Closes the dialog opened by uploadCertificate, then shows the server's description, or
        // the generic upload-failure text when there is none.
        if(loadingDialog!=null)
            loadingDialog.dismiss();
        if(model.getDescription()!=null)
            ToastUtils.showResultToast(this, model.getDescription(), false);
        else
            ToastUtils.showResultToastRes(this, R.string.upload_fall, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.certificate_activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onModelLoaded(BaseModel<String> model) {
        // Hiding submission_Button leaves only the image until a new photo is chosen, which shows
        // the button again.
        if(photoMenuDialog!=null)photoMenuDialog.dismiss();
        if(loadingDialog!=null)loadingDialog.dismiss();
        submission_Button.setVisibility(View.GONE);
        ToastUtils.showResultToastRes(this, R.string.upload_success, true);
    }


    @Override
    protected void initView() {
        // If userData is absent, the getCertificate call throws, the catch logs it and
        // hasCertificate keeps its default of false.
        try{
            Intent intent = getIntent();
            isUpload = intent.getBooleanExtra(IntentData.TYPE,true);
            userData = intent.getParcelableExtra(IntentData.ELEVATORCODE);
            // A stored URL counts as a certificate only when longer than 10 characters: null or a
            // 10-character value gives false, an 11-character value gives true.
            if (userData.getCertificate()!=null&&userData.getCertificate().length()>10) {
                hasCertificate = true;
            } else {
                hasCertificate = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setupTitleRes(R.id.toolbar, isUpload?R.string.my_certificate_upload:R.string.my_certificate);
        loadingDialog=new LoadingDialog(this,R.style.CustomDialog);
        imageLoader = new PhotoZoomPopupWindow(CertificateActivity.this, main_LinearLayout);
        optionsPopup = new SelectPicPopupWindow(CertificateActivity.this, menuClickListener, false);
        // Lets the window extend past the screen bounds, so the bottom-anchored menu can reach the
        // screen edge.
        optionsPopup.setClippingEnabled(false);

        photoPopup = new ReplacePopupWindow(this, new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                photoPopup.dismiss();
                // Position 0 previews the server URL when hasCertificate is true and the local
                // photoPath otherwise; any other position starts a new photo choice.
                if (position == 0)
                    imageLoader.showPicture(certificate_ImageView, hasCertificate?userData.getCertificate():photoPath, hasCertificate);
                else
                    showPhotoPicker();
            }
        });
        photoCapture = new CameraHelper(this);
        photoMenuDialog = new LogoutPopupWindow(this, menuClickListener);
        mediaHelper = new PhotoStamper(this, screenHeight, screenWidth, null);
        ossClient = new OssClientFactory().createOssClient(getApplicationContext());
        // Per-account folder under the storage root; showPhotoPicker names each new photo inside
        // it, so mkdirs creates it and any missing parents before the camera writes there.
        pictureDirectory = StorageUtils.getStoragePath() + "/hzsafer/Picture/CertificateActivity/" + SessionStore.getAccount() + "/";
        File dir = new File(pictureDirectory);
        if (!dir.exists())
            dir.mkdirs();
    }

    @Override
    protected void initData() {
        try{
            // Both branches set the same three labels with personal or company wording; the name
            // comes from SessionStore for personal and from userData's company name otherwise,
            // with null shown as empty.
            if(isUpload){
                name_follow_TextView.setText("的资格证书");
                certificate_TextView.setText("资格证书");
                certificate_tips_TextView.setText("拍摄时，请保持资格证书");
                name_TextView.setText(SessionStore.getName()==null?"":SessionStore.getName());
            }else{
                name_follow_TextView.setText("的资质证书");
                certificate_TextView.setText("资质证书");
                certificate_tips_TextView.setText("拍摄时，请保持资质证书");
                name_TextView.setText(userData.getCompanyName()==null?"":userData.getCompanyName());
            }
            // Runs after layout so the measured widths are real, then caps name_TextView to the
            // space the two fixed labels leave: a 1080-pixel screen with labels of 200 and 300
            // pixels gives 1080 - 200 - 300 - 60 = 520.
            name_head_TextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener makes the cap a one-time calculation instead of one
                    // per layout pass.
                    name_head_TextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    name_follow_TextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int head = name_head_TextView.getMeasuredWidth();
                    int follow = name_follow_TextView.getMeasuredWidth();
                    name_TextView.setMaxWidth(ScreenUtil.getScreenWidth(CertificateActivity.this) - head - follow - 60);
                }});
            // Exactly one of the placeholder and the image is visible; the submit button follows
            // the placeholder, because an existing certificate has nothing new to send.
            certificate_RelativeLayout.setVisibility(hasCertificate ? View.GONE : View.VISIBLE);
            submission_Button.setVisibility(hasCertificate ? View.GONE : View.VISIBLE);
            certificate_ImageView.setVisibility(hasCertificate ? View.VISIBLE : View.GONE);
            if(hasCertificate)
                Picasso.with(this).load(userData.getCertificate()).placeholder(R.drawable.damaged_picture).into(certificate_ImageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void releaseResources() {
    }

    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    /*拍照后上传相片*/
    public void uploadCertificate() {
        // Needs a path from showPhotoPicker and an existing file there; otherwise only a toast is
        // shown and nothing is sent.
        if (photoPath != null) {
            File file = new File(photoPath);
            if (file.exists()) {
                if(loadingDialog!=null)
                    loadingDialog.show();
                // The object key joins the account's certificate folder, the current date-time and
                // a fixed file name, so uploads at different times get different keys.
                String key = OssPathBuilder.certificateImagePath(SessionStore.getAccount()) + DateUtils.getCurrentDateTime() + "/certificate.jpg";
                // 上传图片并更新到数据库
                OssImageUploader ossImageUploader = new OssImageUploader(ossClient, "hzsafer", key, photoPath, handler);
                ossImageUploader.upload();
                // The base URL plus key becomes userData's certificate, the value dispatchMessage
                // sends to the server.
                userData.setCertificate(OssPathBuilder.getBaseUrl() + key);
            } else {
                ToastUtils.showToastRes(this, R.string.reportrepair_picture);
            }
        } else {
            ToastUtils.showToastRes(this, R.string.reportrepair_picture);
        }
    }

    /*图片菜单点击事件*/
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        // Used by optionsPopup and photoMenuDialog; optionsPopup closes first, whichever button
        // was tapped.
        public void onClick(View v) {
            try {
                optionsPopup.dismiss();
                switch (v.getId()) {
                    case R.id.btn_take_photo:
                        photoCapture.openCamera(photoPath);
                        break;
                    case R.id.btn_default_photo:
                        // The picked image comes back in onActivityResult, where the branch
                        // reading intent.getData() crops it into photoPath.
                        photoCapture.choosePhoto();
                        break;
                    // Returns the screen to the empty state: placeholder and submit button shown,
                    // Picasso's cached copies of the local and remote images dropped so a later
                    // image at the same address is reloaded, and the local file deleted.
                    case R.id.photo_delete_bt: {
                        hasCertificate = false;
                        certificate_RelativeLayout.setVisibility(View.VISIBLE);
                        certificate_ImageView.setVisibility(View.GONE);
                        submission_Button.setVisibility(View.VISIBLE);
                        //手动清除图片缓存
                        Picasso.with(CertificateActivity.this).invalidate(photoPath);
                        Picasso.with(CertificateActivity.this).invalidate(userData.getCertificate());
                        if (photoPath != null) {
                            File file = new File(photoPath);
                            if (file.exists())
                                file.delete();
                        }
                        // With both values blanked, uploadCertificate finds no file and only shows
                        // its toast until a new photo is chosen.
                        photoPath = "";
                        userData.setCertificate("");
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /*生成相片路径并弹出拍照菜单*/
    public void showPhotoPicker() {
        try {
            // Each call takes a new name from the current date-time; the camera, crop and preview
            // all use this path afterwards.
            photoPath = pictureDirectory + DateUtils.getNowDateTime()+".jpg";
            if(photoPath!=null&&photoPath.length()>0)
                optionsPopup.showAtLocation(main_LinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled capture or pick leaves the screen as it was. Two
     * branches show the file at photoPath with the submit button; the other passes the picked URI
     * to cropImage, which writes into photoPath.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    try {
                        // Same source and target path, so the captured file is rewritten in place
                        // before display.
                        mediaHelper.saveImage(getContentResolver(), true, photoPath, photoPath);
                        // Set to false so photoPopup previews the new local file rather than the
                        // old server URL.
                        hasCertificate = false;
                        certificate_RelativeLayout.setVisibility(View.GONE);
                        certificate_ImageView.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(new File(photoPath)).placeholder(R.drawable.damaged_picture).into(certificate_ImageView);
                        submission_Button.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 2: {
                    try {
                        Uri uri = intent.getData();
                        photoCapture.cropImage(uri, photoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 10: {
                    try {
                        hasCertificate = false;
                        certificate_RelativeLayout.setVisibility(View.GONE);
                        certificate_ImageView.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(new File(photoPath)).placeholder(R.drawable.damaged_picture).into(certificate_ImageView);
                        submission_Button.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera permission request is handled here: if granted, the camera opens with
        // the path already chosen; an empty result array counts as a refusal; other request codes
        // go to the base class.
        if (requestCode == CameraHelper.REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    photoCapture.openCamera(photoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(CertificateActivity.this, R.string.jurisdiction_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /*点击事件*/
    @OnClick({R.id.certificate_RelativeLayout, R.id.certificate_ImageView, R.id.submission_Button})
    @Override
    public void onViewClicked(View view) {
        // The placeholder starts a new photo, the image opens the preview-or-replace menu, and the
        // button uploads.
        switch (view.getId()) {
            case R.id.certificate_RelativeLayout://上传证书图片
                showPhotoPicker();
                break;
            case R.id.certificate_ImageView://预览大图
                photoPopup.showAtLocation(main_LinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.submission_Button://提交或更换
                uploadCertificate();
                break;
        }
    }
}
