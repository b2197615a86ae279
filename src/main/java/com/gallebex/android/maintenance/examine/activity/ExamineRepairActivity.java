/*
 * Shows a finished repair task for acceptance and submits the acceptance result. initData sets up
 * the lists and asks the ApiPresenter for the repair detail. onModelLoaded passes that first
 * response to showRepairData, which fills the views and sets dataLoaded; from then on the same
 * callbacks treat a response as the reply to a submission. The pass and reject buttons set
 * isApproved and call submitExamination, which checks the location and the reason and then opens
 * the signature dialog in landscape. After signing, uploadPictures starts OSS uploads of the
 * rejection photos and signatures and counts them; dispatchMessage counts completions down and
 * calls uploadCheckResult when the count reaches zero.
 */
package com.gallebex.android.maintenance.examine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.commonmodule.helper.CameraHelper;
import com.example.commonmodule.helper.PhotoStamper;
import com.example.commonmodule.helper.SignatureDialog;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.Gson.RepairRecordBean;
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
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.adapter.PictureAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;
import com.gallebex.android.maintenance.maintenance.oss.OssImageUploader;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;
import com.gallebex.android.maintenance.repair.adapter.ChangePartsAdapter;
import com.gallebex.android.maintenance.repair.adapter.RepairRecordAdapter;
import com.gallebex.android.maintenance.rescue.adapter.TaskStateAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 除修完成后的验收页面
 * 继承于BaseActivity
 * 实现了ModelCallback<RepairUploadData> 接口
 */
public class ExamineRepairActivity extends BaseActivity implements ModelCallback<RepairUploadData> {

    /** 基本数据框的视图组件 */
    @BindView(R.id.basicsDataFrameView)
    BasicsDataFrameView basicsDataFrameView;
    /** 页面主布局 */

    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    /** 数据状态的文本框 */

    @BindView(R.id.data_state_TextView)
    TextView data_state_TextView;
    /** 记录数据的循环视图组件 */

    @BindView(R.id.record_RecyclerView)
    RecyclerView recordRecyclerView;
    /** 显示照片的PictureView组件 */

    @BindView(R.id.pictureView)
    PictureView pictureView;//拍照
    /** 展示变更零件的循环视图组件 */

    @BindView(R.id.parts_RecyclerView)
    RecyclerView partsRecyclerView;
    /** 拍照文本框 */

    @BindView(R.id.photograph_TextView)
    TextView photograph_TextView;
    /** 变更零件的文本框 */

    @BindView(R.id.parts_TextView)
    TextView parts_TextView;
    /** 维修签名的文本框 */

    @BindView(R.id.rescue_autograph_TextView)
    TextView rescue_autograph_TextView;
    /** 显示人员签名的循环视图组件 */
    @BindView(R.id.sign_RecyclerView)
    RecyclerView sign_RecyclerView;
    /** 任务状态的循环视图组件 */
    @BindView(R.id.state_RecyclerView)
    RecyclerView stateRecyclerView;
    /** 维修原因的文本框 */

    @BindView(R.id.reason_TextView)
    TextView reason_TextView;
    /**
     * Shown by showRepairData only when the page type is 6; it holds the pass, reject, upload and
     * return buttons.
     */
    @BindView(R.id.examine_LinearLayout)
    LinearLayout examine_LinearLayout;//验收布局
    @BindView(R.id.examine_adopt_Button)
    Button examine_adopt_Button;//通过按钮
    /**
     * Visible at start only for role "3" (set in initData); pressing it hides itself and the pass
     * button and shows the upload and return buttons instead.
     */
    @BindView(R.id.examine_refuse_Button)
    Button examine_refuse_Button;//不通过按钮
    @BindView(R.id.examine_refuse_upload_Button)
    Button examine_refuse_upload_Button;//上传按钮
    @BindView(R.id.examine_return_Button)
    Button examine_return_Button;//取消按钮
    /**
     * Shown only for type 9 when the stored acceptance signature URL has more than four
     * characters; tapping it opens the full-size picture.
     */
    @BindView(R.id.examine_autograph_ImageView)
    ImageView examine_autograph_ImageView;//验收人员签名图片
    @BindView(R.id.examine_autograph_TextView)
    TextView examine_autograph_TextView;//验收人员签名文本框
    /**
     * Rejection panel; the reject button opens it and the return button closes it again.
     */
    @BindView(R.id.fail_LinearLayout)
    LinearLayout fail_LinearLayout;
    /**
     * Rejection reason; it must be non-blank to reject, and it is sent trimmed, or as an empty
     * string when the check passes.
     */
    @BindView(R.id.fail_EditText)
    EditText fail_EditText;
    /**
     * Its photo path is where camera and crop results are written; onActivityResult appends each
     * accepted photo to imagePaths.
     */
    @BindView(R.id.fail_pictureView)
    PictureView fail_pictureView;
    @BindView(R.id.reason_spot)
    TextView reason_spot;
    @BindView(R.id.reason_EditText)
    EditText reason_EditText;//故障原因
    @BindView(R.id.failureType_TextView)
    TextView failureType_TextView;//故障类型
    @BindView(R.id.failureType_data_TextView)
    TextView failureType_data_TextView;//故障类型
    @BindView(R.id.failureCause_data_TextView)
    TextView failureCause_data_TextView;//故障原因
    /**
     * Visible only while the records are unfolded and the page type is not 0; onViewClicked
     * updates it on each toggle.
     */
    @BindView(R.id.reason_View)
    View reason_View;
    /**
     * 任务单数据类的完整数据
     */
    private RepairUploadData repairData;
    /** 维修记录适配器的实例 */
    private RepairRecordAdapter repairRecordAdapter;
    /** 零件的适配器 */
    private ChangePartsAdapter repairPartsAdapter;
    /** 任务状态的适配器 */
    private TaskStateAdapter taskStateAdapter;
    /** 图片加载的辅助类，在点击图片后显示大图 */
    private PhotoZoomPopupWindow imageLoader;
    /**
     * Built in initView from the screen size and elevatorCode; onActivityResult uses it to save
     * each captured rejection photo back to its own path.
     */
    private PhotoStamper photoStamper;
    /** 人员签名的适配器 */
    private PictureAdapter personnelSignAdapter;
    /** 用于处理消息的自定义Handler */
    private MessageHandler messageHandler = new MessageHandler(this);
    /** OSS 客户端 */
    private OSS ossClient;
    /** 未上传的照片数量 */
    private int pendingUploadCount = 0;
    /** 上传签名 */
    private List<SignatureBean> signatureList = new ArrayList<>();
    /** 上传的图片集合 */
    private List<String> imagePaths = new ArrayList<>();
    /** 上传的图片URL集合 */
    private List<String> uploadedImageUrls = new ArrayList<>();
    /** 特征码 */
    private String elevatorCode;
    /** 签名弹出框的工具类 */
    private SignatureDialog signatureCollector;
    /** 数据记录的ID */
    private String recordId;
    /** 加载等待框 */
    private LoadingDialog loadingDialog;
    /** 是否通过 */
    private boolean isApproved;
    /** 页面类型 */
    private int type;
    /** 是否装载了数据 */
    private boolean dataLoaded;
    /** 是否收起了记录数据 */
    private boolean recordFolded;
    /** 点击的图片对象 */
    private ImageView clickedImageView;
    /** 点击的记录在循环视图中的位置 */
    private int recordPosition;
    /** 点击的图片在循环视图中的位置 */
    private int imagePosition;

    /**
     * 开始ExamineRepairActivity的方法
     * @param context 上下文
     * @param elevatorCode 特征码
     */
    public static void start(Context context, String elevatorCode, String recordId, int type) {
        // initView reads these three extras back. type picks the panels: 6 shows the acceptance
        // controls and 9 shows the stored acceptance signature.
        Intent starter = new Intent(context, ExamineRepairActivity.class);
        starter.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        starter.putExtra(IntentData.ID, recordId);
        starter.putExtra(IntentData.TYPE, type);
        context.startActivity(starter);
    }
    /**
     * 处理数据完成的反馈
     * @param model 网络请求反馈回来的数据
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onModelLoaded(BaseModel<RepairUploadData> model) {
        try {
            // One callback serves two requests. Before showRepairData has run, the response
            // carries the repair detail. After it, the response answers uploadCheckResult, so the
            // dialog closes, isApproved picks the pass or reject toast, and the page finishes.
            if (dataLoaded) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showResultToastRes(this, isApproved ? R.string.examine_success :
                        R.string.examine_reject, true);
                this.finish();
            } else {
                repairData = model.getData();
                showRepairData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理取消的反馈，退出登录
     */
    @Override
    public void onCancellation(BaseModel model) {
        // A cancelled response ends the session by logging the user out instead of staying on the
        // page.
        LogoutHelper.logout(this);
    }

    /**
     * 处理服务器反馈回来的错误代码
     * @param model  网络请求反馈回来的数据
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void handleErrorModel(BaseModel model) {
        try {
            // Uses the same split as onModelLoaded. A failed submission only closes the dialog and
            // shows a failure toast, so the page stays open for another try. A failed detail load
            // shows the server description, or a generic message when there is none.
            if (dataLoaded) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showResultToastRes(this, R.string.examine_fall, false);
            } else {
                if (model.getDescription() != null) {
                    ToastUtils.showToast(this, model.getDescription());
                } else {
                    ToastUtils.showToastRes(this, R.string.prepare_data_failed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理权限的反馈
     * @param requestCode 请求代码
     * @param permissions 请求权限，例如相机、照片读取、位置信息等
     * @param grantResults 权限对应的状态，例如允许、禁止
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Request code 5 retries the camera on fail_pictureView after the permission is granted. Only
        // the first grant result is checked.
        if (requestCode == CameraHelper.REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fail_pictureView.getPhotoBrowser().getCameraHelper().openCamera(fail_pictureView.getPhotoPath());
            } else {
                // On denial only a toast is shown, and the camera is not opened.
                Toast.makeText(this, R.string.jurisdiction_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 返回页面布局文件ID的方法
     * @return 页面布局文件ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_upload;
    }

    /**
     * 对页面视图进行初始化设置
     */
    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.repair_upload);
        try {
            Intent starter = getIntent();
            elevatorCode = starter.getStringExtra(IntentData.ELEVATORCODE);
            recordId = starter.getStringExtra(IntentData.ID);
            // A missing type extra gives 0, which hides the acceptance panel and the reason view.
            // Any exception is only printed, which leaves the fields null.
            type = starter.getIntExtra(IntentData.TYPE, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageLoader = new PhotoZoomPopupWindow(this, main_LinearLayout);
        // Built after the extras are read because it needs recordId; onSigned and onCancel are
        // attached in initData.
        signatureCollector = new SignatureDialog(this, SessionStore.getAccount(), recordId, false, false);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        // Uses the screen size and elevatorCode read above, so it has to follow the extras block.
        photoStamper = new PhotoStamper(this, screenHeight, screenWidth, elevatorCode);
        OssClientFactory ossClientFactory = new OssClientFactory();
        // This single client is reused for every upload started in uploadPictures.
        ossClient = ossClientFactory.createOssClient(getApplicationContext());
    }

    /**
     * 返回presenter实例的方法
     * @return presenter实例
     */
    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    /**
     * 对数据初始化设置
     */
    @Override
    protected void initData() {
        basicsDataFrameView.setVisibilityById(R.id.rescue_RelativeLayout, false);
        // Every adapter starts with null data; showRepairData fills them once the detail arrives.
        repairRecordAdapter = new RepairRecordAdapter(this, R.layout.item_repair_record,
                null, true);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordRecyclerView.setAdapter(repairRecordAdapter);
        // Nested scrolling is turned off on each list, so they scroll with the page and not on
        // their own.
        recordRecyclerView.setNestedScrollingEnabled(false);
        repairPartsAdapter = new ChangePartsAdapter(R.layout.item_repair_parts, null, false);
        partsRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        partsRecyclerView.setAdapter(repairPartsAdapter);
        partsRecyclerView.setNestedScrollingEnabled(false);
        taskStateAdapter = new TaskStateAdapter(R.layout.item_task_state, null);
        taskStateAdapter.setHideFirstName(true);
        personnelSignAdapter = new PictureAdapter(this, R.layout.item_personnel_sign, null);
        // Repair personnel signatures are laid out in one horizontal row.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sign_RecyclerView.setLayoutManager(horizontalLayoutManager);
        sign_RecyclerView.setAdapter(personnelSignAdapter);
        sign_RecyclerView.setNestedScrollingEnabled(false);
        stateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stateRecyclerView.setAdapter(taskStateAdapter);
        stateRecyclerView.setNestedScrollingEnabled(false);
        personnelSignAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    ImageView imageView = (ImageView) view.findViewById(R.id.sign_ImageView);
                    // position indexes getRepairSignatureUrl, the same list given to this adapter
                    // in showRepairData. A tap before the data arrives fails inside the try and is
                    // only printed.
                    imageLoader.showPicture(imageView, repairData.getRepairSignatureUrl().get(position), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        repairRecordAdapter.setListener(new ImageSizeCallback() {
            @Override
            public void onImageSized(ImageView imageView, int position, int imagePosition) {
                try {
                    // The tapped view and both positions are kept in fields and message 12 is
                    // posted. dispatchMessage case 12 reads them back to pick the URL from that
                    // record's getRecordImgUrls.
                    clickedImageView = imageView;
                    recordPosition = position;
                    ExamineRepairActivity.this.imagePosition = imagePosition;
                    Message message = new Message();
                    message.what = 12;
                    messageHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        signatureCollector.setCallback(new SignatureDialog.SignCallback() {
            @Override
            public void onSigned() {
                // Restores the portrait orientation set aside in submitExamination before
                // uploading. The one getSimpleDateFormat value is shared by every object key in
                // this batch.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                uploadPictures(getSimpleDateFormat());
            }

            @Override
            public void onCancel() {
                // Cancelling only restores the orientation; nothing is uploaded, and the user can
                // press pass or upload again.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        // The page is read-only here: the photo entry, reason entry, and labels for taking photos,
        // parts and failure type are hidden, and the repair signatures and reason are shown.
        pictureView.setPhotoLayoutVisible(false);
        reason_spot.setVisibility(View.GONE);
        reason_EditText.setVisibility(View.GONE);
        photograph_TextView.setVisibility(View.GONE);
        parts_TextView.setVisibility(View.GONE);
        rescue_autograph_TextView.setVisibility(View.VISIBLE);
        sign_RecyclerView.setVisibility(View.VISIBLE);
        reason_TextView.setVisibility(View.VISIBLE);
        failureType_TextView.setVisibility(View.GONE);
        examine_refuse_Button.setVisibility("3".equals(SessionStore.getRole())
                ? View.VISIBLE : View.GONE);//只有角色为3的用户才能验收不通过
        //加载数据
        ((ApiPresenter) presenter).loadRepairDetail(SessionStore.getAccount(), type, recordId);
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * 创建presenter实例
     *
     * @return presenter实例
     */
    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * 提交图片数据集合
     */
    public void uploadPictures(String simpleDateFormat) {
        try {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // The counter and URL list are reset so a retry after a failed submission starts
            // fresh. The counter both counts uploads started and numbers their keys.
            pendingUploadCount = 0;
            uploadedImageUrls.clear();
            for (String path : imagePaths) {
                File file = new File(path);
                // Files that no longer exist are skipped: they add no upload, no count and no URL.
                if (!file.exists()) {
                    continue;
                }
                pendingUploadCount++;
                String objectKey = OssPathBuilder.repairImagePath(SessionStore.getAccount(),
                        elevatorCode, recordId, "Picture", simpleDateFormat) + pendingUploadCount + ".jpg";
                OssImageUploader imageUploader = new OssImageUploader(ossClient, "hzsafer",
                        objectKey, path, messageHandler);
                imageUploader.upload();
                // The URL is recorded when the upload starts, not when it finishes, so the list
                // follows the order of the existing files in imagePaths.
                uploadedImageUrls.add(OssPathBuilder.getBaseUrl() + objectKey);
            }
            // Signatures are rebuilt on each call from the people the signature dialog holds.
            signatureList.clear();
            for (MPBean bean : signatureCollector.getPersons()) {
                File file = new File(bean.getImager());
                if (!file.exists()) {
                    continue;
                }
                // The count carries on from the photos, so with two photos the first signature key
                // ends in 3.jpg and pendingUploadCount reaches 3.
                pendingUploadCount++;
                String objectKey = OssPathBuilder.repairImagePath(SessionStore.getAccount(),
                        elevatorCode, recordId, "Sign", simpleDateFormat) + pendingUploadCount + ".jpg";
                OssImageUploader imageUploader = new OssImageUploader(ossClient, "hzsafer",
                        objectKey, bean.getImager(), messageHandler);
                imageUploader.upload();
                SignatureBean signatureBean = new SignatureBean();
                // Each signature is stored with the signer's phone number and the URL its upload
                // will have.
                signatureBean.setSignatureUser(bean.getPhoneNum());
                signatureBean.setSignatureUrl(OssPathBuilder.getBaseUrl() + objectKey);
                signatureList.add(signatureBean);
            }
            // With nothing to upload no completion message comes, so the result is sent at once.
            // It carries step 6, "success" or "fail", only the first signature URL (or an empty
            // string), the trimmed reason when rejecting, and the URL list.
            if (pendingUploadCount == 0) {
                ((ApiPresenter) presenter).uploadCheckResult(SessionStore.getAccount(), elevatorCode,
                        SessionStore.getName(), SessionStore.getRole(), 6, recordId, isApproved
                                ? "success" : "fail", signatureList.size() > 0 ? signatureList.get(0).getSignatureUrl()
                                : "", isApproved ? "" : fail_EditText.getText().toString().trim(), uploadedImageUrls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理通过和未通过按钮的方法
     */
    public void submitExamination() {
        try {
            /** 装载数据未完成时给出提示 */
            if (!dataLoaded) {
                // Submitting is refused until the repair detail has been shown.
                ToastUtils.showToastRes(this, R.string.prepare_data);
                return;
            }
            /** 如果定位信息未获取到，不进行签名 */
            if (HzsaferApplication.locationClient.getLastKnownLocation() == null || HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() == 0
                    && HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() == 0) {
                // Reached when there is no last location, or when longitude and latitude are both
                // exactly 0; && binds tighter than ||, so one zero coordinate alone still passes.
                ToastUtils.showToastRes(this, R.string.sign_location);
                return;
            }
            // A reason is required only when rejecting; on pass the field is ignored.
            if (fail_EditText.getText().toString().trim().length() == 0 && !isApproved) {
                ToastUtils.showToastRes(this, R.string.rejection_reasons_name);
                return;
            }
            // The signature dialog opens in landscape. Both SignCallback methods switch back to
            // portrait, and only onSigned goes on to upload.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            signatureCollector.showSignDialog(main_LinearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于显示维修记录数据的方法
     */
    public void showRepairData() {
        try {
            // Set before the null check, so every later response counts as a submission reply even
            // when the detail held no data.
            dataLoaded = true;//标记已装载数据
            // Acceptance controls appear only for type 6.
            examine_LinearLayout.setVisibility(type == 6 ? View.VISIBLE : View.GONE);
            if (repairData != null) {
                basicsDataFrameView.bindData(repairData.getServiceUnitName(), null,
                        elevatorCode, repairData.getElevatorType(), repairData.getUserUnit(),
                        repairData.getLocation(), SessionStore.getRole());
                // A null image list becomes an empty one, so pictureView gets a list it can show.
                if (repairData.getImageUrl() == null) {
                    repairData.setImageUrl(new ArrayList<String>());
                }
                List<TaskStateData> stateList = new ArrayList<>();
                // One row per repairSteps entry. When getTime exists, index 0 gets the repair time
                // with a blank name, 1 and 2 the sign-in and finish times with the maintenance
                // person's name, 3 and 4 the two check times with their checkers' names; any other
                // index and a missing getTime leave only the label.
                for (int dataIndex = 0; dataIndex < TaskStateResources.repairSteps.length; dataIndex++) {
                    TaskStateData taskStateData = new TaskStateData();
                    taskStateData.setTextName(TaskStateResources.repairSteps[dataIndex]);
                    if (repairData.getTime() != null) {
                        switch (dataIndex) {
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
                    }
                    stateList.add(taskStateData);
                }
                taskStateAdapter.setNewData(stateList);
                // Repair photos are shown with the flag true, while the rejection panel uses false
                // for its editable photos.
                pictureView.setupPhotos(this, main_LinearLayout, repairData.getImageUrl(), true);
                repairPartsAdapter.setNewData(repairData.getChangeParts());
                repairRecordAdapter.setNewData(repairData.getRepairRecord());
                // Puts an empty list on repairData for later readers; the parts adapter has
                // already been given the value it had before.
                if (repairData.getChangeParts() == null) {
                    repairData.setChangeParts(new ArrayList<>());
                }
                if (repairData.getRepairReason() != null) {
                    reason_TextView.setText(repairData.getRepairReason());
                } else {
                    reason_TextView.setText("");
                }
                personnelSignAdapter.setNewData(repairData.getRepairSignatureUrl());
                // The earlier acceptance signature is shown only on type 9 pages, with a
                // damaged-picture image if Picasso fails to load it.
                if (type == 9 && repairData.getCheckSignatureUrl() != null
                        && repairData.getCheckSignatureUrl().length() > 4) {
                    examine_autograph_TextView.setVisibility(View.VISIBLE);
                    examine_autograph_ImageView.setVisibility(View.VISIBLE);
                    Picasso.with(this).load(repairData.getCheckSignatureUrl()).error(R.drawable.damaged_picture)
                            .into(examine_autograph_ImageView);
                }
                // The index i where Detail_Backups[i] equals the failure type selects the shown
                // text Detail[i]. With no match, both failure views stay as laid out.
                for (int index = 0; index < SpinnerModel.Detail_Backups.length; index++) {
                    if (SpinnerModel.Detail_Backups[index].equals(repairData.getFailureType())) {
                        failureType_data_TextView.setVisibility(View.VISIBLE);
                        failureType_data_TextView.setText(SpinnerModel.Detail[index]);
                        failureCause_data_TextView.setVisibility(View.VISIBLE);
                        // Each of the four category codes has its own pair of code and text tables
                        // for the cause. Any other category, or a cause not in its table, leaves
                        // the cause view visible with its text unchanged.
                        switch (SpinnerModel.Detail_Backups[index]) {
                            case "C0601":
                                for (int i = 0; i < SpinnerModel.Other_Artificial_Code.length; i++) {
                                    // The loop does not break, so if a code appears twice the last
                                    // match sets the text.
                                    if (SpinnerModel.Other_Artificial_Code[i].equals(repairData.getFailureCause())) {
                                        failureCause_data_TextView.setText(SpinnerModel.Other_Artificial_Data[i]);
                                    }
                                }
                                break;
                            case "C0602":
                                for (int i = 0; i < SpinnerModel.Other_External_Code.length; i++) {
                                    if (SpinnerModel.Other_External_Code[i].equals(repairData.getFailureCause())) {
                                        failureCause_data_TextView.setText(SpinnerModel.Other_External_Data[i]);
                                    }
                                }
                                break;
                            case "C0603":
                                for (int i = 0; i < SpinnerModel.Other_Door_Code.length; i++) {
                                    if (SpinnerModel.Other_Door_Code[i].equals(repairData.getFailureCause())) {
                                        failureCause_data_TextView.setText(SpinnerModel.Other_Door_Data[i]);
                                    }
                                }
                                break;
                            case "C0604":
                                for (int i = 0; i < SpinnerModel.Other_Drag_Code.length; i++) {
                                    if (SpinnerModel.Other_Drag_Code[i].equals(repairData.getFailureCause())) {
                                        failureCause_data_TextView.setText(SpinnerModel.Other_Drag_Data[i]);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件的处理函数
     * @param view 监听的视图组件
     */
    @Override
    @OnClick({R.id.data_state_TextView, R.id.examine_autograph_ImageView, R.id.examine_adopt_Button,
            R.id.examine_refuse_Button, R.id.examine_return_Button, R.id.examine_refuse_upload_Button})
    protected void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.data_state_TextView://数据是否收起
                    // Each tap flips the fold state; the list, the reason view and the label all
                    // follow the new value.
                    recordFolded = !recordFolded;
                    recordRecyclerView.setVisibility(recordFolded
                            ? View.GONE : View.VISIBLE);
                    reason_View.setVisibility(type != 0 && !recordFolded
                            ? View.VISIBLE : View.GONE);
                    data_state_TextView.setText(recordFolded ? "展开" : "收起");
                    break;
                case R.id.examine_autograph_ImageView://验收人员签名
                    // Opens the full-size acceptance signature; the image is visible only in the
                    // type 9 case set up in showRepairData.
                    imageLoader.showPicture(examine_autograph_ImageView, repairData.getCheckSignatureUrl(), true);
                    break;
                case R.id.examine_adopt_Button://验收通过
                    // isApproved is set before submitting because uploadPictures and the reply
                    // handlers read it later.
                    isApproved = true;
                    submitExamination();
                    break;
                case R.id.examine_refuse_Button://验收未通过，打开填写理由界面
                    // Switches to rejection mode. fail_pictureView is given imagePaths itself, so
                    // photos added in onActivityResult show up after refreshPhotos.
                    examine_adopt_Button.setVisibility(View.GONE);
                    examine_refuse_Button.setVisibility(View.GONE);
                    examine_refuse_upload_Button.setVisibility(View.VISIBLE);
                    examine_return_Button.setVisibility(View.VISIBLE);
                    fail_LinearLayout.setVisibility(View.VISIBLE);
                    fail_EditText.setVisibility(View.VISIBLE);
                    fail_pictureView.setVisibility(View.VISIBLE);
                    fail_pictureView.setCropEnabled(true);
                    fail_pictureView.setupPhotos(this, main_LinearLayout, imagePaths, false);
                    break;
                case R.id.examine_return_Button://验收未通过，返回上一级界面
                    examine_adopt_Button.setVisibility(View.VISIBLE);
                    examine_refuse_Button.setVisibility(View.VISIBLE);
                    examine_refuse_upload_Button.setVisibility(View.GONE);
                    examine_return_Button.setVisibility(View.GONE);
                    fail_LinearLayout.setVisibility(View.GONE);
                    fail_EditText.setVisibility(View.GONE);
                    fail_pictureView.setVisibility(View.GONE);
                    fail_EditText.setText("");
                    // Clearing imagePaths means a later rejection starts with no photos and
                    // uploads none of the discarded ones.
                    imagePaths.clear();//清空不通过时添加的照片
                    break;
                case R.id.examine_refuse_upload_Button://验收不通过，提交
                    // Rejecting runs the same checks, plus the non-blank reason rule in
                    // submitExamination.
                    isApproved = false;//验收不通过
                    submitExamination();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于从照相机或相册获取照片，然后处理的方法
     * @param requestCode 请求代码
     * @param resultCode 返回结果
     * @param data 返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == Activity.RESULT_OK) {
                // Codes 1 and 10 are handled the same way: the photo at fail_pictureView's path is
                // saved in place by photoStamper, appended to imagePaths, and the panel is
                // refreshed.
                if (requestCode == 1) {
                    photoStamper.saveThumbnail(getContentResolver(), true, fail_pictureView.getPhotoPath(),
                            fail_pictureView.getPhotoPath());
                    imagePaths.add(fail_pictureView.getPhotoPath());
                    fail_pictureView.refreshPhotos();
                } else if (requestCode == 2) {//处理相册选择返回
                    // A gallery pick is cropped into fail_pictureView's photo path; nothing is
                    // added to imagePaths in this branch.
                    pictureView.getPhotoBrowser().getCameraHelper().cropImage(data.getData(),
                            fail_pictureView.getPhotoPath());
                } else if (requestCode == 10) {
                    photoStamper.saveThumbnail(getContentResolver(), true, fail_pictureView.getPhotoPath(),
                            fail_pictureView.getPhotoPath());
                    imagePaths.add(fail_pictureView.getPhotoPath());
                    fail_pictureView.refreshPhotos();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super is called for every result, including cancelled ones and codes not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 用于处理消息的方法
     * @param msg 需要处理的消息
     */
    @Override
    protected void dispatchMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0://一张图片上传完成，全部完成后提交验收结果
                    // Each message 0 lowers the count of uploads started in uploadPictures; for
                    // example with three uploads, submission happens on the third message, when
                    // the count goes from 1 to 0.
                    pendingUploadCount--;
                    if (pendingUploadCount == 0) {
                        ((ApiPresenter) presenter).uploadCheckResult(SessionStore.getAccount(), elevatorCode,
                                SessionStore.getName(), SessionStore.getRole(), 6, recordId, isApproved
                                ? "success" : "fail", signatureList.size() > 0 ? signatureList.get(0).getSignatureUrl()
                                : "", isApproved ? "" : fail_EditText.getText().toString().trim(), uploadedImageUrls);
                    }
                    break;
                case 12://显示点击的维修记录图片
                    // Uses the record and image positions and the view stored by the record
                    // adapter listener in initData.
                    String imageUrl = ((RepairRecordBean) repairData.getRepairRecord().get(recordPosition))
                            .getRecordImgUrls().get(imagePosition);
                    imageLoader.showPicture(clickedImageView, imageUrl, true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
