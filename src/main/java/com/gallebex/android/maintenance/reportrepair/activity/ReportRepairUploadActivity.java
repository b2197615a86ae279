/*
 * Lets a user file a repair report for one elevator, or view a stored report, on one screen. start
 * passes the elevator code, location, order number and a mode flag; initView reads them into
 * reportData and builds helpers, and initData fills the form, starts an address lookup and, in
 * detail mode, asks the presenter for the stored report. On submit, local photos are uploaded
 * first and each is replaced in reportData by its remote URL; the report is sent once
 * pendingUploads falls to zero. onModelLoaded and handleErrorModel use detailMode to tell a detail
 * response from an upload response.
 */
package com.gallebex.android.maintenance.reportrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.callback.ResultCallback;
import com.example.commonmodule.helper.CameraHelper;
import com.example.commonmodule.helper.PhotoStamper;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.ReportRepairUploadData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.LoadingDialog;
import com.example.commonmodule.view.PictureView;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.data.loader.ElevatorQrCodeRequest;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;
import com.gallebex.android.maintenance.maintenance.oss.OssImageUploader;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;

import java.io.File;
import java.util.ArrayList;

/**
 * 报修上传
 */
public class ReportRepairUploadActivity extends BaseActivity implements ModelCallback<ReportRepairUploadData> {
    public String tag = "ReportRepairUploadActivity";
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    @BindView(R.id.location_TextView)
    TextView locationTextView;
    @BindView(R.id.elevatorCode_TextView)
    TextView elevatorCodeTextView;
    @BindView(R.id.name_TextView)
    TextView nameTextView;
    @BindView(R.id.name_EditText)
    EditText nameEditText;
    @BindView(R.id.phone_TextView)
    TextView phoneTextView;
    @BindView(R.id.phone_EditText)
    EditText phoneEditText;
    @BindView(R.id.repair_TextView)
    TextView repairTextView;
    @BindView(R.id.others_EditText)
    EditText others_EditText;
    @BindView(R.id.others_TextView)
    TextView others_TextView;
    @BindView(R.id.pictureView)
    PictureView pictureView;
    @BindView(R.id.update_Button)
    Button update_Button;

    private LoadingDialog progressDialog;
    private ElevatorQrCodeRequest locationHelper;
    /**
     * True when a stored report is shown read-only and false when a new one is filed; it comes
     * from the STATE extra, which defaults to true when absent.
     */
    private boolean detailMode;
    private String orderNum;
    //报修信息
    private ReportRepairUploadData reportData = new ReportRepairUploadData();
    private PhotoStamper uploadHelper;
    private OSS ossClient;
    /**
     * Number of photo uploads started by the current submit that are still counted; submitReport
     * sets it and dispatchMessage lowers it once per what-0 message, sending the report when it
     * reaches zero.
     */
    private int pendingUploads = 0;
    private Handler handler = new BaseActivity.MessageHandler(this);

    @Override
    protected ApiPresenter createPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * 跳转
     */
    public static void start(Context context, String elevatorCode, String location, String orderNum, boolean state) {
        Intent intent = new Intent();
        intent.setClass(context, ReportRepairUploadActivity.class);
        intent.putExtra(IntentData.STATE, state);
        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        intent.putExtra(IntentData.LOCATION, location);
        intent.putExtra(IntentData.ORDERNUM, orderNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reportrepair_upload;
    }

    @Override
    protected void initView() {
        // The extras are read before the title is set because detailMode picks the title here and,
        // later, which parts of the form are shown.
        try {
            Intent intent = getIntent();
            detailMode = intent.getBooleanExtra(IntentData.STATE, true);
            reportData.setElevatorCode(intent.getStringExtra(IntentData.ELEVATORCODE));
            reportData.setLocation(intent.getStringExtra(IntentData.LOCATION));
            if (detailMode) {
                orderNum = intent.getStringExtra(IntentData.ORDERNUM);
            }
            // Starts with an empty, growable list so onActivityResult can add paths and
            // submitReport can replace entries by index.
            reportData.setImageUrls(new ArrayList<String>());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupTitleRes(R.id.toolbar, detailMode ? R.string.reportrepair_patrol_details : R.string.reportrepair_patrol_upload);
        // The lookup result overwrites the location that came in through the intent.
        locationHelper = new ElevatorQrCodeRequest(this, reportData.getElevatorCode());
        locationHelper.setListener(new ResultCallback() {
            // A failed lookup leaves the location from the intent in place.
            @Override
            public void onFail(String result) {

            }

            @Override
            public void onSuccess(String result) {
                // The elevator's address is used as the location and shown through the handler
                // (what 8), which updates locationTextView.
                try {
                    reportData.setLocation(result);
                    Message msg = new Message();
                    msg.what = 8;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        uploadHelper = new PhotoStamper(this, screenHeight, screenWidth, reportData.getElevatorCode());
        progressDialog = new LoadingDialog(this, R.style.CustomDialog);//创建自定义的对话框
        ossClient = new OssClientFactory().createOssClient(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void initData() {
        elevatorCodeTextView.setText(reportData.getElevatorCode() != null ? reportData.getElevatorCode() : "");
        locationTextView.setText(reportData.getLocation() != null ? reportData.getLocation() : "");
        nameEditText.setText(SessionStore.getName());//报修人姓名
        phoneEditText.setText(SessionStore.getAccount());//报修人电话号码
        // The logged-in name and account fill both the form and reportData; submitReport
        // overwrites them with whatever the fields hold at that moment.
        reportData.setReportRepairPerson(SessionStore.getName());//报修人姓名
        reportData.setReportRepairPhone(SessionStore.getAccount());//报修人电话号码
        reportData.setOrigin("2");
        pictureView.setPhotoText("拍照/相册");
        pictureView.setCropEnabled(true);
        // This first setup gets the still-empty list; in detail mode onModelLoaded calls
        // setupPhotos again with the stored images.
        pictureView.setupPhotos(this, main_LinearLayout, reportData.getImageUrls(), detailMode);
        // Detail mode hides the input-only labels, the description editor and the submit button,
        // shows the read-only description text, makes name and phone non-focusable, and fetches
        // the stored report by account and orderNum.
        if (detailMode) {//查看详情
            nameTextView.setVisibility(View.GONE);
            phoneTextView.setVisibility(View.GONE);
            repairTextView.setVisibility(View.GONE);//问题描述
            others_EditText.setVisibility(View.GONE);//问题描述
            others_TextView.setVisibility(View.VISIBLE);//问题描述
            update_Button.setVisibility(View.GONE);
            phoneEditText.setFocusable(false);
            nameEditText.setFocusable(false);
            pictureView.setPhotoLayoutVisible(false);
            ((ApiPresenter) presenter).loadRepairReportDetail(SessionStore.getAccount(), orderNum);
        }
        // Runs in both modes; its result replaces the displayed location through the handler.
        locationHelper.requestElevatorCode();
    }

    @Override
    protected void dispatchMessage(Message msg) {
        try {
            switch (msg.what) {
                case 7:
                    ((ApiPresenter) presenter).uploadRepairReport(SessionStore.getAccount(), reportData);
                    break;
                case 8:
                    locationTextView.setText(reportData.getLocation() != null ? reportData.getLocation() : "");
                    break;

                case 0: {
                    // Example: with two photos pending, the first what-0 message leaves 1 and
                    // nothing is sent; the second leaves 0 and the report goes out with the remote
                    // URLs already stored in reportData.
                    pendingUploads -= 1;
                    if (pendingUploads == 0) {
                        ((ApiPresenter) presenter).uploadRepairReport(SessionStore.getAccount(), reportData);
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onModelLoaded(BaseModel<ReportRepairUploadData> model) {
        try {
            if (detailMode) {
                ReportRepairUploadData data = model.getData();
                // A missing image list becomes an empty one, so setupPhotos below gets a non-null
                // list.
                reportData.setImageUrls(data.getImageUrls() != null ? data.getImageUrls() : new ArrayList<String>());
                others_TextView.setText(data.getReportRepairDescribe() != null ? data.getReportRepairDescribe() : "");//详情里问题描述
                nameEditText.setText(data.getReportRepairPerson() != null ? data.getReportRepairPerson() : "");//报修人
                phoneEditText.setText(data.getReportRepairPhone() != null ? data.getReportRepairPhone() : "");//报修人电话
                pictureView.setupPhotos(this, main_LinearLayout, reportData.getImageUrls(), true);
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showResultToastRes(this, R.string.reporting_upload_success, true);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void handleErrorModel(BaseModel model) {
        try {
            if (!detailMode) {
                ToastUtils.showResultToastRes(this, R.string.reporting_upload_fail, false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancellation(BaseModel model) {
        // The presenter reports a cancelled session, and the user is logged out.
        LogoutHelper.logout(this);
    }

    @Override
    protected void releaseResources() {

    }

    // ------------------------------------------- UI actions (buttons)
    @Override
    @OnClick({R.id.update_Button, R.id.location_ImageView})
    protected void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.update_Button: {
                    submitReport();
                    break;
                }
                case R.id.location_ImageView:
                    locationHelper.requestElevatorCode();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击确认上传事件
     */
    public void submitReport() {//点击上传
        try {
            // A fix whose longitude or latitude is exactly 0 counts as no location, and the report
            // is not submitted.
            if (HzsaferApplication.locationClient.getLastKnownLocation() == null || HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() == 0 || HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() == 0) {
                ToastUtils.showToastRes(this, R.string.sign_location);
                return;
            }
            // Name and description are required after trimming; the phone is sent trimmed even
            // when it is empty.
            String personString = nameEditText.getText().toString().trim();//获取填入的报修人名字
            if (personString.length() == 0) {
                ToastUtils.showToast(this, "名称不能为空");
                return;
            }
            String descript = others_EditText.getText().toString().trim();//获取填入的报修描述
            if (descript.length() == 0) {
                ToastUtils.showToastRes(this, R.string.repair_number_name);//问题描述
                return;
            }
            // Coordinates are sent as strings built by concatenation, so a latitude of 30.25
            // becomes "30.25".
            reportData.setLatitude(HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() + "");//当前纬度
            reportData.setLongitude(HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() + "");//当前经度
            reportData.setReportRepairDescribe(descript);//问题描述
            reportData.setReportRepairPerson(personString);//报修人
            reportData.setReportRepairPhone(phoneEditText.getText().toString().trim());//报修人电话
            if (progressDialog != null) {
                progressDialog.show();
            }
            // Reset so that a count left from an earlier submit cannot delay or skip the send; the
            // report waits for every upload started below.
            pendingUploads = 0;
            //上传每张存在的本地照片，路径为日期目录下以序号命名的文件
            if (reportData.getImageUrls() != null && reportData.getImageUrls().size() > 0) {//照片集合
                // Only entries that exist as local files are uploaded, and entries already holding
                // remote URLs are not local files, so they are kept as they are. The index i names
                // the object, so paths [a, missing, b] give keys ending in 0.jpg and 2.jpg, and
                // pendingUploads becomes 2.
                for (int i = 0; i < reportData.getImageUrls().size(); i++) {
                    File imageFile = new File(reportData.getImageUrls().get(i));//照片路径
                    if (imageFile.exists()) {
                        pendingUploads += 1;
                        String objectKey = OssPathBuilder.patrolImagePath(SessionStore.getAccount(), reportData.getElevatorCode(), getSimpleDateFormat() + "/" + i + ".jpg"); //得到上传的地址
                        new OssImageUploader(ossClient, "hzsafer", objectKey, imageFile.getPath(), handler).upload();//上传本地图片
                        // The entry is swapped for the remote URL right after the upload starts,
                        // so the report sent later carries URLs rather than local paths.
                        reportData.getImageUrls().set(i, OssPathBuilder.getBaseUrl() + objectKey);
                    }
                }
            }
            // With no local photos the report goes out immediately; otherwise dispatchMessage
            // sends it when the last counted message arrives.
            if (pendingUploads == 0) {
                ((ApiPresenter) presenter).uploadRepairReport(SessionStore.getAccount(), reportData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored here and go straight to super.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    // Request codes 1 and 10 pass the file at getPhotoPath to saveThumbnail as
                    // both source and target and add that path to reportData's photos; code 2
                    // crops the returned image into getPhotoPath without adding it to the list.
                    case 1:
                    case 10:
                        uploadHelper.saveThumbnail(getContentResolver(), true, pictureView.getPhotoPath(), pictureView.getPhotoPath());
                        reportData.getImageUrls().add(pictureView.getPhotoPath());
                        break;
                    case 2:
                        pictureView.getPhotoBrowser().getCameraHelper().cropImage(data.getData(), pictureView.getPhotoPath());
                        break;
                }
                // Runs for every OK result, including unhandled codes, so the photo view is
                // redrawn from its current state.
                pictureView.refreshPhotos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == CameraHelper.REQUEST_PERMISSION) {
            // Only the first grant result is checked: if it is granted the camera opens onto
            // getPhotoPath, otherwise a toast is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    pictureView.getPhotoBrowser().getCameraHelper().openCamera(pictureView.getPhotoPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, R.string.jurisdiction_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
