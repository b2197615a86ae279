/*
 * ButterKnife view binding for RescueNewsActivity. The constructor looks up the three bound views
 * in the source view and writes them into the activity's fields. It also routes clicks on both
 * buttons to onViewClicked through debouncing listeners, and unbind reverses all of it.
 */
package com.gallebex.android.maintenance.rescue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonmodule.view.BasicsDataFrameView;
import com.gallebex.android.maintenance.R;

public class RescueNewsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private RescueNewsActivity target;

    /**
     * Kept so unbind can remove the click listener again.
     */
    private View successButtonView;
    private View cancelButtonView;

    @UiThread
    public RescueNewsActivity_ViewBinding(final RescueNewsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the ID is missing or the view has another type; the
        // description string names the field in that error.
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_TextView, "field 'timeTextView'", TextView.class);
        target.warmType_TextView = Utils.findRequiredViewAsType(source, R.id.warmType_TextView, "field 'warmType_TextView'", TextView.class);
        target.basicsDataFrameView = Utils.findRequiredViewAsType(source, R.id.basicsDataFrameView, "field 'basicsDataFrameView'", BasicsDataFrameView.class);
        view = Utils.findRequiredView(source, R.id.success_Button, "method 'onViewClicked'");
        successButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_Button, "method 'onViewClicked'");
        cancelButtonView = view;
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
        RescueNewsActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTextView = null;
        target.warmType_TextView = null;
        target.basicsDataFrameView = null;

        successButtonView.setOnClickListener(null);
        successButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
