/*
 * Screen for one elevator's patrol report, run in one of two modes chosen by the STATE extra. When
 * true, it shows a record passed in and fetches that record's items by patrol ID through the
 * presenter; when false, it builds a blank checklist from SpinnerModel.Patrol_Name for the user to
 * fill. In entry mode, item clicks set a status or capture photos into uploadData, and the upload
 * button validates abnormal and fault items before opening a signature dialog in landscape. After
 * signing, uploadImages pushes the signature and item photos to OSS and counts them in
 * countUpload. dispatchMessage then submits uploadData with the URL lists once that count falls
 * back to zero, while the location text arrives separately through the handler.
 */
package com.gallebex.android.maintenance.patrol.activity;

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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.callback.ImageSizeCallback;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.callback.ResultCallback;
import com.example.commonmodule.helper.CameraHelper;
import com.example.commonmodule.helper.PhotoPicker;
import com.example.commonmodule.helper.PhotoStamper;
import com.example.commonmodule.helper.SignatureDialog;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.MPBean;
import com.example.commonmodule.model.Gson.PatrolDetailsData;
import com.example.commonmodule.model.Gson.PatrolUploadData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.model.SpinnerModel;
import com.example.commonmodule.view.LoadingDialog;
import com.gallebex.android.maintenance.HzsaferApplication;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.data.loader.ElevatorQrCodeRequest;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.maintenance.oss.OssClientFactory;
import com.gallebex.android.maintenance.maintenance.oss.OssImageUploader;
import com.gallebex.android.maintenance.maintenance.oss.OssPathBuilder;
import com.gallebex.android.maintenance.patrol.adapter.PatrolItemAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PatrolUploadActivity extends BaseActivity<ApiPresenter> implements ModelCallback<PatrolUploadData> {

    /**
     * Builds the launch intent. The record is only bundled when state is true, so callers opening
     * entry mode may pass null for data.
     */
    public static void start(Context Context, String elevatorCode, boolean state, PatrolDetailsData data) {
        Intent starter = new Intent();
        starter.setClass(Context, PatrolUploadActivity.class);
        starter.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        starter.putExtra(IntentData.STATE, state);
        if (state) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(IntentData.DATA, data);
            starter.putExtras(bundle);
        }
        Context.startActivity(starter);
    }

    @BindView(R.id.end_TextView)
    TextView end_TextView;
    @BindView(R.id.time_TextView)
    TextView time_TextView;
    @BindView(R.id.top_RelativeLayout)
    RelativeLayout top_RelativeLayout;
    @BindView(R.id.elevatorCode_TextView)
    TextView elevatorCode_TextView;
    @BindView(R.id.location_TextView)
    TextView location_TextView;
    @BindView(R.id.elevatorInit_RelativeLayout)
    RelativeLayout elevatorInit_RelativeLayout;
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    @BindView(R.id.upload_Button)
    Button upload_Button;
    @BindView(R.id.people_TextView)
    TextView people_TextView;
    @BindView(R.id.max_TextView)
    TextView max_TextView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Handler handler = new MessageHandler(this);
    private ElevatorQrCodeRequest locator;
    private PatrolItemAdapter adapter;
    /**
     * uploadedUrl ends as the URL of the last signature image uploaded. photoPath is the file that
     * the next camera or crop result is written to, and it is set before each capture.
     */
    private String elevatorCode, location, uploadedUrl, photoPath;
    private OSS ossClient;
    private PatrolDetailsData detail;
    /**
     * The report being built or shown. initData hands its detail list to the adapter, so edits to
     * that list appear after notifyDataSetChanged.
     */
    private PatrolUploadData uploadData = new PatrolUploadData();
    private boolean state;
    private PhotoPicker photoPicker;
    private LoadingDialog progressDialog;
    /**
     * countUpload is the number of OSS uploads started and not yet counted down in
     * dispatchMessage. selectPosition is the item index that the pending photo belongs to.
     */
    private int countUpload = 0, selectPosition;
    private PhotoStamper uploadHelper;
    private SignatureDialog locationHelper;
    /**
     * Holds one list of uploaded photo URLs per detail item, in the same order as uploadData's
     * detail list, and is rebuilt on each upload.
     */
    private ArrayList<List<String>> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_upload;
    }

    @Override
    protected void initView() {
        try {
            // The detail list must exist before the blank checklist is appended to it below and
            // before initData hands it to the adapter.
            uploadData.setDetail(new ArrayList<PatrolDetailsData>());
            Intent intent = getIntent();
            elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
            // A missing extra defaults to true, so the screen opens in view mode.
            state = intent.getBooleanExtra(IntentData.STATE, true);
            setupTitleRes(R.id.toolbar, state ? R.string.patrol : R.string.patrol_upload);
            uploadData.setElevatorCode(elevatorCode);
            uploadData.setReportType("1");
            if (state) {
                detail = intent.getParcelableExtra(IntentData.DATA);
            } else {
                // Entry mode creates one item per template name. Each gets code i as text (the
                // third name gets "2"), status 1 (normal), no photos and an empty description;
                // onViewClicked later parses that code back into an item number.
                for (int i = 0; i < SpinnerModel.Patrol_Name.length; i++) {
                    PatrolDetailsData data = new PatrolDetailsData();
                    data.setPatrollCode(i + "");
                    data.setStatus(1);
                    data.setImageUrls(new ArrayList<String>());
                    data.setDescribe("");
                    data.setTemplateContent(SpinnerModel.Patrol_Name[i]);
                    uploadData.getDetail().add(data);
                }
            }
            locator = new ElevatorQrCodeRequest(this, elevatorCode);
            ossClient = new OssClientFactory().createOssClient(getApplicationContext());
            photoPicker = new PhotoPicker(this, main_LinearLayout);
            progressDialog = new LoadingDialog(PatrolUploadActivity.this, R.style.CustomDialog);
            uploadHelper = new PhotoStamper(PatrolUploadActivity.this, screenHeight, screenWidth, elevatorCode);
            locationHelper = new SignatureDialog(this, SessionStore.getAccount(), elevatorCode, false, false);
            // Only success is handled. The result is stored in location and posted to the handler
            // with what 8, which dispatchMessage turns into the location text.
            locator.setListener(new ResultCallback() {
                @Override
                public void onFail(String result) {

                }

                @Override
                public void onSuccess(String msg) {
                    try {
                        location = msg;
                        Message message = new Message();
                        message.what = 8;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        adapter = new PatrolItemAdapter(this, R.layout.item_patrol, uploadData.getDetail(), state);
        // Only entry mode knows its item count here; view mode sets it when the detail arrives in
        // onModelLoaded.
        if (!state) {
            max_TextView.setText(String.valueOf("(共" + uploadData.getDetail().size() + "项)"));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.a(new BaseQuickAdapter.a() {//监听item
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Clicks inside items are ignored in view mode. The three status buttons map
                    // to 0, 1 and 2, which setItemStatus stores as 1, 2 and 3. The photo area
                    // records the item and a fresh file path before launching capture, since
                    // onActivityResult and onRequestPermissionsResult use both.
                    if (!state) {
                        switch (view.getId()) {
                            case R.id.normal_LinearLayout:
                                setItemStatus(0, position);
                                break;
                            case R.id.abnormal_LinearLayout:
                                setItemStatus(1, position);
                                break;
                            case R.id.fault_LinearLayout:
                                setItemStatus(2, position);
                                break;
                            case R.id.photo_RelativeLayout:
                                selectPosition = position;
                                photoPath = getPicturePath();
                                photoPicker.takePhoto(photoPath, true);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setPhotoListener(new ImageSizeCallback() {
            @Override
            public void onImageSized(final ImageView iv, final int paths, final int position) {
                try {
                    // paths is the item index. That item's photo list is given to the picker so
                    // that position selects the tapped image; view mode only enlarges it, while
                    // entry mode offers options.
                    photoPicker.setPhotoPaths(uploadData.getDetail().get(paths).getImageUrls());
                    if (state) {
                        photoPicker.enlargePhoto(position, iv, true);
                    } else {
                        photoPicker.showPhotoOptions(position, iv);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //签名dialog
        locationHelper.setCallback(new SignatureDialog.SignCallback() {
            @Override
            public void onSigned() {
                PatrolUploadActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                uploadImages(getSimpleDateFormat());
            }

            @Override
            public void onCancel() {
                PatrolUploadActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        elevatorCode_TextView.setText(elevatorCode != null ? elevatorCode : "");
        // View mode shows the result header and hides the elevator block and upload button; entry
        // mode does the reverse.
        elevatorInit_RelativeLayout.setVisibility(state ? View.GONE : View.VISIBLE);
        top_RelativeLayout.setVisibility(state ? View.VISIBLE : View.GONE);
        upload_Button.setVisibility(state ? View.GONE : View.VISIBLE);
        try {
            if (state && detail != null) {
                time_TextView.setText(detail.getTime());
                people_TextView.setText(detail.getPatrolPerson());
                // Result 1 shows pass in green, 2 shows abnormal, and any other value shows fault;
                // both of the latter are orange.
                end_TextView.setText(detail.getResult() == 1 ? "合格" : (detail.getResult() == 2) ? "异常" : "故障");
                end_TextView.setTextColor(getResources().getColor(detail.getResult() == 1 ? R.color.inspection_green_tv : R.color.color_spot_orange));
                // The item list itself is fetched by patrol ID, and onModelLoaded or
                // handleErrorModel receives the reply.
                presenter.loadPatrolDetail(SessionStore.getAccount(), elevatorCode, detail.getPatrolID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs in both modes; its result reaches location_TextView through the handler.
        locator.requestElevatorCode();
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void dispatchMessage(Message msg) {
        try {
            switch (msg.what) {
                // Each what-0 message counts down one started upload. When the count reaches zero
                // (for example, after three messages for 1 signature plus 2 photos), the report is
                // submitted with the signature URL and the per-item URL lists.
                case 0:
                    countUpload--;
                    if (countUpload == 0) {
                        presenter.uploadPatrolDetail(SessionStore.getAccount(), uploadedUrl, uploadData, imageUrls);
                    }
                    break;
                case 8:
                    location_TextView.setText((location != null ? location : ""));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItemStatus(int status, int position) {
        try {
            // Stores status + 1, so normal is 1, abnormal is 2 and fault is 3, as checked in
            // onViewClicked. Choosing normal also clears the description and photos, so the item
            // carries no leftover evidence.
            uploadData.getDetail().get(position).setStatus(status + 1);
            if (status == 0) {
                uploadData.getDetail().get(position).setDescribe("");
                uploadData.getDetail().get(position).setImageUrls(new ArrayList<String>());
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onModelLoaded(BaseModel<PatrolUploadData> model) {
        try {
            // In view mode the reply is the fetched detail, which replaces the list and the count.
            // In entry mode it confirms the submission, so the progress dialog closes and the
            // screen finishes.
            if (state) {
                uploadData.setDetail(model.getData().getDetail());
                max_TextView.setText(String.valueOf("(共" + uploadData.getDetail().size() + "项)"));
                adapter.a(uploadData.getDetail());
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showResultToastRes(this, R.string.upload_success, true);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void handleErrorModel(BaseModel model) {
        try {
            // View mode only reports that loading failed. Entry mode closes the progress dialog
            // and shows the server description, or a default failure text when that description is
            // null.
            if (state) {
                ToastUtils.showToastRes(this, R.string.upload_obtain_fall);
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showResultToast(this, model.getDescription() != null ? model.getDescription() : "上传失败", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                // Requests 1 and 10 stamp the file at photoPath in place and append it to the item
                // at selectPosition. Request 2 only crops the gallery image into photoPath and
                // adds nothing to the list here.
                switch (requestCode) {
                    case 1: //拍照
                        uploadHelper.saveThumbnail(getContentResolver(), true, photoPath, photoPath);
                        uploadData.getDetail().get(selectPosition).getImageUrls().add(photoPath);
                        break;
                    case 2://相册
                        photoPicker.getCameraHelper().cropImage(data.getData(), photoPath);
                        break;
                    case 10:
                        uploadHelper.saveThumbnail(getContentResolver(), true, photoPath, photoPath);
                        uploadData.getDetail().get(selectPosition).getImageUrls().add(photoPath);
                        break;
                }
                // Runs for every OK result, including unknown request codes.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCancellation(BaseModel model) {
        // Any cancelled-session reply from the presenter ends the session through LogoutHelper.
        LogoutHelper.logout(this);
    }

    @Override
    @OnClick(R.id.upload_Button)
    protected void onViewClicked(View view) {
        try {
            // Only abnormal (2) and fault (3) items are checked. Each needs a non-empty
            // description and at least one photo path longer than four characters whose file still
            // exists. The first failing item stops the upload with a toast numbered patrollCode +
            // 1, so code "4" reports item 5.
            for (PatrolDetailsData data : uploadData.getDetail()) {
                if (data.getStatus() == 2 || data.getStatus() == 3) {
                    if (data.getDescribe() == null || data.getDescribe().length() == 0) {
                        ToastUtils.showToast(this, "第" + (Integer.parseInt(data.getPatrollCode()) + 1) + "项内容不能为空");
                        return;
                    } else {
                        boolean photo = true;
                        for (String s : data.getImageUrls()) {
                            if (s != null && s.length() > 4) {
                                if (new File(s).exists()) {
                                    photo = false;
                                }
                            }
                        }
                        if (photo) {
                            ToastUtils.showToast(this, "第" + (Integer.parseInt(data.getPatrollCode()) + 1) + "项图片最少拍摄一张");
                            return;
                        }
                    }
                }
            }
            // The signature dialog opens in landscape, and the dialog callback in initData
            // restores portrait.
            PatrolUploadActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            locationHelper.showSignDialog(main_LinearLayout);
        } catch (Exception e) {
            // A non-numeric patrollCode throws in parseInt and lands here, so no dialog opens.
            e.printStackTrace();
        }
    }

    public void uploadImages(String time) {
        try {
            // && binds tighter than ||, so the upload is refused when there is no last location,
            // or when both coordinates are exactly 0.
            if (HzsaferApplication.locationClient.getLastKnownLocation() == null || HzsaferApplication.locationClient.getLastKnownLocation().getLongitude() == 0 && HzsaferApplication.locationClient.getLastKnownLocation().getLatitude() == 0) {
                ToastUtils.showToastRes(this, R.string.sign_location);
            } else {
                if (progressDialog != null) {
                    progressDialog.show();
                }
                // The counter and URL lists are reset so a repeated upload starts from nothing.
                countUpload = 0;
                imageUrls.clear();
                // Signature images that exist on disk are uploaded first. Each takes the next
                // number as its file name, and uploadedUrl keeps the URL of the last one.
                for (MPBean mpBean : locationHelper.getPersons()) {
                    File temp = new File(mpBean.getImager());
                    if (temp.exists()) {
                        countUpload++;
                        String objectKeyN = OssPathBuilder.getObjectDir(SessionStore.getAccount(), elevatorCode, "Data") + time + "/" + countUpload + ".jpg";
                        new OssImageUploader(ossClient, "hzsafer", objectKeyN, mpBean.getImager(), handler).upload();
                        uploadedUrl = OssPathBuilder.getBaseUrl() + objectKeyN;
                    }
                }
                // Item photos continue the same numbering: for example, one signature becomes
                // 1.jpg and an item's two photos become 2.jpg and 3.jpg, all under the
                // OssPathBuilder folder plus the time. Paths of ten characters or fewer after
                // trimming, or whose file is gone, are skipped.
                for (int i = 0; i < uploadData.getDetail().size(); i++) {
                    List<String> uris = uploadData.getDetail().get(i).getImageUrls();
                    List<String> imagePaths = new ArrayList<>();
                    if (uris != null) {
                        for (int j = 0; j < uris.size(); j++) {
                            if (uris.get(j) != null && uris.get(j).trim().length() > 10) {
                                File file = new File(uris.get(j));
                                if (file.exists()) {
                                    countUpload++;
                                    String objectKey = OssPathBuilder.getObjectDir(SessionStore.getAccount(), elevatorCode, "Data") + time + "/" + (countUpload) + ".jpg";
                                    new OssImageUploader(ossClient, "hzsafer", objectKey, file.getPath(), handler).upload();
                                    String pathUrl = OssPathBuilder.getBaseUrl() + objectKey;
                                    imagePaths.add(pathUrl);
                                }
                            }
                        }
                    }
                    // Added even when empty, so index i here stays paired with detail item i.
                    imageUrls.add(imagePaths);
                }
                // With nothing uploaded there is nothing to count down, so the report is submitted
                // directly.
                if (countUpload == 0) {
                    presenter.uploadPatrolDetail(SessionStore.getAccount(), uploadedUrl, uploadData, imageUrls);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CameraHelper.REQUEST_PERMISSION) {
            try {
                // Opens the camera on the saved photoPath once permission is granted. An empty
                // result array throws and is caught below.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoPicker.getCameraHelper().openCamera(photoPath);
                } else {
                    Toast.makeText(this, R.string.jurisdiction_fail, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
