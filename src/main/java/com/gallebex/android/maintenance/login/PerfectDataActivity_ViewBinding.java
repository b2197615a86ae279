/*
 * Binds PerfectDataActivity's five row layouts by id and sends register_Button clicks to its
 * onViewClicked through a debounced listener; unbind, allowed once, nulls the layouts and detaches
 * the listener.
 */
package com.gallebex.android.maintenance.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class PerfectDataActivity_ViewBinding implements Unbinder {
    private PerfectDataActivity activity;

    /**
     * The register button has no activity field, so this reference is the only way unbind can
     * reach it to remove the listener.
     */
    private View registerButtonView;

    @UiThread
    public PerfectDataActivity_ViewBinding(final PerfectDataActivity target, View source) {
        activity = target;
        // 姓名
        target.name_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.name_RelativeLayout, "field 'name_RelativeLayout'", RelativeLayout.class);
        // 电话号码
        target.phone_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.phone_RelativeLayout, "field 'phone_RelativeLayout'", RelativeLayout.class);
        // 性别
        target.gender_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.gender_RelativeLayout, "field 'gender_RelativeLayout'", RelativeLayout.class);
        // 出生年月
        target.birth_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.birth_RelativeLayout, "field 'birth_RelativeLayout'", RelativeLayout.class);
        // 电子邮箱
        target.mailbox_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.mailbox_RelativeLayout, "field 'mailbox_RelativeLayout'", RelativeLayout.class);
        // 注册
        registerButtonView = Utils.findRequiredView(source, R.id.register_Button, "method 'onViewClicked'");
        // Debouncing drops repeat clicks until the listener re-enables itself on the main thread,
        // so a double tap calls onViewClicked once.
        registerButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PerfectDataActivity target = activity;
        // activity is null after the first unbind, so a second call throws IllegalStateException
        // instead of clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            activity = null;
            // 姓名
            target.name_RelativeLayout = null;
            // 电话号码
            target.phone_RelativeLayout = null;
            // 性别
            target.gender_RelativeLayout = null;
            // 出生年月
            target.birth_RelativeLayout = null;
            // 电子邮箱
            target.mailbox_RelativeLayout = null;
            // Removing the listener drops the button's hold on the captured activity.
            registerButtonView.setOnClickListener(null);
            registerButtonView = null;
        }
    }
}
