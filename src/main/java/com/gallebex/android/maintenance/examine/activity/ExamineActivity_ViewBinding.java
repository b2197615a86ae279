/*
 * Connects ExamineActivity to its inflated layout. The constructor looks up six views by id,
 * writes them into the activity's fields, and attaches listeners to the two tab layouts that
 * forward clicks to onViewClicked. unbind reverses all of this once, clearing the fields and
 * listeners so no references to the activity or views remain here.
 */
package com.gallebex.android.maintenance.examine.activity;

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

public class ExamineActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the bindings as already
     * cleared, so a second unbind throws.
     */
    private ExamineActivity target;

    /**
     * Kept only so that unbind can remove their listeners.
     */
    private View startLayoutView;
    private View endLayoutView;

    @UiThread
    public ExamineActivity_ViewBinding(final ExamineActivity target, View source) {
        this.target = target;

        // Each description string names the member being filled, for use in the lookup's error
        // when the id is absent from the layout.
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
        target.start_TextView = Utils.findRequiredViewAsType(source, R.id.start_TextView, "field 'start_TextView'", TextView.class);
        target.start_View = Utils.findRequiredView(source, R.id.start_View, "field 'start_View'");
        target.end_TextView = Utils.findRequiredViewAsType(source, R.id.end_TextView, "field 'end_TextView'", TextView.class);
        target.end_View = Utils.findRequiredView(source, R.id.end_View, "field 'end_View'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.start_LinearLayout, "method 'onViewClicked'");
        startLayoutView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on a tab
        // starts one reload, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.end_LinearLayout, "method 'onViewClicked'");
        endLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ExamineActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe = null;
        target.start_TextView = null;
        target.start_View = null;
        target.end_TextView = null;
        target.end_View = null;
        target.recyclerView = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // back to the activity.
        startLayoutView.setOnClickListener(null);
        startLayoutView = null;
        endLayoutView.setOnClickListener(null);
        endLayoutView = null;
    }
}
