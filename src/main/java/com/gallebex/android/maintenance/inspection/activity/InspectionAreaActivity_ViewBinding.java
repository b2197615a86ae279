/*
 * Assigns InspectionAreaActivity's four bound views from source by ID and clears them again in
 * unbind. No click listeners are set here, so this class never wires up the activity's
 * onViewClicked. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.gallebex.android.maintenance.inspection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class InspectionAreaActivity_ViewBinding implements Unbinder {
    private InspectionAreaActivity target;

    @UiThread
    public InspectionAreaActivity_ViewBinding(InspectionAreaActivity target, View source) {
        this.target = target;

        // Each lookup fails when the ID is absent from the inflated layout, and the quoted text
        // names the field in that error.
        target.search_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.search_RelativeLayout, "field 'search_RelativeLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
        target.ihRecyclerView = Utils.findRequiredViewAsType(source, R.id.ihRecyclerView, "field 'ihRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectionAreaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_RelativeLayout = null;
        target.recyclerView = null;
        target.swipe = null;
        target.ihRecyclerView = null;
    }
}
