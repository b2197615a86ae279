/*
 * Connects the extend_LinearLayout view to AlarmNewsListActivity.onViewClicked through a debounced
 * click listener, and removes that link again in unbind.
 */
package com.gallebex.android.maintenance.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class AlarmNewsListActivity_ViewBinding implements Unbinder {
    private AlarmNewsListActivity target;

    private View extendLinearLayout;

    @UiThread
    public AlarmNewsListActivity_ViewBinding(final AlarmNewsListActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this view; the text names the handler for the error message.
        view = Utils.findRequiredView(source, R.id.extend_LinearLayout, "method 'onViewClicked'");
        extendLinearLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails at once instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listener holds the activity, so it is removed together with the view reference.
        extendLinearLayout.setOnClickListener(null);
        extendLinearLayout = null;
    }
}
