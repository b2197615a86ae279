/*
 * Shows an elevator's code, location and using unit from its intent extras. It then requests the
 * elevator's QR content through ApiPresenter, using the session account, and renders that content
 * as a QR bitmap with size argument 300. Tapping the save text writes the displayed bitmap to the
 * gallery, but only once a model with usable QR content has arrived. elevatorCode is filled in
 * initView and sent by initData, so initView has to run first for the request to carry it.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.example.commonmodule.base.BaseBindingActivity;
import com.example.commonmodule.base.api.ApiPresenter;
import com.example.commonmodule.base.mvp.BaseModel;
import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.callback.ModelCallback;
import com.example.commonmodule.helper.ImageUtils;
import com.example.commonmodule.helper.ToastUtils;
import com.example.commonmodule.model.Gson.ElevatorCodeData;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.binding.ActivityElevatorCodeBinding;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.maintenance.logout.LogoutHelper;
import com.gallebex.android.maintenance.zxing.encoding.QRCodeEncoder;

public class ElevatorCodeActivity extends BaseBindingActivity implements ModelCallback<ElevatorCodeData> {
    /**
     * All three extras are plain strings read back in initView; only the code is kept in a field.
     */
    public static void start(Context context, String elevatorCode, String location, String useUnit) {
        Intent intent = new Intent();
        intent.setClass(context, ElevatorCodeActivity.class);
        intent.putExtra(IntentData.ELEVATORCODE, elevatorCode);
        intent.putExtra(IntentData.LOCATION, location);
        intent.putExtra(IntentData.USEUNIT, useUnit);
        context.startActivity(intent);
    }



    private String elevatorCode;

    /**
     * Null until the first response arrives; the save listener checks it before reading the image.
     */
    private BaseModel<ElevatorCodeData> elevatorCodeModel;

    @Override
    protected BasePresenter createPresenter() {
        return createApiPresenter();
    }

    @Override
    protected void handleErrorModel(BaseModel baseModel) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elevator_code;
    }

    @Override
    public void onCancellation(BaseModel absModel) {
        LogoutHelper.logout(this);
    }

    @Override
    public void onModelLoaded(BaseModel<ElevatorCodeData> model) {

        try {
            // The model is stored before the bitmap is built, so the save check sees it even if
            // encoding throws inside this try.
            elevatorCodeModel = model;

            ((ActivityElevatorCodeBinding)binding).codeImageView.setImageBitmap(QRCodeEncoder.createQRCode( model.getData().getQRCode(), 300));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unused here; saving is handled by the listener attached in initData.
     */
    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void initView() {
        try {
            setupTitleRes(R.id.toolbar,R.string.elevator_code_name);

            Intent intent =  getIntent();


            // Kept in a field because initData sends it with the QR request.
            elevatorCode = intent.getStringExtra(IntentData.ELEVATORCODE);

            ((ActivityElevatorCodeBinding)binding).elevatorCodeTextView.setText(elevatorCode);
            ((ActivityElevatorCodeBinding)binding).locationTextView.setText( intent.getStringExtra(IntentData.LOCATION));
            ((ActivityElevatorCodeBinding)binding).companyTextView.setText(intent.getStringExtra(IntentData.USEUNIT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the save listener first and then issues the QR request, whose response arrives in
     * onModelLoaded.
     */
    @Override
    protected void initData() {

        ((ActivityElevatorCodeBinding)binding).preservationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Saving happens only when a model is loaded and its QR string is non-null and
                    // longer than five characters; otherwise the tap does nothing.
                    if (elevatorCodeModel!=null && elevatorCodeModel.getData().getQRCode()!=null&& elevatorCodeModel.getData().getQRCode().length()>5) {

                        // The image was set with setImageBitmap in onModelLoaded, so its drawable
                        // is a BitmapDrawable holding the generated QR bitmap.
                        Bitmap bitmap = ((BitmapDrawable)((ActivityElevatorCodeBinding)binding).codeImageView.getDrawable()).getBitmap();

                        // saveToGallery's boolean result picks the success or failure toast;
                        // exceptions are caught below, and no toast is shown for them.
                        if (ImageUtils.saveToGallery(ElevatorCodeActivity.this, bitmap)) {
                            ToastUtils.showToast(ElevatorCodeActivity.this, "保存成功");
                        } else {
                            ToastUtils.showToast(ElevatorCodeActivity.this, "保存失败");

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ((ApiPresenter) presenter).loadElevatorQrCode(SessionStore.getAccount(), elevatorCode);
    }


    @Override
    protected void releaseResources() {

    }

    /**
     * Passes this activity as the presenter's callback, so QR responses reach onModelLoaded and
     * cancellations reach onCancellation.
     */
    protected ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }
}
