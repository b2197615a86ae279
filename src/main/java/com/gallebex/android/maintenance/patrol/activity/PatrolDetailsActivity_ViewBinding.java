/*
 * Binds PatrolDetailsActivity's header view, record list and bottom container by id, and routes
 * taps on patrol_Button to the activity's onViewClicked. The button is kept in a field so that
 * unbind can detach its listener. unbind then nulls the three activity fields and the button, and
 * it throws if called twice.
 */
package com.gallebex.android.maintenance.patrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonmodule.view.BasicsDataFrameView;
import com.gallebex.android.maintenance.R;

public class PatrolDetailsActivity_ViewBinding implements Unbinder {
    private PatrolDetailsActivity target;

    private View patrolButton;

    @UiThread
    public PatrolDetailsActivity_ViewBinding(final PatrolDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.basicsDataFrameView = Utils.findRequiredViewAsType(source, R.id.basicsDataFrameView, "field 'basicsDataFrameView'", BasicsDataFrameView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.patrol_LinearLayout = Utils.findRequiredViewAsType(source, R.id.patrol_LinearLayout, "field 'patrol_LinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.patrol_Button, "method 'onViewClicked'");
        patrolButton = view;
        // DebouncingOnClickListener ignores further taps until its posted re-enable has run on the
        // main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PatrolDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.basicsDataFrameView = null;
        target.recyclerView = null;
        target.patrol_LinearLayout = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        patrolButton.setOnClickListener(null);
        patrolButton = null;
    }
}
