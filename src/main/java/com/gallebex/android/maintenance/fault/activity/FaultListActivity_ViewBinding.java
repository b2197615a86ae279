/*
 * Binds FaultListActivity's swipe and recyclerView fields to the views with ids swipe_refresh and
 * recyclerView found in a source view, and clears them again on unbind. The constructor fills both
 * fields at once, and unbind nulls them and may run only once per binding.
 */
package com.gallebex.android.maintenance.fault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class FaultListActivity_ViewBinding implements Unbinder {
    private FaultListActivity target;

    @UiThread
    public FaultListActivity_ViewBinding(FaultListActivity target, View source) {
        this.target = target;

        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaultListActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe = null;
        target.recyclerView = null;
    }
}
