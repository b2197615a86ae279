/*
 * Connects the search box, the swipe layout and the two lists of InspectionHistoryActivity to
 * views in its layout, and clears them again later. Each view is looked up by id within source and
 * cast to the field's type, and a missing view makes the constructor fail.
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

public class InspectionHistoryActivity_ViewBinding implements Unbinder {
    private InspectionHistoryActivity target;

    @UiThread
    public InspectionHistoryActivity_ViewBinding(InspectionHistoryActivity target, View source) {
        this.target = target;

        target.search_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.search_RelativeLayout, "field 'search_RelativeLayout'", RelativeLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ihRecyclerView = Utils.findRequiredViewAsType(source, R.id.ihRecyclerView, "field 'ihRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectionHistoryActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        // Afterwards all four view fields of the activity are null, and they must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_RelativeLayout = null;
        target.swipe = null;
        target.recyclerView = null;
        target.ihRecyclerView = null;
    }
}
