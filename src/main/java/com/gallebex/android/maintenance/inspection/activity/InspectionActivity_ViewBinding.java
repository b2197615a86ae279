/*
 * Assigns InspectionActivity's bound fields from views found by ID under source, and routes taps
 * on the two tab layouts to onViewClicked. Every lookup is required, so the constructor needs the
 * inflated layout to contain each ID. unbind reverses every assignment and listener and may run
 * only once.
 */
package com.gallebex.android.maintenance.inspection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class InspectionActivity_ViewBinding implements Unbinder {

    private InspectionActivity target;

    /**
     * The two tab layouts are kept only so that unbind can remove the listeners set on them.
     */
    private View earlyLayoutView;

    private View overdueLayoutView;

    @UiThread
    public InspectionActivity_ViewBinding(InspectionActivity target, View source) {
        this.target = target;

        // The quoted text names the member in the error ButterKnife raises when the view is
        // missing.
        target.early_TextView = Utils.findRequiredViewAsType(source, R.id.early_TextView, "field 'early_TextView'", TextView.class);
        target.early_View = Utils.findRequiredView(source, R.id.early_View, "field 'early_View'");
        target.overdue_TextView = Utils.findRequiredViewAsType(source, R.id.overdue_TextView, "field 'overdue_TextView'", TextView.class);
        target.overdue_View = Utils.findRequiredView(source, R.id.overdue_View, "field 'overdue_View'");
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.early_RelativeLayout, "method 'onViewClicked'");
        earlyLayoutView = view;
        // DebouncingOnClickListener drops a tap that arrives before the main thread has processed
        // the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.overdue_RelativeLayout, "method 'onViewClicked'");
        overdueLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled first, so a second unbind hits the null check and throws
        // IllegalStateException instead of clearing again.
        InspectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.early_TextView = null;
        target.early_View = null;
        target.overdue_TextView = null;
        target.overdue_View = null;
        target.swipe = null;
        target.recyclerview = null;

        // Removing the listeners drops their references to the activity before the layout views
        // themselves are released.
        earlyLayoutView.setOnClickListener(null);
        earlyLayoutView = null;
        overdueLayoutView.setOnClickListener(null);
        overdueLayoutView = null;
    }
}
