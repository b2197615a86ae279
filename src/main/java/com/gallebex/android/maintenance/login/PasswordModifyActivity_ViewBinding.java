/*
 * Binds PasswordModifyActivity's view fields to views found by id in a source view and sends
 * clicks on its five clickable views to onViewClicked. The constructor fills the fields and
 * attaches debounced listeners, keeping each clickable view in a field of its own. unbind must
 * then be called once to null the activity fields and detach those listeners; a second call
 * throws.
 */
package com.gallebex.android.maintenance.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.gallebex.android.maintenance.R;

public class PasswordModifyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    private PasswordModifyActivity activity;

    /**
     * Clickable views are kept here, apart from the activity's fields, so unbind can still remove
     * their listeners after it has cleared those fields.
     */
    private View codeButtonView;
    private View stepButtonView;
    private View uploadButtonView;
    private View backView;
    private  View returnView;

    @UiThread
    public PasswordModifyActivity_ViewBinding(final PasswordModifyActivity target, View source) {
        // The Utils lookups throw IllegalStateException when an id is missing from source or its
        // view is not the declared type, and the quoted string names the field in that message;
        // the layout must therefore contain every bound id with the matching widget type.
        activity = target;
        // 标题
        target.name_TextView = Utils.findRequiredViewAsType(source, R.id.name_TextView, "field 'name_TextView'", TextView.class);
        // 电话号码
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_EditText, "field 'phoneEditText'", ClearableEditTextWithIcon.class);
        // 发送横向布局
        target.codeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.code_RelativeLayout, "field 'codeRelativeLayout'", RelativeLayout.class);
        // 验证码
        target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_EditText, "field 'codeEditText'", ClearableEditTextWithIcon.class);
        // 第一次
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_EditText, "field 'passwordEditText'", ClearableEditTextWithIcon.class);
        // 第二次
        target.againEditText = Utils.findRequiredViewAsType(source, R.id.again_EditText, "field 'againEditText'", ClearableEditTextWithIcon.class);
        // 发送
        codeButtonView = Utils.findRequiredView(source, R.id.code_Button, "field 'code_Button' and method 'onViewClicked'");
        target.code_Button = Utils.castView(codeButtonView, R.id.code_Button, "field 'code_Button'", Button.class);
        // DebouncingOnClickListener drops clicks that arrive before its re-enable post runs on the
        // main thread, so a fast double tap calls onViewClicked once; all five listeners pass the
        // clicked view, and onViewClicked tells them apart by id.
        codeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // 下一步
        stepButtonView = Utils.findRequiredView(source, R.id.step_Button, "field 'stepButton' and method 'onViewClicked'");
        target.stepButton = Utils.castView(stepButtonView, R.id.step_Button, "field 'stepButton'", Button.class);
        stepButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // 上传
        uploadButtonView = Utils.findRequiredView(source, R.id.upload_Button, "field 'uploadButton' and method 'onViewClicked'");
        target.uploadButton = Utils.castView(uploadButtonView, R.id.upload_Button, "field 'uploadButton'", Button.class);
        uploadButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // 上一步
        backView = Utils.findRequiredView(source, R.id.back_TextView, "field 'backTextView' and method 'onViewClicked'");
        target.backTextView = Utils.castView(backView, R.id.back_TextView, "field 'backTextView'", TextView.class);
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // 返回
        returnView = Utils.findRequiredView(source, R.id.return_TextView, "field 'returnTextView' and method 'onViewClicked'");
        target.returnTextView = Utils.castView(returnView, R.id.return_TextView, "field 'returnTextView'", TextView.class);
        returnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local lets activity be cleared first while the fields are still nulled
        // through target.
        PasswordModifyActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            activity = null;
            // 标题
            target.name_TextView = null;
            // 电话号码
            target.phoneEditText = null;
            // 发送横向布局
            target.codeRelativeLayout = null;
            // 验证码
            target.codeEditText = null;
            // 第一次
            target.passwordEditText = null;
            // 第二次
            target.againEditText = null;
            // 发送
            target.code_Button = null;
            // 下一步
            target.stepButton = null;
            // 上传
            target.uploadButton = null;
            // 上一步
            target.backTextView = null;
            // 返回
            target.returnTextView = null;
            // Each anonymous listener captures the final target, so listeners are removed before
            // their views are dropped; otherwise the views would keep the activity reachable.
            codeButtonView.setOnClickListener(null);
            codeButtonView = null;
            stepButtonView.setOnClickListener(null);
            stepButtonView = null;
            uploadButtonView.setOnClickListener(null);
            uploadButtonView = null;
            backView.setOnClickListener(null);
            backView = null;
            returnView.setOnClickListener(null);
            returnView = null;
        }
    }
}
