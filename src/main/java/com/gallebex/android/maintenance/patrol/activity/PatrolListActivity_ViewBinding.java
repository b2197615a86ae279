/*
 * Binds PatrolListActivity's swipe-refresh container and list to views found by id in the given
 * root, and clears both fields on unbind. A lookup throws when an id is missing or has another
 * type. A second unbind throws because target is cleared first.
 */
package com.gallebex.android.maintenance.patrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class PatrolListActivity_ViewBinding implements Unbinder {
    private PatrolListActivity target;

    @UiThread
    public PatrolListActivity_ViewBinding(PatrolListActivity target, View source) {
        this.target = target;

        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatrolListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe = null;
        target.recycler = null;
    }
}
