/*
 * Connects ElevatorStateActivity's two annotated view fields to the views in a given layout and
 * clears them again on unbind.
 */
package com.gallebex.android.maintenance.elevatorstate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class ElevatorStateActivity_ViewBinding implements Unbinder
{
    /**
     * Kept only so that unbind can reach the target, and set to null once unbound.
     */
    private ElevatorStateActivity activity;

    @UiThread
    public ElevatorStateActivity_ViewBinding(ElevatorStateActivity target, View source)
    {
        this.activity = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // message carries the quoted field name.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ElevatorStateActivity target = this.activity;
        // A second unbind call throws, because the first one already set activity to null.
        if (target == null)
        { throw new IllegalStateException("Bindings already cleared."); }
        this.activity = null;

        target.recycler = null;
        target.swipe = null;
    }
}
