/*
 * Binds the upload activity's root LinearLayout and RecyclerView fields to the matching views
 * inside a given source view, and clears both fields again in unbind, which may run only once
 * because it nulls its target and a second call throws.
 */
package com.gallebex.android.maintenance.maintenance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class MaintenanceUploadActivity_ViewBinding implements Unbinder {
    private MaintenanceUploadActivity target;

    @UiThread
    public MaintenanceUploadActivity_ViewBinding(MaintenanceUploadActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain both views.
        target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintenanceUploadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_LinearLayout = null;
        target.recyclerView = null;
    }
}
