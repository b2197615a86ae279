/*
 * Connects the activity's two bound fields to views found by id in the source view, failing at
 * once if either view is missing or of the wrong type; unbind clears both fields.
 */
package com.gallebex.android.maintenance.examine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

//butterknife生成
public class ExamineMaintenanceActivity_ViewBinding implements Unbinder {
    private ExamineMaintenanceActivity target;

    @UiThread
    public ExamineMaintenanceActivity_ViewBinding(ExamineMaintenanceActivity target, View source) {
        this.target = target;
        target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamineMaintenanceActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of clearing
        // the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.main_LinearLayout = null;
            target.recyclerView = null;
        }
    }
}
