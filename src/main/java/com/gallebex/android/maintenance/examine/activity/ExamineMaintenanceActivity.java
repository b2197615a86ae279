/*
 * Shows one maintenance record for review and lets a reviewer approve or reject it, with a drawn
 * signature and, on rejection, a reason and photos. initView reads the intent extras and builds
 * the helpers, and initData builds the header, footer and adapters and then requests the record.
 * The first successful onModelLoaded stores the data and fills the screen, and it sets dataLoaded.
 * From then on every presenter result or error is treated as the answer to the review submission.
 * The approve and reject buttons lead through validateAndSign to the signature dialog, then to
 * submitPictures, which uploads images to OSS. dispatchMessage counts the finished uploads down to
 * zero and then sends uploadCheckResult.
 */
package com.gallebex.android.maintenance.examine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.OSS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ImageSizeCallback;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.PhotoPicker;
import com.example.commonmodule.helper.PhotoStamper;
import com.example.commonmodule.helper.SignatureDialog;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.Gson.MaintenanceUploadData;
import com.example.commonmodule.model.Gson.SignBean;
import com.example.commonmodule.model.Gson.TaskStateData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.BasicsDataFrameView;
import com.example.commonmodule.view.LoadingDialog;
import com.example.commonmodule.view.PictureView;
import com.example.commonmodule.view.PositionSignView;
import com.example.commonmodule.view.PhotoZoomPopupWindow;
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.adapter.MaintenanceDetailAdapter;
import com.gallebex.android.maintenance.maintenance.adapter.PictureAdapter;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;
import com.gallebex.android.maintenance.maintenance.oss.OssImageUploader;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;
import com.gallebex.android.maintenance.rescue.adapter.TaskStateAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, and it is also the model callback passed to
 * ApiPresenter, so load and submit results both arrive here.
 */
public class ExamineMaintenanceActivity extends BaseActivity implements View.OnClickListener, ModelCallback<MaintenanceUploadData> {
    private BasicsDataFrameView basicsDataView;
    private PositionSignView positionSignView;
    private TextView signNameView;
    private TextView maxTextView;
    private TextView extendTextView;
    private Button adoptButton;
    private Button refuseButton;
    private Button refuseConfirmButton;
    private Button returnButton;
    private ImageView examineAutographImage;
    private TextView examineAutographText;
    private LinearLayout rejectLayout;
    private EditText reasonEditText;
    private PictureView pictureView;
    private LinearLayout examineLayout;
    private TaskStateAdapter taskStateAdapter;
    private List<String> pictureList = new ArrayList<>();
    private MaintenanceDetailAdapter detailAdapter;
    private PictureAdapter personnelSignAdapter;
    private PhotoZoomPopupWindow signatureViewer;
    private PhotoPicker detailImageViewer;
    /**
     * When true, the detail list is emptied and the label reads 展开; when false, the full detail
     * list is shown and the label reads 收起.
     */
    private boolean expanded;
    private MaintenanceUploadData uploadData;
    /**
     * False until the record has loaded; after that, onModelLoaded and handleErrorModel treat
     * every call as the result of the review submission.
     */
    private boolean dataLoaded;
    private String elevatorCode;
    private String recordId;
    /**
     * Full URL of the last signature image queued for upload, or empty if none was queued; it is
     * sent with the review result.
     */
    private String mpPictureUrl;
    /**
     * Set by the approve or confirm-reject button just before validateAndSign; it decides whether
     * rejection photos are uploaded and whether "success" or "fail" is sent.
     */
    private boolean isAdopted;
    /**
     * Comes from the TYPE extra and defaults to 8; 5 shows the examine controls and values above 6
     * allow the checker signature to show.
     */
    private int taskType;
    private SignatureDialog mpSelectView;
    /**
     * Passed to every OssImageUploader; dispatchMessage treats a message with what 0 as one
     * finished upload.
     */
    private Handler handler = new BaseActivity.MessageHandler(this);
    /**
     * Number of uploads started by submitPictures and not yet reported done; the result is
     * submitted only when it returns to 0.
     */
    private int pendingUploads = 0;
    private OSS ossClient;
    /**
     * URLs of the rejection photos queued in the current submission, sent along with the review
     * result.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private PhotoStamper imageCapture;

    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Packs the elevator code, record id and task type as extras; initView reads them back, using
     * 8 if the type is missing.
     */
    public static void start(Context context, String elevatorCode, String recordId, int type) {
        Intent intent = new Intent(context, ExamineMaintenanceActivity.class);
        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        intent.putExtra(IntentData.ID, recordId);
        intent.putExtra(IntentData.TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the ApiPresenter from createModel; later code casts presenter back to
        // ApiPresenter to load and submit.
        return createModel();
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.maintenance_upload);
        // Any exception here is only printed, so every helper after the failing step stays null.
        try {
            Intent intent = getIntent();
            this.elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
            this.recordId = intent.getStringExtra(IntentData.ID);
            this.taskType = intent.getIntExtra(IntentData.TYPE, 8);

            this.signatureViewer = new PhotoZoomPopupWindow(this, this.main_LinearLayout);
            this.ossClient = new OssClientFactory().createOssClient(this.getApplicationContext());
            this.loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
            this.mpSelectView = new SignatureDialog(this, SessionStore.getAccount(), this.recordId, false, false);
            this.imageCapture = new PhotoStamper(this, this.screenHeight, this.screenWidth, this.elevatorCode);
            this.detailImageViewer = new PhotoPicker(this, this.main_LinearLayout);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @SuppressLint("InflateParams")
    @Override
    protected void initData() {
        View Header_View = LayoutInflater.from(this).inflate(R.layout.layout_maintenance_header, null);
        View footer_View = LayoutInflater.from(this).inflate(R.layout.layout_maintenance_footer, null);
        this.basicsDataView = Header_View.findViewById(R.id.basicsDataFrameView);
        this.positionSignView = Header_View.findViewById(R.id.positionSignView);
        this.signNameView = Header_View.findViewById(R.id.sign_name_TextView);
        this.maxTextView = Header_View.findViewById(R.id.max_TextView);
        this.extendTextView = Header_View.findViewById(R.id.extend_TextView);

        RecyclerView rescueAutographRecyclerView = footer_View.findViewById(R.id.sign_RecyclerView);
        RecyclerView time_RecyclerView = footer_View.findViewById(R.id.time_RecyclerView);
        TextView rescue_autograph_TextView = footer_View.findViewById(R.id.rescue_autograph_TextView);

        this.examineAutographImage = footer_View.findViewById(R.id.examine_autograph_ImageView);
        this.examineAutographText = footer_View.findViewById(R.id.examine_autograph_TextView);
        this.examineLayout = footer_View.findViewById(R.id.examine_LinearLayout);
        this.rejectLayout = footer_View.findViewById(R.id.reject_LinearLayout);
        this.reasonEditText = footer_View.findViewById(R.id.reason_EditText);
        this.pictureView = footer_View.findViewById(R.id.pictureView);
        this.adoptButton = footer_View.findViewById(R.id.examine_adopt_Button);
        this.refuseButton = footer_View.findViewById(R.id.examine_refuse);
        this.returnButton = footer_View.findViewById(R.id.examine_return_Button);
        this.refuseConfirmButton = footer_View.findViewById(R.id.examine_refuse_Button);

        this.examineAutographImage.setOnClickListener(this);
        this.extendTextView.setOnClickListener(this);
        this.adoptButton.setOnClickListener(this);
        this.refuseButton.setOnClickListener(this);
        this.refuseConfirmButton.setOnClickListener(this);
        this.returnButton.setOnClickListener(this);

        this.examineAutographImage.setOnClickListener(this);
        this.basicsDataView.setVisibilityById(R.id.rescue_RelativeLayout, false);
        this.signNameView.setVisibility(View.GONE);
        this.positionSignView.setVisibility(View.GONE);

        //基本的数据的适配器
        this.detailAdapter = new MaintenanceDetailAdapter(this, true, R.layout.item_maintenance_upload,null);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.detailAdapter);

        // pictureView works on the shared pictureList, which onActivityResult appends to and the
        // return button clears.
        this.pictureView.setupPhotos(this, this.main_LinearLayout, this.pictureList, false);

        // The inflated header and footer were created without a parent and are handed to the
        // detail adapter through its b and c members.
        this.detailAdapter.b(Header_View);
        this.detailAdapter.c(footer_View);

        //人员逐条签字的适配器
        this.personnelSignAdapter = new PictureAdapter(this, R.layout.item_personnel_sign, null);
        LinearLayoutManager maLinearLayoutManager = new LinearLayoutManager(this);
        maLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rescueAutographRecyclerView.setLayoutManager(maLinearLayoutManager);
        rescueAutographRecyclerView.setAdapter(this.personnelSignAdapter);

        //任务时间的适配器
        this.taskStateAdapter = new TaskStateAdapter(R.layout.item_task_state,null);
        time_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        time_RecyclerView.setAdapter(this.taskStateAdapter);
        this.taskStateAdapter.setHideFirstName(true);

        // Nested scrolling is turned off on all three lists, so they scroll together with the
        // outer page.
        this.recyclerView.setNestedScrollingEnabled(false);
        time_RecyclerView.setNestedScrollingEnabled(false);
        rescueAutographRecyclerView.setNestedScrollingEnabled(false);

        // A tapped signature cell shows the maintenance signature at the same position; if the
        // data is not loaded yet, the exception is only printed.
        this.personnelSignAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    signatureViewer.showPicture((ImageView) view.findViewById(R.id.sign_ImageView), uploadData.getMaintenanceSignature().get(position), true);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

        // When a detail row's photo reports its width, the viewer is given that row's image URLs
        // and enlarges the tapped view.
        this.detailAdapter.setPhotoListener(new ImageSizeCallback() {
            @Override
            public void onImageSized(ImageView view, int position, int width) {
                try {
                    detailImageViewer.setPhotoPaths(uploadData.getDetail().get(position).getImageUrls());
                    detailImageViewer.enlargePhoto(width, view, true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        this.positionSignView.init(this, main_LinearLayout, SessionStore.getAccount(), this.recordId);
        // validateAndSign switches to landscape before opening the dialog, so both outcomes
        // restore portrait; only a finished signature goes on to submitPictures.
        this.mpSelectView.setCallback(new SignatureDialog.SignCallback() {
            @Override
            public void onSigned() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                submitPictures();
            }

            @Override
            public void onCancel() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        rescue_autograph_TextView.setVisibility(View.VISIBLE);
        rescueAutographRecyclerView.setVisibility(View.VISIBLE);
        // The reject entry button is shown only when the session role is "3"; other roles can only
        // approve.
        this.refuseButton.setVisibility("3".equals(SessionStore.getRole()) ? View.VISIBLE : View.GONE);
        // The upload button from the shared footer layout is hidden because this screen only
        // reviews.
        footer_View.findViewById(R.id.upload_Button).setVisibility(View.GONE);

        ((ApiPresenter) this.presenter).loadMaintenancesDetail(SessionStore.getAccount(), this.taskType, this.recordId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance_upload;
    }


    protected ApiPresenter createModel() {
        return new ApiPresenter(this);
    }

    /**
     * Checks the preconditions in order: a usable location, then a reason when rejecting, and only
     * then opens the signature dialog.
     */
    public void validateAndSign() {
        try {
            // Because && binds tighter than ||, this fails on no location at all or on longitude
            // and latitude both 0; longitude 0 with latitude 30 passes.
            if (HzsaferApplication.locationClient.getLastKnownLocation() == null || HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() == 0 &&
                    HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() == 0) {
                ToastUtils.showToastRes(this, R.string.sign_location);
            } else if (this.reasonEditText.getText().toString().trim().length() == 0 && !this.isAdopted) {
                ToastUtils.showToastRes(this, R.string.rejection_reasons_name);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                this.mpSelectView.showSignDialog(main_LinearLayout);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the header, detail list, timeline and signature lists from uploadData, and does
     * nothing if the data is null.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showDetail() {
        try {
            if (this.uploadData != null) {
                // The examine controls appear only for task type 5, so under the default type 8
                // the approve and reject buttons stay hidden.
                this.examineLayout.setVisibility(this.taskType == 5 ? View.VISIBLE : View.GONE);
                //顶部的基础内容
                this.basicsDataView.bindData(this.uploadData.getServiceUnitName(), null, this.elevatorCode, this.uploadData.getElevatorType(), this.uploadData.getUserUnit(), this.uploadData.getLocation(), SessionStore.getRole());

                //维保内容
                this.maxTextView.setText("(共" + this.uploadData.getDetail().size() + "项)");
                // The detail items go to the adapter through its a member; the item count was
                // written into the header just above.
                this.detailAdapter.a(this.uploadData.getDetail());

                //任务时间轴
                List<TaskStateData> taskStateInfo = new ArrayList<>();
                // One timeline entry per step name; steps 0 to 4 take their times and names from
                // getTime, while later steps, or all steps when getTime is null, carry only the
                // step name.
                for (int i = 0; i < TaskStateResources.maintenanceSteps.length; i++) {
                    TaskStateData taskStateData = new TaskStateData();
                    taskStateData.setTextName(TaskStateResources.maintenanceSteps[i]);
                    if (this.uploadData.getTime() != null) {
                        switch (i) {
                            case 0:
                                taskStateData.setTime(this.uploadData.getTime().getMPTime());
                                taskStateData.setName("");
                                break;
                            case 1:
                                taskStateData.setTime(this.uploadData.getTime().getSignInTime());
                                taskStateData.setName(this.uploadData.getTime().getMPName());
                                break;
                            case 2:
                                taskStateData.setTime(this.uploadData.getTime().getFinshTime());
                                taskStateData.setName(this.uploadData.getTime().getMPName());
                                break;
                            case 3:
                                taskStateData.setTime(this.uploadData.getTime().getMPCheckTime());
                                taskStateData.setName(this.uploadData.getTime().getServiceCheckName());
                                break;
                            case 4:
                                taskStateData.setTime(this.uploadData.getTime().getUserCheckTime());
                                taskStateData.setName(this.uploadData.getTime().getUserCheckName());
                                break;
                        }
                    }
                    taskStateInfo.add(taskStateData);
                }
                this.taskStateAdapter.a(taskStateInfo);

                //签字内容
                for (SignBean signBean : this.uploadData.getSign()) {
                    // A signature string of 4 characters or fewer leaves the state untouched; the
                    // loop only ever sets it to true.
                    if (signBean.getImageSign() != null && signBean.getImageSign().length() > 4) {
                        signBean.setState(true);
                    }
                }
                this.positionSignView.setSignList(this.uploadData.getSign());

                //逐条签字
                this.signNameView.setVisibility(View.VISIBLE);
                this.positionSignView.setVisibility(View.VISIBLE);
                this.personnelSignAdapter.a(this.uploadData.getMaintenanceSignature());

                //责任人签字
                if (this.taskType > 6 && this.uploadData.getCheckSignature() != null && this.uploadData.getCheckSignature().length() > 4) {
                    // Reached only when the task type is above 6 and the check signature string is
                    // longer than 4 characters; under type 5 it never shows.
                    this.examineAutographText.setVisibility(View.VISIBLE);
                    this.examineAutographImage.setVisibility(View.VISIBLE);
                    // If Picasso fails to load the URL, it shows the damaged-picture drawable
                    // instead.
                    Picasso.with(this).load(this.uploadData.getCheckSignature()).error(R.drawable.damaged_picture).into(this.examineAutographImage);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Runs from the signature callback, so the location is checked again. It queues the signer
     * images, then the rejection photos, and counts each upload. The result is sent here only if
     * nothing was queued; otherwise dispatchMessage sends it.
     */
    public void submitPictures() {
        if (HzsaferApplication.locationClient.getLastKnownLocation() == null || HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() == 0 &&
                HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() == 0) {
            ToastUtils.showToastRes(this, R.string.sign_location);
        } else {
            if (this.loadingDialog != null)
                this.loadingDialog.show();
            // Reset so that messages left from an earlier attempt do not mix with this count.
            this.pendingUploads = 0;

            // With several signers each queued upload overwrites this, so only the last URL is
            // sent; two signers leave the URL ending in 1.jpg.
            this.mpPictureUrl = "";
            for (MPBean person : this.mpSelectView.getPersons()) {
                // Paths of 10 characters or fewer, and files that no longer exist, are skipped
                // without any message and add nothing to the count.
                if (person.getImager() != null && person.getImager().trim().length() > 10) {
                    File file = new File(person.getImager());
                    if (file.exists()) {
                        // The key takes the count before it is incremented, so numbering runs
                        // across both loops. Two signatures and then one photo give 0.jpg and
                        // 1.jpg under Autograph, then 2.jpg under Picture.
                        String objectKey = OssPathBuilder.trialnucleusAutographPath(SessionStore.getAccount(), this.elevatorCode, this.recordId, "Autograph") + this.getSimpleDateFormat() + "/" + this.pendingUploads + ".jpg";
                        new OssImageUploader(this.ossClient, OssClientFactory.bucket, objectKey, file.getPath(), this.handler).upload();
                        this.pendingUploads += 1;
                        this.mpPictureUrl = OssPathBuilder.getBaseUrl() + objectKey;
                    }
                }
            }

            // Cleared on every attempt so that a retry does not send the photo URLs twice.
            this.uploadedUrls.clear();
            // Photos go up only for a rejection; an approval sends an empty URL list.
            if (!isAdopted) {
                for (int i = 0; i < this.pictureView.getPicturePaths().size(); i++) {
                    if (this.pictureView.getPicturePaths().get(i) != null && this.pictureView.getPicturePaths().get(i).length() > 10) {
                        File file = new File(this.pictureView.getPicturePaths().get(i));
                        if (file.exists()) {
                            String objectKey = OssPathBuilder.trialnucleusAutographPath(SessionStore.getAccount(), this.elevatorCode, this.recordId, "Picture") + this.getSimpleDateFormat() + "/" + this.pendingUploads + ".jpg";
                            new OssImageUploader(this.ossClient, OssClientFactory.bucket, objectKey, file.getPath(), this.handler).upload();
                            this.pendingUploads += 1;
                            this.uploadedUrls.add(OssPathBuilder.getBaseUrl() + objectKey);
                        }
                    }
                }
            }

            // Nothing was queued, so no upload message will arrive; the result is sent now with
            // step 5 and "success" or "fail".
            if (this.pendingUploads == 0) {
                ((ApiPresenter) this.presenter).uploadCheckResult(SessionStore.getAccount(), this.elevatorCode, SessionStore.getName(), SessionStore.getRole(), 5, this.recordId, isAdopted ? "success" : "fail", this.mpPictureUrl, this.reasonEditText.getText().toString().trim(), this.uploadedUrls);
            }
        }
    }

    /**
     * Requests 1 and 10 stamp the photo at the picture view's photo path and add it to the list.
     * Request 2 crops the picked image into that same path. Results other than RESULT_OK are
     * ignored, and super is always called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    this.imageCapture.saveThumbnail(this.getContentResolver(), true, this.pictureView.getPhotoPath(), this.pictureView.getPhotoPath());
                    this.pictureList.add(this.pictureView.getPhotoPath());
                    this.pictureView.refreshPhotos();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 2) {
                try {
                    this.pictureView.getPhotoBrowser().getCameraHelper().cropImage(data.getData(), this.pictureView.getPhotoPath());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 10) {
                try {
                    this.imageCapture.saveThumbnail(this.getContentResolver(), true, this.pictureView.getPhotoPath(), this.pictureView.getPhotoPath());
                    this.pictureList.add(this.pictureView.getPhotoPath());
                    this.pictureView.refreshPhotos();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A cancellation from the model logs the user out.
     */
    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    /**
     * The expand toggle works without the data check, but every other button needs dataLoaded. The
     * detail adapter is refreshed after any click that does not throw.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.extend_TextView) {
                this.expanded = !this.expanded;
                this.extendTextView.setText(this.expanded ? "展开" : "收起");
                // An empty list hides the detail rows; before the data loads, uploadData is null
                // and the resulting exception is caught below.
                this.detailAdapter.a(this.expanded ? new ArrayList<>() : this.uploadData.getDetail());
            }
            if (this.dataLoaded) {
                switch (view.getId()) {
                    case R.id.examine_adopt_Button:
                        this.isAdopted = true;
                        this.validateAndSign();
                        break;
                    case R.id.examine_refuse_Button:
                        this.isAdopted = false;
                        this.validateAndSign();
                        break;
                    // Enters reject mode by swapping approve and reject for confirm and return,
                    // and by showing the reason and photo area.
                    case R.id.examine_refuse:
                        this.adoptButton.setVisibility(View.GONE);
                        this.refuseButton.setVisibility(View.GONE);
                        this.refuseConfirmButton.setVisibility(View.VISIBLE);
                        this.returnButton.setVisibility(View.VISIBLE);
                        this.rejectLayout.setVisibility(View.VISIBLE);
                        break;
                    // Leaves reject mode, clears the reason and the photo list, and rebuilds the
                    // picture view so the removed photos disappear.
                    case R.id.examine_return_Button:
                        this.rejectLayout.setVisibility(View.GONE);
                        this.refuseConfirmButton.setVisibility(View.GONE);
                        this.returnButton.setVisibility(View.GONE);
                        this.adoptButton.setVisibility(View.VISIBLE);
                        this.refuseButton.setVisibility(View.VISIBLE);
                        this.reasonEditText.setText("");
                        this.pictureList.clear();
                        this.pictureView.setupPhotos(this, this.main_LinearLayout, this.pictureList, false);
                        break;
                    case R.id.examine_autograph_ImageView:
                        this.signatureViewer.showPicture(this.examineAutographImage, this.uploadData.getCheckSignature(), true);
                        break;
                }
            } else {
                ToastUtils.showToastRes(this, R.string.prepare_data);
            }
            this.detailAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each what 0 marks one finished upload; with 3 queued uploads, the third message brings the
     * count to 0 and sends the result. Messages with any other what are ignored.
     */
    @Override
    protected void dispatchMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    this.pendingUploads -= 1;
                    if (this.pendingUploads == 0) {
                        ((ApiPresenter) this.presenter).uploadCheckResult(SessionStore.getAccount(), this.elevatorCode, SessionStore.getName(), SessionStore.getRole(), 5, this.recordId, this.isAdopted ? "success" : "fail", this.mpPictureUrl, this.reasonEditText.getText().toString().trim(), this.uploadedUrls);
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onViewClicked(View view) {
    }

    @Override
    protected void releaseResources() {
    }

    /**
     * Before the data has loaded, an error means the record failed to load, and the server
     * description is shown when present. After that, it means the submission failed: the loading
     * dialog closes and the activity stays open for another try.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void handleErrorModel(BaseModel model) {
        try {
            if (this.dataLoaded) {
                if (this.loadingDialog != null)
                    this.loadingDialog.dismiss();
                ToastUtils.showResultToastRes(ExamineMaintenanceActivity.this, R.string.examine_fall, false);
            } else {
                if (model.getDescription() != null) {
                    ToastUtils.showToast(this, model.getDescription());
                } else {
                    ToastUtils.showToastRes(this, R.string.prepare_data_failed);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The first result carries the record to display, and any later result confirms the
     * submission, which shows the approve or reject message and closes the screen.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onModelLoaded(BaseModel<MaintenanceUploadData> model) {
        try {
            if (this.dataLoaded) {
                if (this.loadingDialog != null)
                    this.loadingDialog.dismiss();
                ToastUtils.showResultToastRes(ExamineMaintenanceActivity.this, this.isAdopted ? R.string.examine_success : R.string.examine_reject, true);
                this.finish();
            } else {
                // The flag is set before showDetail, so the buttons become usable even if filling
                // the views throws.
                this.dataLoaded = true;
                this.uploadData = model.getData();
                this.showDetail();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
