/*
 * Runs the screen where a maintenance or repair task's checklist is loaded, filled in and
 * submitted. initData builds a list with a header and footer and requests the task detail, and
 * onModelLoaded fills the views when it arrives. In maintenance mode the worker sets a result for
 * each item, adds item photos and position sign-in photos. The upload button then runs an optional
 * overhaul request, validation and a detail popup, whose callback leads to the signature dialog
 * and uploadImages. uploadImages sends local images to OSS and counts them in pendingUploads, and
 * dispatchMessage submits the detail once that count falls back to zero. uploadState is shared by
 * onModelLoaded and handleErrorModel to tell which request answered, so it must be set before each
 * request is made.
 */
package com.gallebex.android.maintenance.maintenance.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.OSS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.constant.Constants;
import com.example.commonmodule.callback.ImageIndexCallback;
import com.example.commonmodule.callback.ImageLoadCallback;
import com.example.commonmodule.callback.ImageSizeCallback;
import com.example.commonmodule.callback.MaintenanceCallback;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.callback.ResultCallback;
import com.example.commonmodule.helper.CameraHelper;
import com.example.commonmodule.helper.DialogHelper;
import com.example.commonmodule.helper.ImageUtils;
import com.example.commonmodule.helper.PhotoPicker;
import com.example.commonmodule.helper.PhotoStamper;
import com.example.commonmodule.helper.SignatureDialog;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.Gson.MaintenanceDetailBean;
import com.example.commonmodule.model.Gson.MaintenanceUploadData;
import com.example.commonmodule.model.Gson.SignBean;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.BasicsDataFrameView;
import com.example.commonmodule.view.LoadingDialog;
import com.example.commonmodule.view.MaintenancePopupWindow;
import com.example.commonmodule.view.PhotoZoomPopupWindow;
import com.example.commonmodule.view.PictureView;
import com.example.commonmodule.view.PositionSignView;
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.data.loader.OverhaulRequest;
import com.gallebex.android.maintenance.maintenance.adapter.MaintenanceDetailAdapter;
import com.gallebex.android.maintenance.maintenance.adapter.PictureAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;
import com.gallebex.android.maintenance.maintenance.oss.OssImageUploader;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceSettings;
import com.gallebex.android.maintenance.maintenance.task.MaintenanceTaskPresenter;
import com.gallebex.android.maintenance.rescue.adapter.TaskStateAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 维保提交数据的上传
 *
 */
public class MaintenanceUploadActivity extends BaseActivity implements View.OnClickListener, ModelCallback<MaintenanceUploadData> {
    /**
     * Record id handed over by the detail popup callback; it is sent with the final detail
     * submission, so it is null until that popup has loaded.
     */
    private String recordId;
    private String photoPath;
    /**
     * Role read from the session; only the value "1" shows the upload button and the position sign
     * view in maintenance mode.
     */
    private String signEnabled;
    /**
     * Number of OSS uploads started but not yet reported back; uploadImages resets it to zero
     * before starting uploads, and message code 0 decrements it until the submission can go out.
     */
    private int pendingUploads = 0;
    /**
     * Index of the checklist item that the last photo tap targeted; onActivityResult adds the
     * captured photo to this item, so it must be set before the camera is opened.
     */
    public int selectedPosition;
    /**
     * Tells the shared success and error callbacks which request is in flight: STATE_OBTAIN for
     * the initial load, STATE_SUBMIT for the detail upload and STATE_SIGN for the position
     * check-in.
     */
    private String uploadState = Constants.STATE_OBTAIN;
    /**
     * True while the checklist is collapsed; the extend text view flips it.
     */
    private boolean extended;
    private OSS ossClient;
    private OverhaulRequest reportSubmitter;
    private LoadingDialog progressDialog;
    private SignatureDialog signPanel;
    private PhotoStamper imagePicker;
    private PhotoPicker photoSelector;
    private MaintenancePopupWindow detailPanel;
    private TaskStateAdapter taskStateAdapter;
    private PictureAdapter signAdapter;
    private MaintenanceDetailAdapter maintenanceAdapter;
    /**
     * Holds the intent extras, the loaded upload data and the per-project image lists that the
     * rest of the activity reads and changes.
     */
    private MaintenanceTaskPresenter dataManager = new MaintenanceTaskPresenter(this);
    /**
     * The OSS uploaders and the result callbacks report through this handler with integer codes
     * that dispatchMessage switches on.
     */
    private Handler uploadHandler = new MessageHandler(this);
    private BasicsDataFrameView basicsDataFrame;
    private PhotoZoomPopupWindow imageViewer;
    private LinearLayout rejectedLayout;
    private PictureView rejectedPictureView;
    private TextView rejectedTextView, itemCountView, extendTextView, rescueAutographView, examineAutographText;
    private ImageView examineAutographImage;
    private Button uploadButton;
    private PositionSignView positionSignView;
    private RecyclerView signRecyclerView;
    private DialogHelper dataHandler;
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Puts the elevator code, task id, coordinates, task type and maintenance state into the
     * intent; readIntentExtras in initView reads them back.
     */
    public static void start(Context context, String elevatorCode, String id, String latitude, String longitude, int type, int maintenanceState) {
        Intent intent = new Intent(context, MaintenanceUploadActivity.class);
        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        intent.putExtra(IntentData.ID, id);
        intent.putExtra(IntentData.LATITUDE, latitude);
        intent.putExtra(IntentData.LONGITUDE, longitude);
        intent.putExtra(IntentData.TYPE, type);
        intent.putExtra(IntentData.TYPESTATE, maintenanceState);
        // REORDER_TO_FRONT brings a running instance of this activity to the front instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance_upload;
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.maintenance_upload);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘弹出时调整布局
        //更改UI需要的数据
        signEnabled = SessionStore.getRole();
        // Must run before the helpers below are built, because they take the task id and elevator
        // code from dataManager.
        dataManager.readIntentExtras(getIntent());
        //阿里云初始化
        ossClient = new OssClientFactory().createOssClient(getApplicationContext());
        progressDialog = new LoadingDialog(this, R.style.CustomDialog);
        // The signature dialog is bound to the current account and task id; its person list is
        // what uploadImages reads for signature files.
        signPanel = new SignatureDialog(this, SessionStore.getAccount(), dataManager.getTaskId(), false, false);
        imageViewer = new PhotoZoomPopupWindow(this, main_LinearLayout);
        dataHandler = new DialogHelper(this);
        imagePicker = new PhotoStamper(this, screenHeight, screenWidth, dataManager.getElevatorCode());
        photoSelector = new PhotoPicker(this, main_LinearLayout);
        //弹出
        detailPanel = new MaintenancePopupWindow(this, main_LinearLayout, SessionStore.getAccount(), dataManager.getTaskId(), SessionStore.getSession());
        // Called when the detail popup has finished with the checklist; this is the step between
        // the upload button and the image upload.
        detailPanel.setCallback(new MaintenanceCallback() {
            @Override
            public void onMaintenanceError(String error) {
                dataHandler.showLastPersonDialog(error);
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onMaintenanceLoaded(String recordId, List<MaintenanceDetailBean> detail, boolean dispatch) {
                // Keeps the record id for the final submission and, when dispatch is true, swaps
                // in the popup's detail list so uploadImages treats those items as the existing
                // ones.
                try {
                    MaintenanceUploadActivity.this.recordId = recordId;
                    if (dispatch) {
                        dataManager.setDetails(detail);
                    }
                    // If the first person already has a signature image path, the dialog is
                    // skipped and uploads start at once; otherwise code 12 opens the dialog, and
                    // its onSigned callback starts the uploads.
                    if (signPanel.getPersons().size() > 0 && signPanel.getPersons().get(0).getImager() != null && signPanel.getPersons().get(0).getImager().length() > 0) {
                        uploadImages(OssPathBuilder.maintenanceImageFolderPath(SessionStore.getAccount(), dataManager.getElevatorCode(), dataManager.getTaskId(), "Autograph",
                                getSimpleDateFormat()));
                    } else {
                        // Posted through the handler instead of calling the dialog directly, so
                        // the dialog opens from dispatchMessage after this callback has returned.
                        Message message = new Message();
                        message.what = 12;
                        uploadHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            // The overhaul request exists only when the cache setting is on and the task is not a
            // repair; with reportSubmitter left null, the upload button skips that step.
            if (MaintenanceSettings.enableCache && !dataManager.isRepairType()) {
                reportSubmitter = new OverhaulRequest(this, dataManager.getElevatorCode(), dataManager.getTaskId(), true, "0");
                // Success is posted as code 11, which moves the type state to 1 and relabels the
                // button; failure is posted as code 10 with the message text, which is shown as a
                // toast.
                reportSubmitter.setListener(new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Message message = new Message();
                        message.what = 11;
                        uploadHandler.sendMessage(message);
                    }

                    @Override
                    public void onFail(String fail) {
                        Message message = new Message();
                        message.what = 10;
                        message.obj = fail;
                        uploadHandler.sendMessage(message);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initData() {
        // Header and footer are inflated without a parent and attached to the adapter below, so
        // the whole screen scrolls as one list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_maintenance_header, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_maintenance_footer, null);
        basicsDataFrame = headerView.findViewById(R.id.basicsDataFrameView);
        positionSignView = headerView.findViewById(R.id.positionSignView);
        TextView signNameView = headerView.findViewById(R.id.sign_name_TextView);
        rejectedLayout = headerView.findViewById(R.id.rejected_LinearLayout);
        rejectedPictureView = headerView.findViewById(R.id.rejected_pictureView);
        rejectedTextView = headerView.findViewById(R.id.rejected_TextView);
        itemCountView = headerView.findViewById(R.id.max_TextView);
        extendTextView = headerView.findViewById(R.id.extend_TextView);
        signRecyclerView = footerView.findViewById(R.id.sign_RecyclerView);
        RecyclerView timeRecyclerView = footerView.findViewById(R.id.time_RecyclerView);
        rescueAutographView = footerView.findViewById(R.id.rescue_autograph_TextView);
        examineAutographImage = footerView.findViewById(R.id.examine_autograph_ImageView);
        examineAutographText = footerView.findViewById(R.id.examine_autograph_TextView);
        uploadButton = footerView.findViewById(R.id.upload_Button);
        examineAutographImage.setOnClickListener(this);
        extendTextView.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        // This screen shows the maintenance type row and hides the rescue row of the shared basic
        // data view.
        basicsDataFrame.setVisibilityById(R.id.rescue_RelativeLayout, false);
        basicsDataFrame.setVisibilityById(R.id.maintenanceType_RelativeLayout, true);
        // The adapter starts with no data; refreshViews supplies the detail list after the load
        // answers.
        maintenanceAdapter = new MaintenanceDetailAdapter(MaintenanceUploadActivity.this, dataManager.isRepairType(), R.layout.item_maintenance_upload, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(maintenanceAdapter);
        maintenanceAdapter.b(headerView);
        maintenanceAdapter.c(footerView);
        //签名
        signAdapter = new PictureAdapter(this, R.layout.item_personnel_sign, null);
        LinearLayoutManager layerManager = new LinearLayoutManager(this);
        layerManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signRecyclerView.setLayoutManager(layerManager);
        signRecyclerView.setAdapter(signAdapter);
        taskStateAdapter = new TaskStateAdapter(R.layout.item_task_state, null);
        timeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        timeRecyclerView.setAdapter(taskStateAdapter);
        taskStateAdapter.setHideFirstName(true);
        // Nested scrolling is turned off for all three lists so that the outer list alone scrolls.
        recyclerView.setNestedScrollingEnabled(false);
        timeRecyclerView.setNestedScrollingEnabled(false);
        signRecyclerView.setNestedScrollingEnabled(false);
        //维保和维修的子项功能
        maintenanceAdapter.a(new BaseQuickAdapter.a() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // In repair mode the item is read-only, so taps on result buttons and photo
                    // areas are ignored.
                    if (!dataManager.isRepairType()) {
                        switch (view.getId()) {
                            case R.id.normal_LinearLayout:
                                // The four result areas map to result types 0 to 3 in
                                // toggleItemResult: normal, abnormal, repair and nothing.
                                toggleItemResult(0, position);
                                break;
                            case R.id.abnormal_LinearLayout:
                                toggleItemResult(1, position);
                                break;
                            case R.id.fault_LinearLayout:
                                toggleItemResult(2, position);
                                break;
                            case R.id.nothing_LinearLayout:
                                toggleItemResult(3, position);
                                break;
                            // Remembers the item and a fresh picture path before opening the
                            // camera, because onActivityResult needs both to attach the photo.
                            case R.id.photo_RelativeLayout:
                                selectedPosition = position;
                                photoPath = getPicturePath();
                                photoSelector.takePhoto(photoPath, true);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //添加图片删除回调
        photoSelector.setDeleteListener(new ImageIndexCallback() {
            @Override
            public void onImageLoaded(ImageView imageButton, int index) {
                
            }

            // After a photo is deleted from the picker, the list is redrawn so the item's
            // thumbnails match its image list.
            @Override
            public void onIndexChanged(int index) {
                maintenanceAdapter.notifyDataSetChanged();
            }
        });
        // Tapping a thumbnail loads that item's image list into the picker; repair mode only
        // enlarges the photo, while maintenance mode shows the photo options, which include
        // delete.
        maintenanceAdapter.setPhotoListener(new ImageSizeCallback() {
            @Override
            public void onImageSized(ImageView view, int position, int index) {
                try {
                    photoSelector.setPhotoPaths(dataManager.getUploadData().getDetail().get(position).getImageUrls());
                    if (dataManager.isRepairType()) {
                        photoSelector.enlargePhoto(index, view, true);
                    } else {
                        photoSelector.showPhotoOptions(index, view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The position sign view is bound to the same account and task as the check-in request,
        // which uses its current index to number the sign position.
        positionSignView.init(this, main_LinearLayout, SessionStore.getAccount(), dataManager.getTaskId());
        positionSignView.setPhotoActionListener(new ImageLoadCallback() {
            @Override
            public void onImageState(ImageView view, int number, boolean visible) {
                
            }

            @Override
            public void onProgress(int priority) {
                
            }
        });
        //签名图的实现
        signPanel.setCallback(new SignatureDialog.SignCallback() {
            @Override
            public void onSigned() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                uploadImages(OssPathBuilder.maintenanceImageFolderPath(SessionStore.getAccount(), dataManager.getElevatorCode(), dataManager.getTaskId(), "Autograph",
                        getSimpleDateFormat()));
            }

            @Override
            public void onCancel() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        // Tapping a signature in the footer list opens the matching entry of the maintenance
        // signature list in the zoom popup.
        signAdapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                try {
                    imageViewer.showPicture((ImageView) view.findViewById(R.id.sign_ImageView), dataManager.getUploadData().getMaintenanceSignature().get(position), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Type state 0 labels the button as completing the task; any other state labels it as
        // reporting.
        uploadButton.setText(getResources().getText(dataManager.getTypeState() == 0 ? R.string.task_complete_name : R.string.task_report_name));
        // The upload button is shown only for a maintenance task when the role is "1".
        uploadButton.setVisibility(!dataManager.isRepairType() && "1".equals(signEnabled) ? View.VISIBLE : View.GONE);
        // The sign name is hidden only for a maintenance task when the role is not "1", and it
        // shows in every other case.
        signNameView.setVisibility(!dataManager.isRepairType() && !"1".equals(signEnabled) ? View.GONE : View.VISIBLE);
        // Position sign-in is shown for repair tasks, and for maintenance tasks only when the role
        // is "1".
        positionSignView.setVisibility(dataManager.isRepairType() || "1".equals(signEnabled) ? View.VISIBLE : View.GONE);
        // uploadState is still STATE_OBTAIN here, so the load request below is answered in
        // onModelLoaded, which calls refreshViews, or in handleErrorModel with a load failure
        // toast.
        rejectedPictureView.setPhotoLayoutVisible(false);
        ((ApiPresenter) presenter).loadMaintenanceDetail(SessionStore.getAccount(), dataManager.getTaskId(), dataManager.isRepairType() ? "1" : "0");
    }

    @Override
    protected void releaseResources() {
        try {
            // Types below 2 keep the unfinished work in the cache for the next visit. A successful
            // submit sets type 2, so the cache is cleared and every item's local image files are
            // deleted instead.
            if (dataManager.getType() < 2) {
                MaintenanceCache.saveMaintenance(this, SessionStore.getAccount(), dataManager.getUploadData());
            } else {
                MaintenanceCache.clearUserData(this, SessionStore.getAccount(), 0, dataManager.getElevatorCode(), dataManager.getTaskId());
                for (MaintenanceDetailBean maintenanceBean : dataManager.getUploadData().getDetail()) {
                    ImageUtils.removeExistingFiles(maintenanceBean.getImageUrls());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ApiPresenter createPresenter() {
        return new ApiPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onModelLoaded(BaseModel<MaintenanceUploadData> model) {
        try {
            if (Constants.STATE_OBTAIN.equals(uploadState)) {
                // The loaded data becomes the working copy that every later step edits.
                dataManager.setUploadData(model.getData());
                refreshViews();
            } else if (Constants.STATE_SUBMIT.equals(uploadState)) {
                // Type 2 makes releaseResources clear the cache and delete the local photos rather
                // than save them.
                dataManager.setType(2);
                ToastUtils.showResultToastRes(MaintenanceUploadActivity.this, R.string.reporting_upload_success, true);
                finish();
            } else if (Constants.STATE_SIGN.equals(uploadState)) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                boolean isAdd = true;
                for (SignBean signBean : dataManager.getUploadData().getSign()) {
                    // Positions are stored as one-based strings, so index 0 in the view matches
                    // the sign entry "1".
                    if (("" + (positionSignView.getCurrentIndex() + 1)).equals(signBean.getStateSign())) {
                        isAdd = false;
                        signBean.setImageSign(dataManager.getRemark());
                        signBean.setState(true);
                    }
                }
                // If no entry with this position number exists yet, a new signed entry is added,
                // so the list keeps at most one entry for each position.
                if (isAdd) {
                    SignBean signBean = new SignBean();
                    signBean.setStateSign(Integer.toString(positionSignView.getCurrentIndex() + 1));
                    signBean.setImageSign(dataManager.getRemark());
                    signBean.setState(true);
                    dataManager.getUploadData().getSign().add(signBean);
                }
                // Redraws the position images from the updated sign list.
                positionSignView.refreshSignImages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    /**
     * 维保和维修的子项功能
     */
    public void toggleItemResult(int type, int number) {
        try {
            // Tapping the active result clears it, and tapping another result replaces it. Normal
            // and nothing always clear the item's notes and photos. Abnormal and repair clear them
            // only when the result is switched off, so their photos survive a change between the
            // two.
            switch (type) {
                case 0:
                    if ("normal".equals(dataManager.getUploadData().getDetail().get(number).getResult())) {
                        dataManager.getUploadData().getDetail().get(number).setResult("");
                    } else {
                        dataManager.getUploadData().getDetail().get(number).setResult("normal");
                    }
                    dataManager.getUploadData().getDetail().get(number).setOthers("");
                    dataManager.getUploadData().getDetail().get(number).setImageUrls(new ArrayList<>());
                    break;
                case 1:
                    if ("abnormal".equals(dataManager.getUploadData().getDetail().get(number).getResult())) {
                        dataManager.getUploadData().getDetail().get(number).setResult("");
                        dataManager.getUploadData().getDetail().get(number).setOthers("");
                        dataManager.getUploadData().getDetail().get(number).setImageUrls(new ArrayList<>());
                    } else {
                        dataManager.getUploadData().getDetail().get(number).setResult("abnormal");
                    }
                    break;
                case 2:
                    if ("repair".equals(dataManager.getUploadData().getDetail().get(number).getResult())) {
                        dataManager.getUploadData().getDetail().get(number).setResult("");
                        dataManager.getUploadData().getDetail().get(number).setOthers("");
                        dataManager.getUploadData().getDetail().get(number).setImageUrls(new ArrayList<>());
                    } else {
                        dataManager.getUploadData().getDetail().get(number).setResult("repair");
                    }
                    break;
                case 3:
                    if ("nothing".equals(dataManager.getUploadData().getDetail().get(number).getResult())) {
                        dataManager.getUploadData().getDetail().get(number).setResult("");
                    } else {
                        dataManager.getUploadData().getDetail().get(number).setResult("nothing");
                    }
                    dataManager.getUploadData().getDetail().get(number).setOthers("");
                    dataManager.getUploadData().getDetail().get(number).setImageUrls(new ArrayList<>());
                    break;
            }
            // The adapter is given the changed detail list so the item redraws with its new
            // result.
            maintenanceAdapter.a(dataManager.getUploadData().getDetail());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示对应的界面
     */
    public void refreshViews() {
        try {
            // The loaded data has to be prepared before the views below read the sign list,
            // details and task states from it.
            dataManager.loadData();
            positionSignView.setSignList(dataManager.getUploadData().getSign());
            maintenanceAdapter.a(dataManager.getUploadData().getDetail());
            taskStateAdapter.a(dataManager.getTaskStates());
            // The elevator type is a one-based number, so type "3" picks categoryNames[2]. A value
            // that does not parse or is out of range throws, and the catch below skips the rest of
            // the refresh.
            basicsDataFrame.bindData(dataManager.getUploadData().getServiceUnitName(), "", dataManager.getUploadData().getElevatorCode(), TaskStateResources.categoryNames[Integer.parseInt(dataManager.getUploadData().getElevatorType()) - 1], dataManager.getUploadData().getUserUnit(), dataManager.getUploadData().getLocation(),
                    SessionStore.getRole());
            // The maintenance period is also one-based and is shown only when the field is
            // present.
            if (dataManager.getUploadData().getMaintenanceType() != null) {
                basicsDataFrame.setTextById(R.id.maintenanceType_data_TextView,
                        TaskStateResources.periodNames[Integer.parseInt(dataManager.getUploadData().getMaintenanceType()) - 1]);
            }
            // The rejection block is shown only for maintenance tasks whose rejection reason has
            // text other than spaces.
            if (!dataManager.isRepairType() && dataManager.getUploadData().getRejectedReason() != null && dataManager.getUploadData().getRejectedReason().trim().length() > 0) {
                rejectedLayout.setVisibility(View.VISIBLE);
                rejectedTextView.setText(dataManager.getUploadData().getRejectedReason());
                rejectedPictureView.setupPhotos(this, main_LinearLayout, dataManager.getUploadData().getRejectedImage(), true);
            }
            // Shows the item total in brackets, for example "(共12项)" for a list of 12 items.
            itemCountView.setText(String.valueOf("(共" + dataManager.getUploadData().getDetail().size() + "项)"));
            // Repair tasks with at least one maintenance signature show the signature list in the
            // footer.
            if (dataManager.isRepairType() && dataManager.getUploadData().getMaintenanceSignature() != null && dataManager.getUploadData().getMaintenanceSignature().size() > 0) {
                rescueAutographView.setVisibility(View.VISIBLE);
                signRecyclerView.setVisibility(View.VISIBLE);
                signAdapter.a(dataManager.getUploadData().getMaintenanceSignature());
                // The inspection signature is shown only when the type is above 2 and the URL is
                // longer than 10 characters; Picasso falls back to the damaged picture drawable if
                // the load fails.
                if (dataManager.getType() > 2 && dataManager.getUploadData().getCheckSignature() != null && dataManager.getUploadData().getCheckSignature().length() > 10) {
                    examineAutographText.setVisibility(View.VISIBLE);
                    examineAutographImage.setVisibility(View.VISIBLE);
                    Picasso.with(this).load(dataManager.getUploadData().getCheckSignature()).error(R.drawable.damaged_picture).into(examineAutographImage);
                }
            }
            maintenanceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads every local image the submission needs and then submits the detail. The path
     * argument is the OSS folder for item photos, and each file name inside it is built from the
     * project number and the photo index. Submission happens here when nothing needs uploading, or
     * otherwise in dispatchMessage once every upload has reported code 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void uploadImages(String path) {
        // A missing fix, or one with both longitude and latitude equal to 0, counts as no
        // location, so the user sees a toast and nothing is uploaded.
        if (HzsaferApplication.locationClient.getLastKnownLocation() == null || HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() == 0f && HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() == 0f) {
            ToastUtils.showToastRes(MaintenanceUploadActivity.this, R.string.sign_location);
        } else {
            if (progressDialog != null) {
                progressDialog.show();
            }
            // The counter and the memo are reset so that a second attempt does not carry counts or
            // a signature URL over from the first.
            pendingUploads = 0;
            dataManager.setMemo("");
            // Only signature paths longer than 10 characters that point to an existing file are
            // uploaded. The memo ends up holding the URL of the last one uploaded.
            for (MPBean mpBean : signPanel.getPersons()) {
                if (mpBean.getImager() != null && mpBean.getImager().trim().length() > 10) {
                    File file = new File(mpBean.getImager());
                    if (file.exists()) {
                        // The counter is used as the file index before it is raised, so the first
                        // signature becomes 0.jpg in the signature folder, and the next one
                        // becomes 1.jpg.
                        String signPath = OssPathBuilder.maintenanceImageFolderPath(SessionStore.getAccount(), dataManager.getElevatorCode(), dataManager.getTaskId(), "Autograph", getSimpleDateFormat()) + pendingUploads + ".jpg";
                        new OssImageUploader(ossClient, "hzsafer", signPath, file.getPath(), uploadHandler).upload();
                        pendingUploads++;
                        dataManager.setMemo(OssPathBuilder.getBaseUrl() + signPath);
                    }
                }
            }
            // The per-project URL map is rebuilt from scratch on each attempt.
            dataManager.getImageUrlsByProject().clear();
            // Items whose project id is not found in the popup's detail list count as new. Only
            // those with a result other than empty or normal, and with an image list, have their
            // photos uploaded here.
            for (MaintenanceDetailBean detailBean : dataManager.getUploadData().getDetail()) {
                boolean newProject = true;
                for (MaintenanceDetailBean detailBean2 : dataManager.getDetails()) {
                    if (detailBean2.getProjectID().equals(detailBean.getProjectID())) {
                        newProject = false;
                    }
                }
                if (newProject && detailBean.getResult() != null && detailBean.getResult().length() > 0 && !"normal".equals(detailBean.getResult()) && detailBean.getImageUrls() != null) {
                    List<String> localPaths = detailBean.getImageUrls();
                    List<String> uploadedPaths = new ArrayList<>();
                    for (int i = 0; i < localPaths.size(); i++) {
                        if (localPaths.get(i) != null && localPaths.get(i).trim().length() > 10) {
                            File file = new File(localPaths.get(i));
                            if (file.exists()) {
                                pendingUploads++;
                                // The file name joins the number in characters 2 to 3 of the
                                // project id with the photo index. For example, project id "ab05"
                                // with index 1 gives "51.jpg" under the folder path.
                                String name = path + Integer.parseInt(detailBean.getProjectID().substring(2, 4)) + i + ".jpg";
                                new OssImageUploader(ossClient, "hzsafer", name, file.getPath(), uploadHandler).upload();
                                uploadedPaths.add(OssPathBuilder.getBaseUrl() + name);
                            }
                        }
                    }
                    // The map is keyed by that same project number and holds the OSS URLs of the
                    // photos just started.
                    dataManager.getImageUrlsByProject().put(Integer.parseInt(detailBean.getProjectID().substring(2, 4)), uploadedPaths);
                }
            }
            // Items in the popup's detail list have their existing local files uploaded. Paths
            // whose file does not exist are kept unchanged, and a null image list counts as empty.
            for (MaintenanceDetailBean maintenanceBean : dataManager.getDetails()) {
                List<String> imagePaths = maintenanceBean.getImageUrls() != null ? maintenanceBean.getImageUrls() : new ArrayList<String>();
                List<String> localFormatted = new ArrayList<>();
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (imagePaths.get(i) != null && imagePaths.get(i).trim().length() > 10) {
                        File file = new File(imagePaths.get(i));
                        if (file.exists()) {
                            pendingUploads++;
                            String remoteName = path + Integer.parseInt(maintenanceBean.getProjectID().substring(2, 4)) + i + ".jpg";
                            new OssImageUploader(ossClient, "hzsafer", remoteName, file.getPath(), uploadHandler).upload();
                            localFormatted.add(OssPathBuilder.getBaseUrl() + remoteName);
                        } else {
                            localFormatted.add(imagePaths.get(i));
                        }
                    }
                }
                // This entry replaces any entry the first loop stored for the same project number.
                dataManager.getImageUrlsByProject().put(Integer.parseInt(maintenanceBean.getProjectID().substring(2, 4)), localFormatted);
            }
            // If no file needed uploading, the submission goes out right away, because no code 0
            // message will arrive to trigger it.
            if (pendingUploads == 0) {
                uploadState = Constants.STATE_SUBMIT;
                ((ApiPresenter) presenter).uploadMaintenanceDetail(SessionStore.getAccount(), dataManager.getElevatorCode(), dataManager.getTaskId(), recordId, dataManager.getMemo(), dataManager.collectDetails());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void dispatchMessage(Message msg) {
        try {
            switch (msg.what) {
                // Each code 0 counts one upload as finished; the submission is sent when the count
                // reaches exactly zero, with the same arguments uploadImages uses.
                case 0:
                    pendingUploads--;
                    if (pendingUploads == 0) {
                        uploadState = Constants.STATE_SUBMIT;
                        ((ApiPresenter) presenter).uploadMaintenanceDetail(SessionStore.getAccount(), dataManager.getElevatorCode(), dataManager.getTaskId(), recordId, dataManager.getMemo(), dataManager.collectDetails());
                    }
                    break;
                // Code 7 follows a position sign-in upload: the check-in is sent with the current
                // coordinates, the uploaded image URL and the one-based position number, and its
                // answer is handled under STATE_SIGN.
                case 7:
                    uploadState = Constants.STATE_SIGN;
                    ((ApiPresenter) presenter).uploadMaintenanceCheckin(SessionStore.getAccount(), dataManager.getElevatorCode(), dataManager.getTaskId(), "" + HzsaferApplication.locationClient.getLastKnownLocation().getLongitude(), "" + HzsaferApplication.locationClient.getLastKnownLocation().getLatitude(), dataManager.getRemark(), "" + (positionSignView.getCurrentIndex() + 1));
                    break;
                // Code 8 ends a failed position sign-in upload by closing the progress dialog and
                // showing the failure toast.
                case 8:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.showResultToastRes(MaintenanceUploadActivity.this, R.string.sign_fall, false);
                    break;
                case 10:
                    ToastUtils.showResultToast(MaintenanceUploadActivity.this, (String) msg.obj, false);
                    break;
                // Code 11 follows a successful overhaul request; type state 1 makes the next
                // button tap go on to validation.
                case 11:
                    dataManager.setTypeState(1);
                    uploadButton.setBackground(getResources().getDrawable(R.drawable.bg_name_press));
                    uploadButton.setText(getResources().getText(R.string.task_report_name));
                    break;
                // Code 12 turns the screen to landscape before opening the signature dialog; its
                // callbacks turn it back to portrait.
                case 12:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    signPanel.showSignDialog(main_LinearLayout);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void handleErrorModel(BaseModel model) {
        // A failed load only shows a toast. A failed submit restores the earlier detail list and
        // shows the server's description in a dialog. A failed check-in shows that description as
        // a toast.
        if (Constants.STATE_OBTAIN.equals(uploadState)) {
            ToastUtils.showToastRes(MaintenanceUploadActivity.this, R.string.upload_obtain_fall);
        } else if (Constants.STATE_SUBMIT.equals(uploadState)) {
            dataManager.restoreDetails();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            dataHandler.showUploadFailedDialog(model.getDescription());
        } else if (Constants.STATE_SIGN.equals(uploadState)) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtils.showResultToast(MaintenanceUploadActivity.this, model.getDescription(), false);
        }
    }

    /**
     * 将接收到的图片保存下来
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Results other than OK still fall through to the list refresh below.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // Codes 1 and 10 both take a camera photo for the item at selectedPosition.
                    // The thumbnail is saved over the original path, and the path is added to the
                    // item's image list, which is created first if it is null.
                    case 1:
                        imagePicker.saveThumbnail(getContentResolver(), true, photoPath, photoPath);
                        if (dataManager.getUploadData().getDetail().get(selectedPosition).getImageUrls() == null) {
                            dataManager.getUploadData().getDetail().get(selectedPosition).setImageUrls(new ArrayList<>());
                        }
                        dataManager.getUploadData().getDetail().get(selectedPosition).getImageUrls().add(photoPath);
                        break;
                    // Code 2 crops the picked image into photoPath.
                    case 2:
                        photoSelector.getCameraHelper().cropImage(data.getData(), photoPath);
                        break;
                    // Codes 3 and 12 take a position sign-in photo, save its thumbnail in place
                    // and start the sign-in upload.
                    case 3:
                        imagePicker.saveThumbnail(getContentResolver(), true, positionSignView.getImagePath(), positionSignView.getImagePath());
                        uploadSignature();
                        break;
                    case 10:
                        imagePicker.saveThumbnail(getContentResolver(), true, photoPath, photoPath);
                        if (dataManager.getUploadData().getDetail().get(selectedPosition).getImageUrls() == null) {
                            dataManager.getUploadData().getDetail().get(selectedPosition).setImageUrls(new ArrayList<>());
                        }
                        dataManager.getUploadData().getDetail().get(selectedPosition).getImageUrls().add(photoPath);
                        break;
                    // Code 11 crops the picked image into the position sign path and asks for
                    // result code 12, which then uploads it.
                    case 11:
                        photoSelector.getCameraHelper().cropImageForResult(data.getData(), positionSignView.getImagePath(), 12);
                        break;
                    case 12:
                        imagePicker.saveThumbnail(getContentResolver(), true, positionSignView.getImagePath(), positionSignView.getImagePath());
                        uploadSignature();
                        break;
                }
            }
            // Runs after every result so that new photos appear in the list.
            maintenanceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the position sign-in photo. A position that already has a signed entry is refused
     * with a toast, so each position can be signed only once. The upload reports through the
     * handler, code 7 on success and code 8 on failure.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void uploadSignature() {
        for (SignBean signBean : dataManager.getUploadData().getSign()) {
            if (("" + (positionSignView.getCurrentIndex() + 1)).equals(signBean.getStateSign()) && signBean.isState()) {
                ToastUtils.showToastRes(MaintenanceUploadActivity.this, R.string.sign_position_fail);
                return;
            }
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
        // The file name is the current formatted time plus ".jpg", inside the signature folder of
        // this account, elevator and task.
        String signPath = OssPathBuilder.maintenanceImagePath(SessionStore.getAccount(), dataManager.getElevatorCode(), dataManager.getTaskId(), "Autograph", getSimpleDateFormat() + ".jpg");
        new OssImageUploader(ossClient, "hzsafer", signPath, positionSignView.getImagePath(), uploadHandler).uploadWithStatusCodes();
        // The remark keeps the image URL, which the check-in request and the sign list entry read
        // later.
        dataManager.setRemark(OssPathBuilder.getBaseUrl() + signPath);
    }

    @Override
    public void onClick(View v) {
        try {
            // All taps run inside a try block, so a failure in one action is printed and does not
            // close the screen.
            switch (v.getId()) {
                case R.id.examine_autograph_ImageView:
                    imageViewer.showPicture(examineAutographImage, dataManager.getUploadData().getCheckSignature(), true);
                    break;
                case R.id.extend_TextView:
                    // Collapsing gives the adapter an empty list; expanding gives it the full
                    // detail list again. The label shows the action the next tap performs.
                    extended = !extended;
                    extendTextView.setText(extended ? "展开" : "收起");
                    maintenanceAdapter.a(extended ? new ArrayList<>() : dataManager.getUploadData().getDetail());
                    break;
                case R.id.upload_Button:
                    // Nothing happens until dataManager reports every sign position as signed.
                    if (dataManager.checkAllSigned()) {
                        if (dataManager.getTypeState() == 0 && reportSubmitter != null) {
                            // Type state 0 sends the overhaul request first. Once it succeeds
                            // (message 11), the state becomes 1, so the next tap goes on to
                            // validation and the detail popup. Without the cache setting there is
                            // no overhaul request, as at check-in, and the tap goes straight on.
                            reportSubmitter.requestOverhaul();
                        } else if (!dataManager.validateDetails()) {
                            // The popup's own list is cleared before it opens, so its callback
                            // sets the list again when dispatch is true.
                            dataManager.getDetails().clear();
                            detailPanel.show(dataManager.getUploadData().getDetail());
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera permission request is handled here; on grant the camera opens with the
        // photo path already stored.
        if (requestCode == CameraHelper.REQUEST_PERMISSION) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoSelector.getCameraHelper().openCamera(photoPath);
                } else {
                    Toast.makeText(this, R.string.jurisdiction_fail, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        // The push account is synced each time the activity comes back from the stopped state,
        // before the base class runs its own restart.
        HzsaferApplication.syncPushAccount();
        super.onRestart();
    }


    /**
     * Clicks on this activity's views are handled in onClick, so this base class hook has nothing
     * to do.
     */
    @Override
    public void onViewClicked(View v) {

    }
}
