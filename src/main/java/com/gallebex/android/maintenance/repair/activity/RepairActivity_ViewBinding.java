/*
 * Finds the three list-screen views of RepairActivity by id in the source view and assigns them to
 * its fields. unbind sets them to null and clears the target. A second unbind throws.
 */
package com.gallebex.android.maintenance.repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonmodule.view.TabTypeLayout;
import com.gallebex.android.maintenance.R;

/**
 * 报修信息
 */

public class RepairActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
     */
    private RepairActivity target;

    @UiThread
    public RepairActivity_ViewBinding(RepairActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type; the quoted text
        // names the field in that failure message.
        target.tab_LinearLayout = Utils.findRequiredViewAsType(source, R.id.tab_LinearLayout, "field 'tab_LinearLayout'", TabTypeLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        RepairActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        target.tab_LinearLayout = null;
        target.swipe = null;
        target.recycler = null;

    }
}
