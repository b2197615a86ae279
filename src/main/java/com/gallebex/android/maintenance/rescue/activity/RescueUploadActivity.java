/*
 * Shows one elevator rescue work order and, in editable modes, lets the user enter a fault
 * description, pick a failure type and cause, attach photos, sign and submit. initData requests
 * the rescue history. The first onModelLoaded call stores the reply in rescueModel, and
 * bindRescueData merges any locally cached draft into it and fills the views. Submitting runs
 * submit's checks, then the signature dialog, then uploadImages, which starts one OSS upload per
 * existing photo or signature file and counts them in pendingUploads. dispatchMessage counts them
 * back down and sends the rescue detail at zero; the next onModelLoaded call is taken as the
 * upload result and closes the screen. The type extra picks the mode: below 2 is editable and
 * cached on release, above 1 is read-only, and above 2 also shows the check signature.
 */
package com.gallebex.android.maintenance.rescue.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.CameraHelper;
import com.example.commonmodule.helper.ImageUtils;
import com.example.commonmodule.helper.PhotoStamper;
import com.example.commonmodule.helper.SignatureDialog;
import com.example.commonmodule.helper.TaskStateResources;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.Gson.RescueHistoryData;
import com.example.commonmodule.model.Gson.SignatureBean;
import com.example.commonmodule.model.Gson.TaskStateData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.model.SpinnerModel;
import com.example.commonmodule.view.BasicsDataFrameView;
import com.example.commonmodule.view.LoadingDialog;
import com.example.commonmodule.view.PhotoZoomPopupWindow;
import com.example.commonmodule.view.PictureView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.data.loader.OverhaulRequest;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;
import com.gallebex.android.maintenance.maintenance.oss.OssImageUploader;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceCache;
import com.gallebex.android.maintenance.maintenance.storage.MaintenanceSettings;
import com.gallebex.android.maintenance.repair.activity.FailureCauseActivity;
import com.example.commonmodule.adapter.PictureAdapter;
import com.gallebex.android.maintenance.rescue.adapter.TaskStateAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ModelCallback, so both the history load and the upload reply arrive in onModelLoaded;
 * the submitted flag tells them apart.
 */
public class RescueUploadActivity extends BaseActivity implements ModelCallback<RescueHistoryData>{
    @BindView(R.id.rescue_RelativeLayout)
    BasicsDataFrameView basicsDataFrameView;//基础数据显示框
    @BindView(R.id.reason_EditText)
    EditText reason_EditText;//输入故障原因
    @BindView(R.id.photograph_TextView)
    TextView photograph_TextView;//拍照
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;//主线性表
    @BindView(R.id.pictureView)
    PictureView pictureView;//图片显示部分
    @BindView(R.id.rescue_autograph_TextView)
    TextView rescue_autograph_TextView;//抢修责任人：
    @BindView(R.id.sign_RecyclerView)
    RecyclerView sign_RecyclerView;//责任人签名列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//任务时间状态显示
    @BindView(R.id.upload_Button)
    Button upload_Button;//提交按钮
    @BindView(R.id.reason_TextView)
    TextView reason_TextView;//显示用户输入的故障原因
    @BindView(R.id.failureType_data_TextView)
    TextView failureType_data_TextView;//故障类型
    @BindView(R.id.failureCause_data_TextView)
    TextView failureCause_data_TextView;//故障错误
    @BindView(R.id.examine_autograph_TextView)
    TextView examine_autograph_TextView;//使用单位审核结果
    @BindView(R.id.examine_autograph_ImageView)
    ImageView examine_autograph_ImageView;//签名图片显示
    @BindView(R.id.failureType_TextView)
    TextView failureType_TextView;//故障类型和原因选择
    @BindView(R.id.faultType_TextView)
    TextView faultType_TextView;//故障等级显示

    private String elevatorCode;//电梯编号
    private String accidentId;//事故编号

    /**
     * Set at the start of bindRescueData. Once it is true, onModelLoaded and handleErrorModel
     * treat server replies as answers to the upload request instead of the history load.
     */
    private boolean submitted;//是否已经从服务器端获取到数据

    /**
     * Incremented in uploadImages for each photo or signature file that exists, and decremented
     * for each what==0 message in dispatchMessage; reaching zero sends the detail request. It is
     * reset to zero at the start of each upload round.
     */
    private int pendingUploads = 0;//待上传的图片数量

    // 拍照后的图片处理
    private PhotoStamper photoStamper;
    // OSS 存储客户端
    private OSS ossClient;
    private PictureAdapter pictureAdapter;
    private TaskStateAdapter taskStateAdapter;

    private SignatureDialog signDialog;//电梯签字框

    private LoadingDialog loadingDialog;//加载动画框

    private PhotoZoomPopupWindow zoomPopup;//图片放大显示

    /**
     * Passed to every OssImageUploader, so upload results come back through dispatchMessage.
     */
    private BaseActivity.MessageHandler messageHandler = new BaseActivity.MessageHandler(this);

    /**
     * Rebuilt on each uploadImages call, with one entry per existing signature file holding the
     * signer's phone number and the OSS URL the file is written to.
     */
    private List<SignatureBean> signatures = new ArrayList<>();//签名列表
    // 服务器返回的抢修信息
    private BaseModel<RescueHistoryData> rescueModel;
    /**
     * Remote URLs of the photos. Each one is added as its upload starts, so the list holds the
     * target URLs before the uploads finish; it is sent with the detail request.
     */
    private List<String> imageUrls = new ArrayList<>();//存放工单图片列表
    /**
     * Read from the TYPE extra, defaulting to 0. Values below 2 give the editable form with
     * camera, text input and upload button; values above 1 give the read-only view; values above 2
     * also show the check signature.
     */
    private int type;//代表哪种界面

    /**
     * Created only when caching is enabled and the form is editable. It stays null otherwise,
     * which is why onModelLoaded null-checks it before calling requestOverhaul.
     */
    private OverhaulRequest overhaulRequest;

    /**
     * Opens the screen for one rescue order. The location and userName arguments are stored under
     * the LATITUDE and LONGITUDE keys, ec and id become elevatorCode and accidentId in initView,
     * and type picks the view mode.
     */
    public static void start(Context context, String ec, String id, String location, String userName, int type){
        Intent intent = new Intent(context,RescueUploadActivity.class);
        intent.putExtra(IntentData.ELEVATORCODE,ec);
        intent.putExtra(IntentData.ID,id);
        intent.putExtra(IntentData.LATITUDE,location);
        intent.putExtra(IntentData.LONGITUDE,userName);
        intent.putExtra(IntentData.TYPE,type);
        // With REORDER_TO_FRONT, an instance of this activity already in the task is brought
        // forward instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//打开单例
        context.startActivity(intent);
    }

    /**
     * Several methods cast the presenter back to ApiPresenter to call its request methods, so this
     * must return that type.
     */
    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Only what==0 is handled; any other message is ignored, and any exception is printed and
        // swallowed.
        try {
            switch (msg.what) {
                // Example: with three photos and one signature, pendingUploads starts at 4, so the
                // request goes out on the fourth what==0 message. The location is read from the
                // last known location at that moment, not when the uploads began.
                case 0:
                    // OSS 图片上传回调
                    pendingUploads--;
                    // 所有图片上传完成后，提交服务器请求
                    if (pendingUploads == 0) {
                        ((ApiPresenter) presenter).uploadRescueDetail(SessionStore.getAccount(), elevatorCode,
                                HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() + "",
                                HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() + "",
                                accidentId, reason_EditText.getText().toString().trim(), imageUrls, signatures,
                                rescueModel.getData().getFailureType(),rescueModel.getData().getFailureCause());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = 16)
    @Override
    protected void handleErrorModel(BaseModel model) {
        // Errors show only after bindRescueData has run, so a failing history load shows no toast
        // here. After that, the loading dialog is closed and the server description, or a fallback
        // text, is shown.
        if(submitted){
            if(null != loadingDialog){
                loadingDialog.dismiss();
            }
            ToastUtils.showResultToast(this, model.getDescription() != null ? model.getDescription() : "上传失败",false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rescue_upload;
    }

    @RequiresApi(api = 16)
    @Override
    public void onModelLoaded(BaseModel<RescueHistoryData> model) {
        // The first reply is the history: it is kept and the views are filled. Any later reply is
        // the upload result: the loading dialog closes, the overhaul data is refreshed when
        // caching is on, success is reported and the screen finishes.
        if(!submitted){
            this.rescueModel = model;
            bindRescueData();
        }else{
            if(null != loadingDialog){
                loadingDialog.dismiss();
            }
            if(null != overhaulRequest){
                overhaulRequest.requestOverhaul();
            }
            ToastUtils.showResultToastRes(this, R.string.upload_success,true);
            finish();
        }
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.rescue_upload);
        try{
            // The extras are read inside a try block. A failure leaves elevatorCode and accidentId
            // null and type 0, and setup continues.
            Intent intent = getIntent();
            elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
            accidentId = intent.getStringExtra(IntentData.ID);
            type = intent.getIntExtra(IntentData.TYPE,0);
        }catch (Exception e){
            e.printStackTrace();
        }
        zoomPopup = new PhotoZoomPopupWindow(this,main_LinearLayout);
        // The signature dialog and, on the next lines, the photo stamper take accidentId and
        // elevatorCode, so the extras must be read before this point.
        signDialog = new SignatureDialog(this,SessionStore.getAccount(),accidentId,false,true);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        photoStamper = new PhotoStamper(this, screenHeight, screenWidth, elevatorCode);
        // A single OSS client shared by every upload in uploadImages.
        ossClient = new OssClientFactory().createOssClient(getApplicationContext());
        if(MaintenanceSettings.enableCache && type < 2) {
            overhaulRequest = new OverhaulRequest(this, elevatorCode, accidentId, true,"");
        }
    }

    @Override
    protected void initData() {
        basicsDataFrameView.setVisibilityById(R.id.rescue_RelativeLayout,false);
        //初始化责任人签名列表
        pictureAdapter = new PictureAdapter(this,R.layout.item_sign,null);
        // Horizontal list for the rescue signatures, which are shown only in read-only mode.
        LinearLayoutManager layoutlayoutManager = new LinearLayoutManager(this);
        layoutlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sign_RecyclerView.setLayoutManager(layoutlayoutManager);
        sign_RecyclerView.setAdapter(pictureAdapter);
        //设置禁止嵌套滑动
        sign_RecyclerView.setNestedScrollingEnabled(false);
        pictureAdapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                try{
                    // Opens the signature at the tapped position in the zoom popup. If rescueModel
                    // has not loaded yet, the exception is caught.
                    zoomPopup.showPicture((ImageView) view.findViewById(R.id.sign_ImageView),rescueModel.getData().getRescueSignature().get(position),true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        taskStateAdapter = new TaskStateAdapter(R.layout.item_task_state,null);
        //显示抢修时间表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(taskStateAdapter);
        //设置禁止嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        //抢修签字框
        signDialog.setCallback(new SignatureDialog.SignCallback() {
            @Override
            public void onSigned() {
                // Signing runs in landscape, which submit switches to. Either outcome restores
                // portrait, and only a completed signature starts uploadImages.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                uploadImages();
            }

            @Override
            public void onCancel() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        //抢修故障原因内容输入
        reason_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    String nameStr = reason_EditText.getText().toString().trim();
                    // Keeps the model's fault reason in step with the input, so releaseResources
                    // caches the current text. Edits made before the history arrives hit the null
                    // rescueModel, and the exception is caught.
                    rescueModel.getData().setFaultReason(nameStr);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        //是否显示拍照
        pictureView.setPhotographEnabled(type < 2);
        pictureView.setPhotoText("拍照/相册");
        //故障信息展示
        reason_EditText.setVisibility(type>1?View.GONE:View.VISIBLE);
        reason_TextView.setVisibility(type>1?View.VISIBLE:View.GONE);

        photograph_TextView.setVisibility(type>1?View.GONE:View.VISIBLE);
        failureType_TextView.setVisibility(type>1?View.GONE:View.VISIBLE);
        failureType_data_TextView.setVisibility(type>1?View.VISIBLE:View.GONE);
        failureCause_data_TextView.setVisibility(type>1?View.VISIBLE:View.GONE);

        rescue_autograph_TextView.setVisibility(type>1?View.VISIBLE:View.GONE);
        sign_RecyclerView.setVisibility(type>1?View.VISIBLE:View.GONE);
        upload_Button.setVisibility(type>1?View.GONE:View.VISIBLE);
        //加载抢修工单
        ((ApiPresenter) presenter).loadRescueHistory(SessionStore.getAccount(), accidentId);
    }

    @Override
    protected void releaseResources() {
        try {
            // Editable orders save the current history data through MaintenanceCache, and
            // bindRescueData later reads a draft back with loadUserData slot 2. Read-only orders
            // clear slot 2 and pass the image list to ImageUtils.removeExistingFiles. If
            // rescueModel never loaded, the null access is caught and nothing is done.
            if(type < 2) {//图片数据保存
                MaintenanceCache.saveRescueHistory(this, SessionStore.getAccount(), rescueModel.getData(), elevatorCode, accidentId);
            }else{
                MaintenanceCache.clearUserData(this, SessionStore.getAccount(), 2, elevatorCode, accidentId);
                ImageUtils.removeExistingFiles(rescueModel.getData().getImageUrl());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 绑定数据
     */
    public void bindRescueData(){
        try {
            // Set before any view work, so replies are treated as upload results even if binding
            // throws part way.
            submitted = true;
            //基础数据显示
            basicsDataFrameView.bindData(rescueModel.getData().getServiceUnitName(),null,elevatorCode,
                    rescueModel.getData().getElevatorType(),rescueModel.getData().getUserUnit(),
                    rescueModel.getData().getLocation(),SessionStore.getRole());
            // The image list must not be null: onActivityResult adds to it, and submit and
            // uploadImages iterate over it.
            if (null == rescueModel.getData().getImageUrl())
                rescueModel.getData().setImageUrl(new ArrayList<String>());
            faultType_TextView.setText(null != rescueModel.getData().getFaultType() ? rescueModel.getData().getFaultType() : "");
            if(type < 2) {
                // Only editable orders merge the local draft. The cached JSON replaces the
                // server's image list, reason, failure type and cause wherever the cached value is
                // present and non-empty.
                String images = MaintenanceCache.loadUserData(this, SessionStore.getAccount(), 2, elevatorCode, accidentId);
                if(null != images && images.length() > 0) {
                    RescueHistoryData history = new Gson().fromJson(images, new TypeToken<RescueHistoryData>(){}.getType());
                    if(null != history.getImageUrl())
                        rescueModel.getData().setImageUrl(history.getImageUrl());
                    if(null != history.getFaultReason() && history.getFaultReason().length() > 0) {//显示之前填写的抢修内容
                        reason_EditText.setText(history.getFaultReason());
                        rescueModel.getData().setFaultReason(history.getFaultReason());
                    }
                    if(null != history.getFailureType() && history.getFailureType().length() > 0){//故障类型显示
                        rescueModel.getData().setFailureType(history.getFailureType());
                        // Detail_Backups holds type codes, and Detail holds the label at the same
                        // index. If no code matches, the model still takes the cached type code
                        // but no label is shown.
                        for (int i = 0; i < SpinnerModel.Detail_Backups.length; i++) {
                            if (SpinnerModel.Detail_Backups[i].equals(history.getFailureType())) {
                                failureType_data_TextView.setVisibility(View.VISIBLE);
                                failureType_data_TextView.setText(SpinnerModel.Detail[i]);
                                if(null != history.getFailureCause() && history.getFailureCause().length() > 0){//错误原因显示
                                    failureCause_data_TextView.setVisibility(View.VISIBLE);
                                    rescueModel.getData().setFailureCause(history.getFailureCause());
                                    // Each of the four known type codes has its own parallel code
                                    // and label arrays for causes. Example: with cached type C0603
                                    // and its cause found at index j of Other_Door_Code, the cause
                                    // view shows Other_Door_Data[j]. For any other type code, the
                                    // cause view is made visible but its text is not set.
                                    switch (SpinnerModel.Detail_Backups[i]){
                                        case "C0601"://人为故障
                                            for (int j = 0; j < SpinnerModel.Other_Artificial_Code.length; j++) {
                                                if (SpinnerModel.Other_Artificial_Code[j].equals(history.getFailureCause())) {
                                                    failureCause_data_TextView.setText(SpinnerModel.Other_Artificial_Data[j]);
                                                }
                                            }
                                            break;
                                        case "C0602"://外力故障
                                            for (int j = 0; j < SpinnerModel.Other_External_Code.length; j++) {
                                                if (SpinnerModel.Other_External_Code[j].equals(history.getFailureCause())) {
                                                    failureCause_data_TextView.setText(SpinnerModel.Other_External_Data[j]);
                                                }
                                            }
                                            break;
                                        case "C0603"://门系统
                                            for (int j = 0; j < SpinnerModel.Other_Door_Code.length; j++) {
                                                if (SpinnerModel.Other_Door_Code[j].equals(history.getFailureCause())) {
                                                    failureCause_data_TextView.setText(SpinnerModel.Other_Door_Data[j]);
                                                }
                                            }
                                            break;
                                        case "C0604"://拖慢拽
                                            for (int j = 0; j < SpinnerModel.Other_Drag_Code.length; j++) {
                                                if (SpinnerModel.Other_Drag_Code[j].equals(history.getFailureCause())) {
                                                    failureCause_data_TextView.setText(SpinnerModel.Other_Drag_Data[j]);
                                                }
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            List<TaskStateData> taskStateData = new ArrayList<>();
            // Rows are filled by index, so the order of TaskStateResources.alarmSteps must match cases
            // 0 to 6. Any extra label gets no time or name. When getTime() is null, every row
            // shows only its label.
            for (int i = 0; i < TaskStateResources.alarmSteps.length; i++) {
                TaskStateData item = new TaskStateData();
                item.setTextName(TaskStateResources.alarmSteps[i]);
                if(null != rescueModel.getData().getTime()) {
                    switch (i){
                        case 0://报警时间
                            item.setTime(rescueModel.getData().getTime().getCalledTime());
                            break;
                        case 1://派单时间
                            item.setTime(rescueModel.getData().getTime().getSendOrderTime());
                            // The dispatch, sign-in and finish rows all carry the MPName value.
                            // The two check rows carry their own checker names, and the close row
                            // clears the name.
                            item.setName(rescueModel.getData().getTime().getMPName());
                            break;
                        case 2://签到时间
                            item.setTime(rescueModel.getData().getTime().getSignInTime());
                            item.setName(rescueModel.getData().getTime().getMPName());
                            break;
                        case 3://完成时间
                            item.setTime(rescueModel.getData().getTime().getFinshTime());
                            item.setName(rescueModel.getData().getTime().getMPName());
                            break;
                        case 4://机构审核时间
                            item.setTime(rescueModel.getData().getTime().getMPCheckTime());
                            item.setName(rescueModel.getData().getTime().getServiceCheckName());
                            break;
                        case 5://使用单位审核时间
                            item.setTime(rescueModel.getData().getTime().getUserCheckTime());
                            item.setName(rescueModel.getData().getTime().getUserCheckName());
                            break;
                        case 6://关闭时间
                            item.setTime(rescueModel.getData().getTime().getOrderFinshTime());
                            item.setName("");
                            break;
                    }
                }
                taskStateData.add(item);
            }
            taskStateAdapter.a(taskStateData);

            //图片显示部分
            pictureView.setupPhotos(this,main_LinearLayout,rescueModel.getData().getImageUrl(),type>1);
            // Read-only extras: the reason as plain text, the rescue signatures, and for type
            // above 2 the check signature image when its URL is longer than 4 characters.
            if(type > 1) {
                reason_TextView.setText(rescueModel.getData().getFaultReason() != null ? rescueModel.getData().getFaultReason() : "");
                //设置责任人图片
                pictureAdapter.a(rescueModel.getData().getRescueSignature());
                if(type > 2 && null != rescueModel.getData().getCheckSignature() && rescueModel.getData().getCheckSignature().length() > 4){
                    examine_autograph_TextView.setVisibility(View.VISIBLE);
                    examine_autograph_ImageView.setVisibility(View.VISIBLE);
                    // Picasso loads the URL asynchronously and shows damaged_picture if the load
                    // fails.
                    Picasso.with(this).load(rescueModel.getData().getCheckSignature()).error(R.drawable.damaged_picture).into(examine_autograph_ImageView);
                }



                // Same type and cause lookup as the draft branch, but using the server's values.
                // Here the cause view's visibility comes from initData rather than from the
                // lookup.
                for (int i = 0; i < SpinnerModel.Detail_Backups.length; i++) {
                    if (SpinnerModel.Detail_Backups[i].equals(rescueModel.getData().getFailureType())) {
                        failureType_data_TextView.setVisibility(View.VISIBLE);
                        failureType_data_TextView.setText(SpinnerModel.Detail[i]);
                        switch (SpinnerModel.Detail_Backups[i]){
                            case "C0601"://人为故障
                                for (int j = 0; j < SpinnerModel.Other_Artificial_Code.length; j++) {
                                    if (SpinnerModel.Other_Artificial_Code[j].equals(rescueModel.getData().getFailureCause())) {
                                        failureCause_data_TextView.setText(SpinnerModel.Other_Artificial_Data[j]);
                                    }
                                }
                                break;
                            case "C0602"://外力故障
                                for (int j = 0; j < SpinnerModel.Other_External_Code.length; j++) {
                                    if (SpinnerModel.Other_External_Code[j].equals(rescueModel.getData().getFailureCause())) {
                                        failureCause_data_TextView.setText(SpinnerModel.Other_External_Data[j]);
                                    }
                                }
                                break;
                            case "C0603"://门系统问题
                                for (int j = 0; j < SpinnerModel.Other_Door_Code.length; j++) {
                                    if (SpinnerModel.Other_Door_Code[j].equals(rescueModel.getData().getFailureCause())) {
                                        failureCause_data_TextView.setText(SpinnerModel.Other_Door_Data[j]);
                                    }
                                }
                                break;
                            case "C0604"://拖慢拽
                                for (int j = 0; j < SpinnerModel.Other_Drag_Code.length; j++) {
                                    if (SpinnerModel.Other_Drag_Code[j].equals(rescueModel.getData().getFailureCause())) {
                                        failureCause_data_TextView.setText(SpinnerModel.Other_Drag_Data[j]);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Validates the form before signing and stops with a toast at the first failed check: the
     * reason text must not be blank, the failure type and cause must both be chosen, and at least
     * one image path must name an existing file. Only then does it switch to landscape and show
     * the signature dialog, whose onSigned callback continues with uploadImages.
     */
    public void submit() {
        try {
            if (!submitted) {// 数据尚未从服务器加载完成
                ToastUtils.showToastRes(this, R.string.data_conduct);
            }
            if (reason_EditText.getText().toString().trim().length() == 0) {//判断抢修信息是否填写
                ToastUtils.showToastRes(this, R.string.fault_describe_empty_name);
                return;
            }
            if (rescueModel.getData().getFailureType() == null || rescueModel.getData().getFailureType().length() == 0
                    || rescueModel.getData().getFailureCause() == null || rescueModel.getData().getFailureCause().length() == 0) {//判断故障类型和原因是否选择
                ToastUtils.showToastRes(this, R.string.faultReason_name);
                return;
            }
            boolean notAddPic = true;
            // 检查图片是否存在
            for (String path : rescueModel.getData().getImageUrl()) {
                if (null != path && path.length() > 4) {
                    File temp = new File(path);
                    if(temp.exists()) {
                        notAddPic = false;
                    }
                }
            }
            // 如果不存在图片提示，（没有添加照片到图片显示框）
            if(notAddPic){
                ToastUtils.showToastRes(this, R.string.img_min_empty);
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//横屏
            signDialog.showSignDialog(main_LinearLayout);//显示签名面板
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts every upload for one submission. It stops early, before showing the loading dialog,
     * when there is no last known location or the location is exactly 0,0.
     */
    public void uploadImages() {
        try{
            if(HzsaferApplication.locationClient.getLastKnownLocation() == null || HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() == 0 && HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() == 0){
                ToastUtils.showToastRes(this, R.string.sign_location);
                return;
            }
            if (null != loadingDialog) {
                loadingDialog.show();
            }
            // Reset on each call, so a second submission starts from a zero count and empty URL
            // and signature lists.
            pendingUploads = 0;
            imageUrls.clear();
            // 上传所有工单图片（拍照和添加的）
            for (String path : rescueModel.getData().getImageUrl()) {
                File temp = new File(path);
                if(!temp.exists()){
                    continue;
                }
                // The counter doubles as the file number and keeps running into the signature
                // loop. Two photos and one signature give the Picture path plus 1.jpg and 2.jpg,
                // then the Sign path plus 3.jpg.
                pendingUploads++;
                String imageName = OssPathBuilder.rescueImagePath(
                        SessionStore.getAccount(),
                        elevatorCode,
                        accidentId,
                        "Picture") + pendingUploads + ".jpg";
                OssImageUploader uploader = new OssImageUploader(ossClient, OssClientFactory.bucket, imageName, path, messageHandler);
                uploader.upload();
                // The URL is recorded as soon as the upload starts. The list follows the order of
                // the image list, skipping files that do not exist.
                imageUrls.add(OssPathBuilder.getBaseUrl() + imageName);
            }
            signatures.clear();
            // 上传所有签名
            for (MPBean person : signDialog.getPersons()) {
                File temp = new File(person.getImager());
                if(!temp.exists()) {
                    continue;
                }
                pendingUploads++;
                String imageName = OssPathBuilder.rescueImagePath(
                        SessionStore.getAccount(),
                        elevatorCode,
                        accidentId,
                        "Sign") + pendingUploads + ".jpg";
                OssImageUploader imageUploader = new OssImageUploader(ossClient, OssClientFactory.bucket, imageName, person.getImager(), messageHandler);
                imageUploader.upload();
                SignatureBean signature = new SignatureBean();
                signature.setSignatureUser(person.getPhoneNum());
                signature.setSignatureUrl(OssPathBuilder.getBaseUrl() + imageName);
                signatures.add(signature);
            }

            if(pendingUploads == 0) {//当待上传的图片和签名都没有的时候，直接告诉服务器端
                ((ApiPresenter) presenter).uploadRescueDetail(SessionStore.getAccount(), elevatorCode,
                        HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() + "",
                        HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() + "",
                        accidentId, reason_EditText.getText().toString().trim(), imageUrls, signatures, rescueModel.getData().getFailureType(), rescueModel.getData().getFailureCause());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
        // Request codes 1 and 10 are handled the same way: the image at pictureView's photo path
        // is stamped by photoStamper, appended to the order's image list, and the photo strip is
        // refreshed.
        if(resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    photoStamper.saveThumbnail(getContentResolver(), true, pictureView.getPhotoPath(), pictureView.getPhotoPath());
                    rescueModel.getData().getImageUrl().add(pictureView.getPhotoPath());
                    pictureView.refreshPhotos();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                try {
                    // The returned URI is passed to the camera helper's cropImage, with
                    // pictureView's photo path as the target.
                    pictureView.getPhotoBrowser().getCameraHelper().cropImage(intent.getData(), pictureView.getPhotoPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 10) {
                try {
                    photoStamper.saveThumbnail(getContentResolver(), true, pictureView.getPhotoPath(), pictureView.getPhotoPath());
                    rescueModel.getData().getImageUrl().add(pictureView.getPhotoPath());
                    pictureView.refreshPhotos();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            try{
                // The failure picker is started with request code MY_FAILURE and is matched here
                // only when the result code is the same value. The codes go into the model for
                // submit and upload, and the names go into the labels.
                if(resultCode == IntentData.MY_FAILURE && requestCode == IntentData.MY_FAILURE) {
                    rescueModel.getData().setFailureType(intent.getStringExtra(IntentData.FAILURETYPE));
                    rescueModel.getData().setFailureCause(intent.getStringExtra(IntentData.FAILURECAUSE));

                    failureType_data_TextView.setVisibility(View.VISIBLE);
                    failureCause_data_TextView.setVisibility(View.VISIBLE);

                    failureType_data_TextView.setText(intent.getStringExtra(IntentData.FAILURETYPENAME));
                    failureCause_data_TextView.setText(intent.getStringExtra(IntentData.FAILURECAUSENAME));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Called for every result, so the base class also sees the codes handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCancellation(BaseModel model) {
        // A cancellation reply from the model layer logs the user out.
        LogoutHelper.logout(this);
    }

    /**
     *权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CameraHelper.REQUEST_PERMISSION) {
            // A value of 0 is PERMISSION_GRANTED. Only the first result is checked before the
            // camera opens at pictureView's photo path.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                pictureView.getPhotoBrowser().getCameraHelper().openCamera(pictureView.getPhotoPath());
            } else {
                Toast.makeText(this, R.string.jurisdiction_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    @OnClick({R.id.upload_Button, R.id.failureType_TextView, R.id.examine_autograph_ImageView})
    protected void onViewClicked(View view) {
        try {
            Intent intent = null;
            // The failure picker is opened for a result with MY_FAILURE, which onActivityResult
            // matches. The check signature image opens full size in the zoom popup.
            switch (view.getId()) {
                case R.id.upload_Button:
                    submit();
                    break;
                case R.id.failureType_TextView://故障类型
                    intent = new Intent(this, FailureCauseActivity.class);
                    startActivityForResult(intent, IntentData.MY_FAILURE);
                    break;
                case R.id.examine_autograph_ImageView:
                    zoomPopup.showPicture(examine_autograph_ImageView,rescueModel.getData().getCheckSignature(),true);
                    break;

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
