/*
 * Shows one repair order's details for an elevator. It lets a repairman add a description, photos,
 * replaced parts and a failure type and cause, then sign and submit. initView reads the intent
 * extras and builds the helpers, and initData wires up the lists, sets what is visible from the
 * role and repairType, and requests the detail. The first onModelLoaded fills the screen through
 * fillRepairData, which merges any cached draft through loadDraft. On submit, validateAndSubmit
 * opens the signature dialog, and its callback runs uploadRepairFiles, which counts OSS uploads
 * down through handler messages before posting the detail. The dataLoaded flag tells the first
 * load apart from the upload response, and releaseResources either keeps a draft or deletes the
 * local photos and cache.
 */
package com.gallebex.android.maintenance.repair.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ImageSizeCallback;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.callback.ResultCallback;
import com.example.commonmodule.helper.CameraHelper;
import com.example.commonmodule.helper.ImageUtils;
import com.example.commonmodule.helper.PhotoStamper;
import com.example.commonmodule.helper.SignatureDialog;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.Gson.RepairUploadData;
import com.example.commonmodule.model.Gson.SignatureBean;
import com.example.commonmodule.model.Gson.TaskStateData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.model.SpinnerModel;
import com.example.commonmodule.view.BasicsDataFrameView;
import com.example.commonmodule.view.LoadingDialog;
import com.example.commonmodule.view.PhotoZoomPopupWindow;
import com.example.commonmodule.view.PictureView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.data.loader.OverhaulRequest;
import com.gallebex.android.maintenance.maintenance.adapter.PictureAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;
import com.gallebex.android.maintenance.maintenance.oss.OssImageUploader;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;
import com.gallebex.android.maintenance.repair.adapter.ChangePartsAdapter;
import com.gallebex.android.maintenance.repair.adapter.RepairRecordAdapter;
import com.gallebex.android.maintenance.rescue.adapter.TaskStateAdapter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 维修上传页面
 */
public class RepairUploadActivity extends BaseActivity implements ModelCallback<RepairUploadData> {
    /**
     * Shown only when repairType is above 2; tapping it opens the check signature URL in the zoom
     * popup.
     */
    @BindView(R.id.examine_autograph_ImageView)
    ImageView examine_autograph_ImageView;

    @BindView(R.id.rescue_autograph_TextView)//救援签名
    TextView rescue_autograph_TextView;

    @BindView(R.id.examine_autograph_TextView)//审核签名
    TextView examine_autograph_TextView;

    /**
     * Photo strip bound to repairData's image list; cropping is enabled only while repairType is
     * below 2, and fillRepairData hands it the list.
     */
    @BindView(R.id.pictureView)
    PictureView pictureView;

    @BindView(R.id.reason_EditText)
    EditText reason_EditText;
    @BindView(R.id.upload_Button)
    Button upload_Button;
    @BindView(R.id.sign_RecyclerView)
    RecyclerView sign_RecyclerView;
    /**
     * Toggled between shown and hidden by tapping data_state_TextView; starts visible because
     * recordCollapsed starts false.
     */
    @BindView(R.id.record_RecyclerView)
    RecyclerView recordRecyclerView;
    @BindView(R.id.parts_RecyclerView)
    RecyclerView partsRecyclerView;
    @BindView(R.id.reason_spot)
    TextView reason_spot;
    @BindView(R.id.reason_TextView)
    TextView reason_TextView;
    @BindView(R.id.data_state_TextView)//数据
    TextView data_state_TextView;
    @BindView(R.id.reason_View)
    View reason_View;
    @BindView(R.id.state_RecyclerView)
    RecyclerView stateRecyclerView;
    @BindView(R.id.reason_LinearLayout)//故障描述
    LinearLayout reason_LinearLayout;
    @BindView(R.id.parts_LinearLayout)//更换部件
    LinearLayout parts_LinearLayout;

    @BindView(R.id.parts_TextView)//更换部件
    TextView parts_TextView;

    @BindView(R.id.failureType_LinearLayout)//故障类型
    LinearLayout failureType_LinearLayout;
    @BindView(R.id.failureType_TextView)
    TextView failureType_TextView;
    @BindView(R.id.failureType_data_TextView)
    TextView failureType_data_TextView;
    @BindView(R.id.failureCause_data_TextView)
    TextView failureCause_data_TextView;

    @BindView(R.id.photograph_TextView)//拍照
    TextView photograph_TextView;
    @BindView(R.id.rejectedImage_PictureView)//驳回照片
    PictureView rejectedImage_PictureView;
    @BindView(R.id.rejectedReason_LinearLayout)
    LinearLayout rejectedReason_LinearLayout;
    @BindView(R.id.rejectedReason_TextView)
    TextView rejectedReason_TextView;
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    @BindView(R.id.basicsDataFrameView)//头部基本数据
    BasicsDataFrameView basicsDataFrameView;
    /*更换部件*/
    private ChangePartsAdapter partsAdapter;
    /*联网处理*/
    private Handler handler = new MessageHandler(this);
    //上报记录
    private RepairRecordAdapter recordAdapter;
    //Activity参数
    private String elevatorCode;
    /**
     * Read from the intent; used in the OSS object keys, the detail request, the draft cache key
     * and the signature dialog, and written into repairData by fillRepairData.
     */
    private String repairId;
    /**
     * 0 puts the upload button in its first state, where a submit goes to reportHelper; message 11
     * or an intent value of 4 sets it to 1, which sends later submits to the signature flow.
     */
    private int signType;
    /**
     * Compared as a level throughout: below 2 the repairman can edit; from 2 the signatures and
     * read-only description show; above 2 the check signature and failure texts show. It is raised
     * to 2 by an intent signType of 4, by a loaded description, and after a successful upload.
     */
    private int repairType;

    /**
     * False at start, so the record list is visible until the first tap on data_state_TextView.
     */
    private boolean recordCollapsed;
    /**
     * These three are written together by the record adapter callback and read when message 12 is
     * handled, which shows repairRecord[recordPosition].recordImgUrls[imagePosition] anchored on
     * this view.
     */
    private ImageView clickedImageView;
    private int recordPosition;
    private int imagePosition;
    //页面数据
    private RepairUploadData repairData;
    //阿里云服务
    private OSS ossClient;
    //照片保存工具
    private PhotoStamper pictureHelper;
    //大图查看工具
    private PhotoZoomPopupWindow imageLoader;
    //签名窗口工具
    private SignatureDialog signatureHelper;
    //报告签名工具
    private OverhaulRequest reportHelper;
    //提示数据框体
    private LoadingDialog loadingDialog;
    //待上传
    private int pendingUploadCount = 0;
    //上传成功照片数据
    private List<SignatureBean> signatures = new ArrayList<>();
    /**
     * Rebuilt on every upload in the same order as repairData's image list. Existing local files
     * become base URL plus object key before their upload finishes, and any other entry is copied
     * unchanged.
     */
    private List<String> imageUrls = new ArrayList<>();
    //判断是否是维保员
    private boolean isRepairman;
    /**
     * Set at the very start of fillRepairData; from then on model callbacks are treated as the
     * upload result, and validateAndSubmit refuses to run while it is false.
     */
    private boolean dataLoaded;
    /**
     * Shows the signature images from repairData; tapping one zooms the URL at the same position.
     */
    private PictureAdapter signAdapter;
    private TaskStateAdapter stateAdapter;

    /**
     * Packs all arguments as extras; with FLAG_ACTIVITY_REORDER_TO_FRONT an instance already in
     * the task is brought forward instead of a new one being created.
     */
    public static void launch(Context context, String elevatorCode, String repairId, String latitude, String longitude, int repairType, int signType) {
        Intent intent = new Intent(context, RepairUploadActivity.class);
        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        intent.putExtra(IntentData.ID, repairId);
        intent.putExtra(IntentData.LATITUDE, latitude);
        intent.putExtra(IntentData.LONGITUDE, longitude);
        intent.putExtra(IntentData.SIGNTYPE, signType);
        intent.putExtra(IntentData.TYPE, repairType);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The rest of the class casts presenter to ApiPresenter, so this must keep returning one.
        return newPresenter();
    }

    /**
     * Handler messages arrive here: 10 shows reportHelper's failure text, 11 switches the button
     * after reportHelper succeeds, 12 opens the chosen record photo, and 0 counts down pending
     * uploads.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void dispatchMessage(Message msg) {
        try {
            switch (msg.what) {
                case 10:
                    ToastUtils.showResultToast(this, (String) msg.obj, false);
                    break;
                case 11:
                    // With signType 1, the next tap on the upload button skips reportHelper and
                    // goes through the description, failure and photo checks to the signature
                    // dialog.
                    signType = 1;
                    upload_Button.setBackground(getResources().getDrawable(R.drawable.bg_name_press));
                    upload_Button.setText(getResources().getText(R.string.task_report_name));
                    break;
                case 12:
                    //显示图片
                    imageLoader.showPicture(clickedImageView, repairData.getRepairRecord().get(recordPosition).getRecordImgUrls().get(imagePosition), true);
                    break;
                case 0:
                    // Each what-0 message takes one off the count set in uploadRepairFiles. For
                    // example, 2 local photos and 1 signature give 3, and the third message posts
                    // the detail. The location is read again at that moment.
                    pendingUploadCount--;
                    if (pendingUploadCount == 0) {
                        //完成照片批量上传，开始发布上报数据
                        ((ApiPresenter) presenter).uploadRepairDetail(SessionStore.getAccount(), "", elevatorCode, HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() + "", HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() + "", repairId, repairData.getRepairReason(), imageUrls, repairData.getChangeParts(), signatures, repairData.getFailureType(), repairData.getFailureCause());
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception, such as a missing location or an out-of-range index, is only printed,
            // and the message is dropped.
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void handleErrorModel(BaseModel errorModel) {
        try {
            // Closed first so the waiting dialog never stays open behind the toast on either path.
            if (loadingDialog != null) loadingDialog.dismiss();
            // dataLoaded is set once the first detail has been shown, so any later error belongs
            // to the upload. In that case the current data stays on screen and is saved as the
            // draft instead of reporting a load failure.
            if (dataLoaded) {
                MaintenanceCache.saveRepair(this, SessionStore.getAccount(), repairData);//草稿保存
                ToastUtils.showResultToastRes(this, R.string.upload_fall, false);//上传失败
            } else if (errorModel.getDescription() != null) {//信息加载失败
                // A server-supplied description is preferred; the generic string is used only when
                // it is null.
                ToastUtils.showToast(this, errorModel.getDescription());
            } else ToastUtils.showToastRes(this, R.string.prepare_data_failed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_upload;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onModelLoaded(BaseModel<RepairUploadData> model) {
        // One callback serves both the detail request and the upload request; dataLoaded decides
        // which one this response belongs to.
        try {
            if (loadingDialog != null) loadingDialog.dismiss();
            if (dataLoaded) {
                //上传完成后的改变数据的显示
                repairType = 2;
                //处理完成
                ToastUtils.showResultToastRes(this, R.string.upload_success, true);//上传成功
                // Closes the screen once the upload succeeds; repairType was already raised to 2.
                finish();
            } else if (model.getData() != null) {//第一次显示
                repairData = model.getData();
                fillRepairData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //照片上传
    public void uploadRepairFiles(String position) {
        // position is the time string from onSigned and goes into every object key. Photos and
        // signatures share one running counter that is also the key suffix. For example, photos
        // [local a, server URL u, local b] and one signature give Picture…1.jpg, Picture…2.jpg and
        // Sign…3.jpg, with imageUrls [base…1, u, base…2] and a count of 3. If no file exists, the
        // count stays 0 after both loops, so the detail is posted directly because no message will
        // ever count it down.
        try {
            if (loadingDialog != null) loadingDialog.show();//打开等待框
            //维修记录待上传
            pendingUploadCount = 0;
            //开始上传
            imageUrls.clear();
            for (String imagePath : repairData.getImageUrl()) {//循环待传任务
                File file = new File(imagePath);
                if (file.exists()) {
                    pendingUploadCount++;
                    String objectKey = OssPathBuilder.repairImagePath(SessionStore.getAccount(), elevatorCode, repairId, "Picture", position) + (pendingUploadCount) + ".jpg";

                    new OssImageUploader(ossClient, "hzsafer", objectKey, imagePath, handler).upload();//开始上传
                    // The final URL is recorded up front from the same key, so the list order
                    // matches the photo list whether or not the upload has finished.
                    imageUrls.add(OssPathBuilder.getBaseUrl() + objectKey);//直接添加上传后的地址
                } else {
                    // Entries that are not local files, such as URLs already on the server, are
                    // passed through unchanged.
                    imageUrls.add(imagePath);
                }
            }

            //签名待上传
            signatures.clear();
            // Signatures without an existing file are skipped and not added to signatures at all,
            // unlike photos.
            for (MPBean person : signatureHelper.getPersons()) {
                File file = new File(person.getImager());
                if (file.exists()) {
                    pendingUploadCount++;
                    String objectKey = OssPathBuilder.repairImagePath(SessionStore.getAccount(), elevatorCode, repairId, "Sign", position) + (pendingUploadCount) + ".jpg";
                    // Each upload gets the handler, which is what the what-0 countdown in
                    // dispatchMessage listens on.
                    new OssImageUploader(ossClient, "hzsafer", objectKey, person.getImager(), handler).upload();
                    SignatureBean signature = new SignatureBean();
                    signature.setSignatureUser(person.getPhoneNum());
                    signature.setSignatureUrl(OssPathBuilder.getBaseUrl() + objectKey);
                    signatures.add(signature);
                }
            }
            //判断是否全部已完成
            if (pendingUploadCount == 0) {
                //直接完成上传操作
                ((ApiPresenter) presenter).uploadRepairDetail(SessionStore.getAccount(), "", elevatorCode, HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() + "", HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() + "", repairId, repairData.getRepairReason(), imageUrls, repairData.getChangeParts(), signatures, repairData.getFailureType(), repairData.getFailureCause());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        //标题
        setupTitleRes(R.id.toolbar, R.string.repair_upload);
        // Only role "1" counts as a repairman; that flag gates editing, the upload button and
        // draft saving.
        isRepairman = "1".equals(SessionStore.getRole());
        try {
            //获取参数
            Intent intent = this.getIntent();
            elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
            repairId = intent.getStringExtra(IntentData.ID);
            // Both values default to 0 when the extra is absent, which means an editable order in
            // the first button state.
            repairType = intent.getIntExtra(IntentData.TYPE, 0);
            signType = intent.getIntExtra(IntentData.SIGNTYPE, 0);
            // An incoming signType of 4 is rewritten to repairType 2 and signType 1, so the screen
            // opens read-only with signatures shown.
            if (signType == 4) {
                repairType = 2;
                signType = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //大图查看
        imageLoader = new PhotoZoomPopupWindow(this, main_LinearLayout);
        //创建签名窗口
        signatureHelper = new SignatureDialog(this, SessionStore.getAccount(), repairId, false, false);
        //准备提交数据框体
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        //照片处理
        pictureHelper = new PhotoStamper(this, screenHeight, screenWidth, elevatorCode);
        //初始化OSS服务
        ossClient = new OssClientFactory().createOssClient(getApplicationContext());
        //创建维保报告
        if (repairType < 2 && elevatorCode != null && repairId != null) {
            // Created only for editable orders with both ids. validateAndSubmit calls it only when
            // repairType is below 2 and signType is 0, and both hold in that case.
            reportHelper = new OverhaulRequest(this, elevatorCode, repairId, true,"1");//维保
            // Both callbacks only post messages, so the button change and the toast run through
            // dispatchMessage rather than inside the listener.
            reportHelper.setListener(new ResultCallback() {
                @Override
                public void onSuccess(String message) {
                    Message msg = new Message();
                    msg.what = 11;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFail(String result) {//提示信息
                    Message msg = new Message();
                    msg.what = 10;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            });
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void initData() {
        //基本数据框定
        basicsDataFrameView.setVisibilityById(R.id.rescue_RelativeLayout, false);

        //上传记录
        recordAdapter = new RepairRecordAdapter(RepairUploadActivity.this, R.layout.item_repair_record, null, true);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordRecyclerView.setAdapter(recordAdapter);
        // Nested scrolling is turned off on the inner lists so they move with the surrounding page
        // instead of scrolling on their own.
        recordRecyclerView.setNestedScrollingEnabled(false);

        //更换部件
        partsAdapter = new ChangePartsAdapter(R.layout.item_repair_parts, null, false);
        partsRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        partsRecyclerView.setAdapter(partsAdapter);
        partsRecyclerView.setNestedScrollingEnabled(false);

        //进度图
        stateAdapter = new TaskStateAdapter(R.layout.item_task_state, null);
        // The state list reuses TaskStateAdapter with the name hidden on the first step, matching
        // the empty name fillRepairData sets for step 0.
        stateAdapter.setHideFirstName(true);
        //签字列表
        signAdapter = new PictureAdapter(this, R.layout.item_personnel_sign, null);
        // The signature images are laid out in one horizontal row.
        LinearLayoutManager fanghuiLinear = new LinearLayoutManager(this);
        fanghuiLinear.setOrientation(LinearLayoutManager.HORIZONTAL);
        sign_RecyclerView.setLayoutManager(fanghuiLinear);
        sign_RecyclerView.setAdapter(signAdapter);

        //进度设置
        stateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stateRecyclerView.setAdapter(stateAdapter);
        stateRecyclerView.setNestedScrollingEnabled(false);

        //查看记录照片
        recordAdapter.setListener(new ImageSizeCallback() {
            // Here position is the record index and size is the image index inside that record.
            // They are stored in fields and handled through message 12.
            @Override
            public void onImageSized(ImageView view, int position, int size) {
                try {
                    //显示大图
                    clickedImageView = view;
                    recordPosition = position;
                    imagePosition = size;
                    Message message = new Message();
                    message.what = 12;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Rejection photos are display-only: no cropping and no add-photo controls.
        rejectedImage_PictureView.setCropEnabled(false);
        rejectedImage_PictureView.setPhotoLayoutVisible(false);
        //适配器
        //更换部品
        partsAdapter.a(new BaseQuickAdapter.a() {
            // Removes the part at the given position from repairData's list and redraws, so the
            // change is sent on upload and saved with the draft.
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                repairData.getChangeParts().remove(position);
                partsAdapter.notifyDataSetChanged();
            }
        });
        //签名
        signatureHelper.setCallback(new SignatureDialog.SignCallback() {
            @Override
            public void onSigned() {
                //签名上传提交后的
                RepairUploadActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏显示
                uploadRepairFiles(getSimpleDateFormat());
            }

            @Override
            public void onCancel() {
                RepairUploadActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏显示
            }
        });
        reason_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps repairData's description equal to the trimmed text on every edit; edits
                // before the data arrives are not stored, and loadDraft's setText also passes
                // through here.
                if (repairData != null) {
                    repairData.setRepairReason(reason_EditText.getText().toString().trim());
                }
            }
        });
        signAdapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                try {
                    imageLoader.showPicture((ImageView) view.findViewById(R.id.sign_ImageView), repairData.getRepairSignatureUrl().get(position), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Visibility rules: a repairman on an order below 2 sees the editable description, photos,
        // parts and the upload button. A non-repairman below 2 sees none of the description, photo
        // or parts sections. From 2, everything is shown read-only, and above 2 the check
        // signature and failure texts are added.
        pictureView.setCropEnabled(repairType < 2);//是否剪裁
        reason_LinearLayout.setVisibility((isRepairman || repairType >= 2) ? View.VISIBLE : View.GONE);//故障描述
        reason_spot.setVisibility(repairType < 2 ? View.VISIBLE : View.GONE);
        pictureView.setVisibility((isRepairman || repairType >= 2) ? View.VISIBLE : View.GONE);//是否拍照
        reason_EditText.setVisibility((isRepairman && repairType < 2) ? View.VISIBLE : View.GONE);//故障描述内容
        reason_TextView.setVisibility(repairType < 2 ? View.GONE : View.VISIBLE);//故障描述内容

        parts_LinearLayout.setVisibility((isRepairman || repairType >= 2) ? View.VISIBLE : View.GONE);//更换部件
        failureType_LinearLayout.setVisibility((isRepairman || repairType >= 2) ? View.VISIBLE : View.GONE);//故障类型
        failureType_data_TextView.setVisibility(repairType > 2 ? View.VISIBLE : View.GONE);
        failureCause_data_TextView.setVisibility(repairType > 2 ? View.VISIBLE : View.GONE);

        partsRecyclerView.setVisibility((isRepairman || repairType >= 2) ? View.VISIBLE : View.GONE);//更换部件
        rescue_autograph_TextView.setVisibility(repairType > 1 ? View.VISIBLE : View.GONE);//救援签名
        sign_RecyclerView.setVisibility(repairType > 1 ? View.VISIBLE : View.GONE);//签名
        examine_autograph_TextView.setVisibility(repairType > 2 ? View.VISIBLE : View.GONE);//审核签名
        examine_autograph_ImageView.setVisibility(repairType > 2 ? View.VISIBLE : View.GONE);//审核签名
        upload_Button.setVisibility((isRepairman && repairType < 2) ? View.VISIBLE : View.GONE);//提交按钮
        // signType 0 shows the first button style and text; any other value shows the report
        // style. The detail request that follows is answered in onModelLoaded or handleErrorModel.
        upload_Button.setBackground(signType == 0 ? getResources().getDrawable(R.drawable.certificate_bt_bg) : getResources().getDrawable(R.drawable.bg_name_press));
        upload_Button.setText(signType == 0 ? getResources().getText(R.string.task_complete_name) : getResources().getText(R.string.task_report_name));
        //加载维修详情
        ((ApiPresenter) presenter).loadRepairHistory(SessionStore.getAccount(), repairId);
    }

    @Override
    protected void releaseResources() {
        try {
            // The same condition as the upload button: an editable repairman view keeps its data
            // as a draft. Otherwise the listed local photos are deleted and the cached entry is
            // cleared; if repairData was never loaded, the exception is only printed.
            if (isRepairman && repairType < 2) {
                //草稿保存
                MaintenanceCache.saveRepair(this, SessionStore.getAccount(), repairData);
            } else {
                //删除照片
                ImageUtils.removeExistingFiles(repairData.getImageUrl());//默认草稿箱中的照片都未保存
                //清空数据
                MaintenanceCache.clearUserData(this, SessionStore.getAccount(), 1, repairData.getElevatorCode(), repairData.getRepairID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected ApiPresenter newPresenter() {
        // A new ApiPresenter bound to this activity; its responses come back through onModelLoaded
        // and handleErrorModel.
        return new ApiPresenter(this);
    }

    public void fillRepairData() {
        try {
            // Set before any filling, so even if a later step throws, the next model callback is
            // treated as an upload response.
            dataLoaded = true;
            //填充数据
            if (repairData != null) {
                basicsDataFrameView.bindData(repairData.getServiceUnitName(), null, elevatorCode, repairData.getElevatorType(), repairData.getUserUnit(), repairData.getLocation(), SessionStore.getRole());
                // The id from the intent is written into the data so that the draft saved and
                // cleared in releaseResources carries it.
                repairData.setRepairID(repairId);
                // A non-empty description from the server means the report was already made, so an
                // editable order becomes read-only at level 2.
                if (repairData.getRepairReason() != null && repairData.getRepairReason().length() > 0 && repairType < 2) {
                    //说明有数据
                    repairType = 2;
                }
                // The section visibility is recomputed here because repairType may have just
                // changed from what initData used.
                reason_EditText.setVisibility((isRepairman && repairType < 2) ? View.VISIBLE : View.GONE);//故障描述内容
                reason_TextView.setVisibility(repairType < 2 ? View.GONE : View.VISIBLE);//故障描述内容
                photograph_TextView.setVisibility((isRepairman && repairType < 2) ? View.VISIBLE : View.GONE);//照片列表
                failureType_TextView.setVisibility((repairType < 2) ? View.VISIBLE : View.GONE);//故障类型
                parts_TextView.setVisibility((repairType < 2) ? View.VISIBLE : View.GONE);//更换部件
                //显示照片
                if (repairData.getImageUrl() == null)
                    repairData.setImageUrl(new ArrayList<>());
                // A missing parts list is replaced by an empty one. A server description is kept,
                // and only a missing one becomes empty.
                if (repairData.getChangeParts() == null) {
                    repairData.setChangeParts(new ArrayList<>());//部件
                    if (repairData.getRepairReason() == null) repairData.setRepairReason("");//故障描述
                }
                //加载缓存
                if (repairType < 2) {
                    //未完成状态下添加缓存
                    repairData.setFailureType("");//故障类型
                    // Type and cause are cleared before the draft is merged, so only draft values
                    // survive; validateAndSubmit then requires both to be non-empty.
                    repairData.setFailureCause("");//故障原因
                    loadDraft();
                }
                //显示更换部件
                partsAdapter.setShowState(isRepairman && repairType < 2);
                partsAdapter.a(repairData.getChangeParts());
                //绑定流程数据
                //更新流程图
                List<TaskStateData> taskStateDataList = new ArrayList<>();
                // One entry is built per step name; indices 0 to 4 take their time and name from
                // repairData's time object. For example, index 3 pairs the MP check time with the
                // service check name. With no time object, each entry carries only its step name.
                for (int i = 0; i < TaskStateResources.repairSteps.length; i++) {
                    TaskStateData taskStateData = new TaskStateData();
                    taskStateData.setTextName(TaskStateResources.repairSteps[i]);
                    if (repairData.getTime() != null)
                        switch (i) {
                            case 0:
                                taskStateData.setTime(repairData.getTime().getRepairTime());
                                taskStateData.setName("");
                                break;
                            case 1:
                                taskStateData.setTime(repairData.getTime().getSignInTime());
                                taskStateData.setName(repairData.getTime().getMPName());
                                break;
                            case 2:
                                taskStateData.setTime(repairData.getTime().getFinshTime());
                                taskStateData.setName(repairData.getTime().getMPName());
                                break;
                            case 3:
                                taskStateData.setTime(repairData.getTime().getMPCheckTime());
                                taskStateData.setName(repairData.getTime().getServiceCheckName());
                                break;
                            case 4:
                                taskStateData.setTime(repairData.getTime().getUserCheckTime());
                                taskStateData.setName(repairData.getTime().getUserCheckName());
                                break;
                        }
                    taskStateDataList.add(taskStateData);
                }
                stateAdapter.a(taskStateDataList);//进度绑定
                // Add-photo controls appear only while editable; the last argument to setupPhotos
                // is true from level 2.
                pictureView.setPhotoLayoutVisible(repairType < 2);
                pictureView.setupPhotos(this, main_LinearLayout, repairData.getImageUrl(), repairType > 1);
                //显示驳回原因
                if (repairData.getRejectedReason() != null && repairData.getRejectedReason().length() > 0) {
                    rejectedReason_LinearLayout.setVisibility(repairType < 2 ? View.VISIBLE : View.GONE);
                    rejectedReason_TextView.setText(repairData.getRejectedReason());
                    if (repairData.getRejectedImage() != null && repairData.getRejectedImage().size() > 0) {
                        rejectedImage_PictureView.setupPhotos(this, main_LinearLayout, repairData.getRejectedImage(), true);
                    }
                }
                //上报记录
                recordAdapter.a(repairData.getRepairRecord());
                //显示签名
                if (repairType > 1) {
                    reason_TextView.setText(repairData.getRepairReason() != null ? repairData.getRepairReason() : "");
                    signAdapter.a(repairData.getRepairSignatureUrl());
                    //审核签名
                    if (repairType > 2)
                        Picasso.with(this).load(repairData.getCheckSignatureUrl()).error(R.drawable.damaged_picture)
                                .into(examine_autograph_ImageView);
                    //显示故障类型
                    for (int i = 0; i < SpinnerModel.Detail_Backups.length; i++) {
                        if (SpinnerModel.Detail_Backups[i].equals(repairData.getFailureType())) {
                            failureType_data_TextView.setVisibility(View.VISIBLE);
                            failureType_data_TextView.setText(SpinnerModel.Detail[i]);
                            failureCause_data_TextView.setVisibility(View.VISIBLE);
                            //加入具体下载数据显示
                            switch (SpinnerModel.Detail_Backups[i]) {
                                case "C0601"://其他原因 -人工停梯
                                    // The cause code is matched against the code table for this
                                    // type, and the entry at the same index in the parallel data
                                    // table is shown; with no match the text stays as it was.
                                    for (int y = 0; y < SpinnerModel.Other_Artificial_Code.length; y++) {
                                        if (SpinnerModel.Other_Artificial_Code[y].equals(repairData.getFailureCause()))
                                            failureCause_data_TextView.setText(SpinnerModel.Other_Artificial_Data[y]);
                                    }
                                    break;
                                case "C0602"://其他原因 -外部原因
                                    for (int y = 0; y < SpinnerModel.Other_External_Code.length; y++) {
                                        if (SpinnerModel.Other_External_Code[y].equals(repairData.getFailureCause()))
                                            failureCause_data_TextView.setText(SpinnerModel.Other_External_Data[y]);
                                    }
                                    break;
                                case "C0603":// 其他原因 -与门有关
                                    for (int y = 0; y < SpinnerModel.Other_Door_Code.length; y++) {
                                        if (SpinnerModel.Other_Door_Code[y].equals(repairData.getFailureCause()))
                                            failureCause_data_TextView.setText(SpinnerModel.Other_Door_Data[y]);
                                    }
                                    break;
                                case "C0604":// 其他原因 -拖梯
                                    for (int y = 0; y < SpinnerModel.Other_Drag_Code.length; y++) {
                                        if (SpinnerModel.Other_Drag_Code[y].equals(repairData.getFailureCause()))
                                            failureCause_data_TextView.setText(SpinnerModel.Other_Drag_Data[y]);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadDraft() {
        // Reads the cached JSON for this account, the value 1, the elevator and the repair id.
        // Only fields that are non-null and non-empty overwrite repairData, so an empty draft
        // field never clears loaded data.
        try {
            //缓存未上传数据
            String json = MaintenanceCache.loadUserData(this, SessionStore.getAccount(), 1, elevatorCode, repairId);
            if (json != null && json.length() > 0) {
                //恢复数据
                Gson gson = new Gson();
                Type type = new TypeToken<RepairUploadData>() {
                }.getType();
                RepairUploadData upData = gson.fromJson(json, type);
                //故障描述
                if (upData.getRepairReason() != null && upData.getRepairReason().length() > 0) {
                    repairData.setRepairReason(upData.getRepairReason());
                    // Setting the text also fires the TextWatcher, which writes the same trimmed
                    // value back into repairData.
                    reason_EditText.setText(upData.getRepairReason());
                }
                //照片
                if (upData.getImageUrl() != null && upData.getImageUrl().size() > 0) {
                    // Replaces the whole image list. fillRepairData then passes this list to
                    // pictureView.setupPhotos, so cached local paths show as photos.
                    repairData.setImageUrl(upData.getImageUrl());
                    pictureView.refreshPhotos();
                }
                //更换部件
                if (upData.getChangeParts() != null && upData.getChangeParts().size() > 0) {
                    repairData.setChangeParts(upData.getChangeParts());
                }
                //故障类型
                if (upData.getFailureType() != null && upData.getFailureType().length() > 0) {
                    // The cause is copied only when the draft has a non-empty one; otherwise it
                    // stays empty and submission asks for it again.
                    repairData.setFailureType(upData.getFailureType());
                    //故障描述
                    for (int i = 0; i < SpinnerModel.Detail_Backups.length; i++) {
                        if (SpinnerModel.Detail_Backups[i].equals(upData.getFailureType())) {
                            failureType_data_TextView.setVisibility(View.VISIBLE);
                            failureType_data_TextView.setText(SpinnerModel.Detail[i]);
                            if (upData.getFailureCause() != null && upData.getFailureCause().length() > 0) {
                                failureCause_data_TextView.setVisibility(View.VISIBLE);
                                repairData.setFailureCause(upData.getFailureCause());
                                //加入具体下载数据显示
                                switch (SpinnerModel.Detail_Backups[i]) {
                                    case "C0601"://其他原因 -人工停梯
                                        for (int y = 0; y < SpinnerModel.Other_Artificial_Code.length; y++) {
                                            if (SpinnerModel.Other_Artificial_Code[y].equals(upData.getFailureCause()))
                                                failureCause_data_TextView.setText(SpinnerModel.Other_Artificial_Data[y]);
                                        }
                                        break;
                                    case "C0602"://其他原因 -外部原因
                                        for (int y = 0; y < SpinnerModel.Other_External_Code.length; y++) {
                                            if (SpinnerModel.Other_External_Code[y].equals(repairData.getFailureCause()))
                                                failureCause_data_TextView.setText(SpinnerModel.Other_External_Data[y]);
                                        }
                                        break;
                                    case "C0603":// 其他原因 -与门有关
                                        for (int y = 0; y < SpinnerModel.Other_Door_Code.length; y++) {
                                            if (SpinnerModel.Other_Door_Code[y].equals(repairData.getFailureCause()))
                                                failureCause_data_TextView.setText(SpinnerModel.Other_Door_Data[y]);
                                        }
                                        break;
                                    case "C0604":// 其他原因 -拖梯
                                        for (int y = 0; y < SpinnerModel.Other_Drag_Code.length; y++) {
                                            if (SpinnerModel.Other_Drag_Code[y].equals(repairData.getFailureCause()))
                                                failureCause_data_TextView.setText(SpinnerModel.Other_Drag_Data[y]);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void validateAndSubmit() {
        try {
            // The checks run in this order: data loaded, location present, first-state report,
            // signature for level 2 and above, then description, failure type and cause, and at
            // least one photo.
            if (!dataLoaded) {
                ToastUtils.showToastRes(this, R.string.prepare_data);
                return;
            }
            // Rejected when there is no location or both coordinates are exactly 0, because &&
            // binds tighter than ||. For example, a latitude of 0 with a longitude of 30 passes.
            if (HzsaferApplication.locationClient.getLastKnownLocation() == null || HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() == 0 && HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() == 0) {
                //显示提示
                ToastUtils.showToastRes(this, R.string.sign_location);
            } else {
                //判断是否只是维保上传
                if (repairType < 2 && signType == 0) {
                    //维保
                    reportHelper.requestOverhaul();
                } else {
                    //判断是否已经签名了
                    if (repairType > 1) {
                        //进行签名
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//横向显示
                        //直接显示签名
                        signatureHelper.showSignDialog(main_LinearLayout);
                    } else {
                        //判断故障描述是否为空
                        if (reason_EditText.getText().toString().trim().length() == 0) {
                            // The field's trimmed text is checked, the same value the TextWatcher
                            // stores.
                            ToastUtils.showToastRes(this, R.string.fault_describe_empty_name);
                        } else if (repairData.getFailureType() == null || repairData.getFailureType().length() == 0 || repairData.getFailureCause() == null || repairData.getFailureCause().length() == 0) {
                            // Both the failure type and the cause must be non-empty, as set by
                            // FailureCauseActivity or the draft.
                            ToastUtils.showToastRes(this, R.string.faultReason_name);
                        } else {
                            //判断全部是否为空
                            boolean b = true;
                            // Only an entry longer than 4 characters that names an existing local
                            // file counts as a new photo. A list holding just server URLs keeps b
                            // true and blocks signing.
                            for (String uri : repairData.getImageUrl()) {
                                if (uri != null && uri.length() > 4) {
                                    File imageFile = new File(uri);
                                    if (imageFile.exists()) {
                                        b = false;
                                    }
                                }
                            }
                            if (b) {
                                //显示图片不能全部为空
                                ToastUtils.showToastRes(this, R.string.img_min_empty);
                            } else {
                                //进行签名
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//横向显示
                                //直接显示签名
                                signatureHelper.showSignDialog(main_LinearLayout);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 1 and 10 are handled the same way: the photo at photoPath is stamped in place
        // and the path is appended to the image list. Request 2 crops the returned image into
        // photoPath.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case 1:
                        pictureHelper.saveThumbnail(this.getContentResolver(), true, pictureView.getPhotoPath(), pictureView.getPhotoPath());
                        repairData.getImageUrl().add(pictureView.getPhotoPath());
                        pictureView.refreshPhotos();
                        break;
                    case 2:
                        pictureView.getPhotoBrowser().getCameraHelper().cropImage(data.getData(), pictureView.getPhotoPath());
                        break;
                    case 10://相片
                        pictureHelper.saveThumbnail(this.getContentResolver(), true, pictureView.getPhotoPath(), pictureView.getPhotoPath());
                        repairData.getImageUrl().add(pictureView.getPhotoPath());
                        pictureView.refreshPhotos();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                //页面返回显示
                if (resultCode == IntentData.MY_FANHUI && requestCode == IntentData.MY_FANHUI) {
                    //更新部品数据
                    ArrayList parts = data.getParcelableArrayListExtra(IntentData.DATA);
                    // A null list keeps the current parts, and the adapter is handed the current
                    // list either way.
                    if (parts != null)
                        repairData.setChangeParts(parts);
                    partsAdapter.a(repairData.getChangeParts());
                } else if (resultCode == IntentData.MY_FAILURE && requestCode == IntentData.MY_FAILURE) {
                    //故障类型更新
                    repairData.setFailureType(data.getStringExtra(IntentData.FAILURETYPE));
                    // The codes are stored for submission, and the display names come straight
                    // from the result, so no table lookup is needed here.
                    repairData.setFailureCause(data.getStringExtra(IntentData.FAILURECAUSE));
                    failureType_data_TextView.setVisibility(View.VISIBLE);
                    failureCause_data_TextView.setVisibility(View.VISIBLE);
                    failureType_data_TextView.setText(data.getStringExtra(IntentData.FAILURETYPENAME));
                    failureCause_data_TextView.setText(data.getStringExtra(IntentData.FAILURECAUSENAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The superclass is called after local handling, whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancellation(BaseModel model) {
        // A cancellation model from the server ends the session through LogoutHelper.
        LogoutHelper.logout(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CameraHelper.REQUEST_PERMISSION) {
            // Only the first grant result is checked; if it is granted, the camera opens straight
            // onto pictureView's photo path.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pictureView.getPhotoBrowser().getCameraHelper().openCamera(pictureView.getPhotoPath());
            } else {
                Toast.makeText(this, R.string.jurisdiction_fail, Toast.LENGTH_SHORT).show();
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.examine_autograph_ImageView, R.id.upload_Button, R.id.data_state_TextView, R.id.failureType_TextView, R.id.parts_TextView})
    @Override
    protected void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.examine_autograph_ImageView:
                    // Zooms the check signature URL anchored on its own image view.
                    imageLoader.showPicture(examine_autograph_ImageView, repairData.getCheckSignatureUrl(), true);
                    break;
                case R.id.upload_Button:
                    validateAndSubmit();
                    break;
                case R.id.data_state_TextView:
                    // Each tap flips the state; the record list and its divider hide together, and
                    // the divider also stays hidden when repairType is 0.
                    recordCollapsed = !recordCollapsed;//取反操作
                    recordRecyclerView.setVisibility(recordCollapsed ? View.GONE : View.VISIBLE);
                    reason_View.setVisibility(repairType == 0 || recordCollapsed ? View.GONE : View.VISIBLE);
                    // The label switches to the action the next tap will perform.
                    data_state_TextView.setText(recordCollapsed ? "展开" : "收起");
                    break;
                case R.id.failureType_TextView:
                    //跳转故障选择
                    startActivityForResult(new Intent(this, FailureCauseActivity.class), IntentData.MY_FAILURE);
                    // The result comes back in onActivityResult under MY_FAILURE with both codes
                    // and names.
                    break;
                case R.id.parts_TextView:
                    // The current parts list is sent as a parcelable list, and the edited list
                    // returns under MY_FANHUI to replace repairData's parts.
                    Intent intent = new Intent(this, PartsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(IntentData.DATA, (ArrayList) repairData.getChangeParts());//传递列表
                    intent.putExtras(bundle);
                    startActivityForResult(intent, IntentData.MY_FANHUI);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
