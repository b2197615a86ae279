/*
 * Collects a fault report for one elevator: a reason typed by the user and at least one photo,
 * shown alongside the elevator code and location taken from the starting intent. Because the
 * intent's location may be missing, initView also asks ElevatorQrCodeRequest for it. Photos come
 * back through onActivityResult, are passed to PhotoStamper and collected in imageUrls, the list
 * given to pictureView. Submitting uploads nothing here: it packs the report into FaultUploadData
 * and starts PersonnelChoiceActivity for a result. This screen closes with a success toast when
 * that activity returns IntentData.MY_FANHUI.
 */
package com.gallebex.android.maintenance.fault.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonmodule.base.BaseActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.callback.ResultCallback;
import com.example.commonmodule.helper.CameraHelper;
import com.example.commonmodule.helper.PhotoStamper;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.FaultUploadData;
import com.example.commonmodule.model.IntentData;
import com.example.commonmodule.view.PictureView;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.data.loader.ElevatorQrCodeRequest;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;

import java.util.ArrayList;
import java.util.List;

public class FaultUploadActivity extends BaseActivity implements ModelCallback<String> {

    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    @BindView(R.id.pictureView)
    PictureView pictureView;
    @BindView(R.id.elevatorCode_TextView)
    TextView elevatorCodeTextView;
    @BindView(R.id.location_TextView)
    TextView locationTextView;
    @BindView(R.id.others_EditText)
    EditText others_EditText;
    /**
     * Both start from the intent extras and may be null; location is later replaced by the
     * ElevatorQrCodeRequest result.
     */
    private String elevatorCode, location;
    /**
     * Paths of photos in the order they were added; submission needs at least one.
     */
    private List<String> imageUrls = new ArrayList<>();
    private PhotoStamper photoStamper;
    private Handler handler = new MessageHandler(this);
    private ElevatorQrCodeRequest locationPresenter;

    /**
     * s1 is stored as the elevator code, and s2 as the location shown until the lookup result
     * arrives.
     */
    public static void start(Context context, String s1, String s2) {
        Intent intent = new Intent();
        intent.setClass(context, FaultUploadActivity.class);
        intent.putExtra(IntentData.ELEVATORCODE, s1);
        intent.putExtra(IntentData.LOCATION, s2);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Every message redraws only the location text; the onSuccess path below stores the location
        // and then sends what 8.
        locationTextView.setText(location != null ? location : "");
    }

    @Override
    protected void handleErrorModel(BaseModel model) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_upload;
    }

    @Override
    public void onModelLoaded(BaseModel<String> model) {
    }

    @Override
    protected void initView() {
        setupTitleRes(R.id.toolbar, R.string.fault_upload_name);
        try {
            // Missing extras leave the fields null, which initData shows as empty text.
            final Intent intent = getIntent();
            elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);
            location = intent.getStringExtra(IntentData.LOCATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取位置，防止地址为空
        locationPresenter = new ElevatorQrCodeRequest(this, elevatorCode);
        // The location arrives through onSuccess, which stores its argument as the location;
        // onFail ignores its result.
        locationPresenter.setListener(new ResultCallback() {
            @Override
            public void onFail(String location) {
            }

            @Override
            public void onSuccess(String txId) {
                try {
                    location = txId;
                    Message msg = new Message();
                    msg.what = 8;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Built once here with the screen size and elevator code, then reused for every photo
        // result in onActivityResult.
        photoStamper = new PhotoStamper(this, screenHeight, screenWidth, elevatorCode);
    }

    /**
     * Depends on initView having run first: it reads the elevatorCode and location set there and
     * calls the locationPresenter created there.
     */
    @Override
    protected void initData() {
        pictureView.setPhotoText("拍照/相册");
        elevatorCodeTextView.setText(elevatorCode != null ? elevatorCode : "");
        locationTextView.setText(location != null ? location : "");
        pictureView.setCropEnabled(true);
        // onActivityResult appends to this same imageUrls list, and the submit check reads its
        // size.
        pictureView.setupPhotos(this, main_LinearLayout, imageUrls, false);
        //获取位置，防止地址为空
        locationPresenter.requestElevatorCode();
    }

    @Override
    protected void releaseResources() {

    }


    protected ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are matched against the photo request codes. Any other result
        // code is checked only for the MY_FANHUI return from PersonnelChoiceActivity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: //拍照返回
                    // Each successful camera result adds one path to imageUrls. If saveThumbnail
                    // throws, the error is logged and the path is not added.
                    try {
                        photoStamper.saveThumbnail(getContentResolver(), true, pictureView.getPhotoPath(), pictureView.getPhotoPath());
                        imageUrls.add(pictureView.getPhotoPath());
                        pictureView.refreshPhotos();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://相册返回
                    try {
                        // The gallery result adds nothing itself: the picked image is handed to
                        // cropImage with the photo path as target, and a path is recorded only
                        // under case 10.
                        pictureView.getPhotoBrowser().getCameraHelper().cropImage(data.getData(), pictureView.getPhotoPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10://裁剪
                    try {
                        // Same handling as a camera result, so a cropped photo is processed and
                        // counted once.
                        photoStamper.saveThumbnail(getContentResolver(), true, pictureView.getPhotoPath(), pictureView.getPhotoPath());
                        imageUrls.add(pictureView.getPhotoPath());
                        pictureView.refreshPhotos();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            try {
                if (resultCode == IntentData.MY_FANHUI) {
                    // MY_FANHUI serves both as the request code used in onViewClicked and as the
                    // result code expected back. Only when both match is the report treated as
                    // sent and the screen closed.
                    if (requestCode == IntentData.MY_FANHUI) {
                        ToastUtils.showResultToastRes(this, R.string.fault_success, true);
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancellation(BaseModel model) {
        LogoutHelper.logout(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CameraHelper.REQUEST_PERMISSION) {
            // Only the first grant result is checked, so the request counts as granted when the
            // first permission is; an empty result array shows the failure toast. A grant opens
            // the camera straight away to the current photo path.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pictureView.getPhotoBrowser().getCameraHelper().openCamera(pictureView.getPhotoPath());
            } else {
                Toast.makeText(this, R.string.jurisdiction_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick({R.id.update_Button})
    @Override
    protected void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.update_Button:
                    String faultReason = others_EditText.getText().toString().trim();
                    // The text is trimmed, so a reason of only spaces is rejected like an empty
                    // one. The reason is checked before the photo count, so one tap shows at most
                    // one toast.
                    if (faultReason.length() == 0) {
                        ToastUtils.showToastRes(this, R.string.fault_number_name);
                    } else if (imageUrls.size() < 1) {
                        ToastUtils.showToastRes(this, R.string.img_min_empty);
                    } else {
                        FaultUploadData data = new FaultUploadData();
                        data.setElevatorCode(elevatorCode);
                        data.setFaultReason(faultReason);
                        data.setImageUrls(imageUrls);
                        data.setReportType("2");
                        Intent intent = new Intent(this, PersonnelChoiceActivity.class);
                        Bundle bundle = new Bundle();
                        // The report travels as a Parcelable in the extras, with the elevator code
                        // and STATE false added separately.
                        bundle.putParcelable(IntentData.DATA, data);
                        intent.putExtras(bundle);
                        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
                        intent.putExtra(IntentData.STATE, false);
                        // The MY_FANHUI result returned by that activity is what closes this
                        // screen in onActivityResult.
                        startActivityForResult(intent, IntentData.MY_FANHUI);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception while building the report is logged, and nothing is started.
            e.printStackTrace();
        }
    }
}
