/*
 * Butter Knife binding for ElevatorTestingActivity. It fills the activity's five view fields from
 * the root view and forwards clicks on the inspect view to onViewClicked. unbind clears those
 * fields and removes the click listener, and it may be called only once per binding.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class ElevatorTestingActivity_ViewBinding implements Unbinder {
    private ElevatorTestingActivity activity;

    /**
     * Kept so that unbind can detach the listener set on it.
     */
    private View inspectTextView;

    @UiThread
    public ElevatorTestingActivity_ViewBinding(ElevatorTestingActivity activity, View view) {
        this.activity = activity;

        activity.progressbar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'progressbar'", ImageView.class);
        activity.distance_TextView = Utils.findRequiredViewAsType(view, R.id.distance_TextView, "field 'distance_TextView'", TextView.class);
        activity.ride_TextView = Utils.findRequiredViewAsType(view, R.id.ride_TextView, "field 'ride_TextView'", TextView.class);
        activity.use_TextView = Utils.findRequiredViewAsType(view, R.id.use_TextView, "field 'use_TextView'", TextView.class);
        activity.door_TextView = Utils.findRequiredViewAsType(view, R.id.door_TextView, "field 'door_TextView'", TextView.class);
        // The parameter is reused for the inspect view after the fields are bound, so any lookup
        // placed after this line would search inside that view, not the root.
        view = Utils.findRequiredView(view, R.id.inspect_TextView, "method 'onViewClicked'");
        inspectTextView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ElevatorTestingActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.progressbar = null;
        activity.distance_TextView = null;
        activity.ride_TextView = null;
        activity.use_TextView = null;
        activity.door_TextView = null;

        // Removing the listener drops its reference to the activity before the stored view itself
        // is released.
        inspectTextView.setOnClickListener(null);
        inspectTextView = null;
    }
}
