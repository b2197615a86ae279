/*
 * Binds the views of RepairUploadActivity by id from a source view into the activity's fields. For
 * five of them (data state text, failure type text, parts text, reviewer signature image and
 * upload button) it also keeps the view and sends its clicks to target.onViewClicked through a
 * debouncing listener. unbind sets every bound field to null and detaches those five listeners. A
 * second call throws because target is already null.
 */
package com.gallebex.android.maintenance.repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonmodule.view.BasicsDataFrameView;
import com.example.commonmodule.view.PictureView;
import com.gallebex.android.maintenance.R;

/**
 * 报修信息详情
 */

public class RepairUploadActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as released.
     */
    private RepairUploadActivity target;
    /**
     * This and the next four fields keep the clickable views only so that unbind can remove their
     * listeners.
     */
    private View viewDataState;//资料有效性
    private View viewFailureType;//故障类型
    private View viewParts;//配件截取
    private View viewExamineAutograph;//审核人签名(ImageView)
    private View viewUpload;//上传

    @UiThread
    public RepairUploadActivity_ViewBinding(final RepairUploadActivity target, View source) {
        this.target = target;

        target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);//根布局
        target.basicsDataFrameView = Utils.findRequiredViewAsType(source, R.id.basicsDataFrameView, "field 'basicsDataFrameView'", BasicsDataFrameView.class);//基本信息

        target.rejectedReason_LinearLayout = Utils.findRequiredViewAsType(source, R.id.rejectedReason_LinearLayout, "field 'rejectedReason_LinearLayout'", LinearLayout.class);//驳回原因
        target.rejectedReason_TextView = Utils.findRequiredViewAsType(source, R.id.rejectedReason_TextView, "field 'rejectedReason_TextView'", TextView.class);//驳回原因
        target.rejectedImage_PictureView = Utils.findRequiredViewAsType(source, R.id.rejectedImage_PictureView, "field 'rejectedImage_PictureView'", PictureView.class);//驳回原因图片

        // Bound as a plain View, with no type check.
        target.reason_View = Utils.findRequiredView(source, R.id.reason_View, "field 'reason_View'");
        target.reason_LinearLayout = Utils.findRequiredViewAsType(source, R.id.reason_LinearLayout, "field 'reason_LinearLayout'", LinearLayout.class);//原因
        target.reason_spot = Utils.findRequiredViewAsType(source, R.id.reason_spot, "field 'reason_spot'", TextView.class);//原因*
        target.reason_EditText = Utils.findRequiredViewAsType(source, R.id.reason_EditText, "field 'reason_EditText'", EditText.class);//原因输入框
        target.reason_TextView = Utils.findRequiredViewAsType(source, R.id.reason_TextView, "field 'reason_TextView'", TextView.class);

        target.pictureView = Utils.findRequiredViewAsType(source, R.id.pictureView, "field 'pictureView'", PictureView.class);//图片
        // The view is found once and used both as the typed field and as the click source; the
        // message names both the field and the handler for a failed lookup.
        View view = Utils.findRequiredView(source, R.id.data_state_TextView, "field 'data_state_TextView' and method 'onViewClicked'");
        target.data_state_TextView = Utils.castView(view, R.id.data_state_TextView, "field 'data_state_TextView'", TextView.class);//资料有效性
        viewDataState = view;
        // The debouncing listener ignores repeat clicks until it is enabled again on a later
        // main-thread pass, so a fast double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.recordRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_RecyclerView, "field 'recordRecyclerView'", RecyclerView.class);//记录
        target.photograph_TextView = Utils.findRequiredViewAsType(source, R.id.photograph_TextView, "field 'photograph_TextView'", TextView.class);//拍照

        target.failureType_LinearLayout = Utils.findRequiredViewAsType(source, R.id.failureType_LinearLayout, "field 'failureType_LinearLayout'", LinearLayout.class);//故障信息
        // The local view variable is reused for each clickable view after being saved in its own
        // field.
        view = Utils.findRequiredView(source, R.id.failureType_TextView, "field 'failureType_TextView' and method 'onViewClicked'");
        target.failureType_TextView = Utils.castView(view, R.id.failureType_TextView, "field 'failureType_TextView'", TextView.class);//故障类型
        viewFailureType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.failureType_data_TextView = Utils.findRequiredViewAsType(source, R.id.failureType_data_TextView, "field 'failureType_data_TextView'", TextView.class);//故障类型

        // The failure cause view is text only and has no click handler.
        target.failureCause_data_TextView = Utils.findRequiredViewAsType(source, R.id.failureCause_data_TextView, "field 'failureCause_data_TextView'", TextView.class);//故障原因

        target.parts_LinearLayout = Utils.findRequiredViewAsType(source, R.id.parts_LinearLayout, "field 'parts_LinearLayout'", LinearLayout.class);//配件信息
        view = Utils.findRequiredView(source, R.id.parts_TextView, "field 'parts_TextView' and method 'onViewClicked'");
        target.parts_TextView = Utils.castView(view, R.id.parts_TextView, "field 'parts_TextView'", TextView.class);//配件截取
        viewParts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rescue_autograph_TextView = Utils.findRequiredViewAsType(source, R.id.rescue_autograph_TextView, "field 'rescue_autograph_TextView'", TextView.class);//上传签名
        target.sign_RecyclerView = Utils.findRequiredViewAsType(source, R.id.sign_RecyclerView, "field 'sign_RecyclerView'", RecyclerView.class);//签名
        target.examine_autograph_TextView = Utils.findRequiredViewAsType(source, R.id.examine_autograph_TextView, "field 'examine_autograph_TextView'", TextView.class);//审核人签名
        // Clicks are bound on the reviewer signature image, not on the text view above it.
        view = Utils.findRequiredView(source, R.id.examine_autograph_ImageView, "field 'examine_autograph_ImageView' and method 'onViewClicked'");
        target.examine_autograph_ImageView = Utils.castView(view, R.id.examine_autograph_ImageView, "field 'examine_autograph_ImageView'", ImageView.class);//审核人签名
        viewExamineAutograph = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_Button, "field 'upload_Button' and method 'onViewClicked'");
        target.upload_Button = Utils.castView(view, R.id.upload_Button, "field 'upload_Button'", Button.class);//上传
        viewUpload = view;
        // The upload button shares the same handler as the other four clickable views;
        // onViewClicked tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The parts list and the running state list are bound without click handling.
        target.partsRecyclerView = Utils.findRequiredViewAsType(source, R.id.parts_RecyclerView, "field 'partsRecyclerView'", RecyclerView.class);//配件
        target.stateRecyclerView = Utils.findRequiredViewAsType(source, R.id.state_RecyclerView, "field 'stateRecyclerView'", RecyclerView.class);//运行状态
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy so the fields can still be cleared after this.target is set to null.
        RepairUploadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each field set by the constructor is set to null here, so the activity keeps no view
        // references after unbinding.
        target.main_LinearLayout = null;
        target.basicsDataFrameView = null;

        target.rejectedReason_LinearLayout = null;
        target.rejectedReason_TextView = null;
        target.rejectedImage_PictureView = null;

        target.reason_View = null;
        target.reason_LinearLayout = null;
        target.reason_spot = null;
        target.reason_EditText = null;
        target.reason_TextView = null;

        target.pictureView = null;
        target.data_state_TextView = null;
        target.recordRecyclerView = null;
        target.photograph_TextView = null;

        target.failureType_LinearLayout = null;
        target.failureType_TextView = null;
        target.failureType_data_TextView = null;
        target.failureCause_data_TextView = null;

        target.parts_LinearLayout = null;
        target.parts_TextView = null;

        target.rescue_autograph_TextView = null;
        target.sign_RecyclerView = null;
        target.examine_autograph_TextView = null;
        target.examine_autograph_ImageView = null;
        target.upload_Button = null;

        target.partsRecyclerView = null;
        target.stateRecyclerView = null;

        // The anonymous listeners capture target, so they are detached before their views are
        // dropped; otherwise the views would still hold the activity.
        viewDataState.setOnClickListener(null);
        viewDataState = null;

        viewFailureType.setOnClickListener(null);
        viewFailureType = null;

        viewParts.setOnClickListener(null);
        viewParts = null;

        viewExamineAutograph.setOnClickListener(null);
        viewExamineAutograph = null;

        viewUpload.setOnClickListener(null);
        viewUpload = null;
    }
}
