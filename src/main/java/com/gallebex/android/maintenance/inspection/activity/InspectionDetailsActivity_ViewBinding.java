/*
 * Connects the two view fields of InspectionDetailsActivity to views in its layout and clears them
 * again later. The constructor looks each view up by id within source and casts it to the field's
 * type, and it fails if either view is missing. unbind drops the activity reference before nulling
 * the fields, so a second call throws instead of running again.
 */
package com.gallebex.android.maintenance.inspection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonmodule.view.BasicsDataFrameView;
import com.gallebex.android.maintenance.R;

public class InspectionDetailsActivity_ViewBinding implements Unbinder {
    private InspectionDetailsActivity target;

    @UiThread
    public InspectionDetailsActivity_ViewBinding(InspectionDetailsActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.basicsDataFrameView = Utils.findRequiredViewAsType(source, R.id.basicsDataFrameView, "field 'basicsDataFrameView'", BasicsDataFrameView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectionDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.basicsDataFrameView = null;
    }
}
