/*
 * Connects the activity's four row-container fields to views in a given root, and clears them
 * again. The constructor looks each one up by id and casts it to RelativeLayout. unbind nulls the
 * fields and works only once per binding instance.
 */
package com.gallebex.android.maintenance.notice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class WarningNumberActivity_ViewBinding implements Unbinder {
    private WarningNumberActivity target;

    @UiThread
    public WarningNumberActivity_ViewBinding(WarningNumberActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // names the field in its message.
        target.top_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.top_RelativeLayout, "field 'top_RelativeLayout'", RelativeLayout.class);
        target.elevatorCode_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.elevatorCode_RelativeLayout, "field 'elevatorCode_RelativeLayout'", RelativeLayout.class);
        target.number_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.number_RelativeLayout, "field 'number_RelativeLayout'", RelativeLayout.class);
        target.time_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.time_RelativeLayout, "field 'time_RelativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WarningNumberActivity target = this.target;
        // A second unbind fails here, because the target reference is cleared before the fields
        // are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_RelativeLayout = null;
        target.elevatorCode_RelativeLayout = null;
        target.number_RelativeLayout = null;
        target.time_RelativeLayout = null;
    }
}
