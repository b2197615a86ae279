/*
 * Wires EditionTestingActivity's views. The constructor assigns the version text view and attaches
 * a debouncing click listener to the download button that forwards to onViewClicked. unbind clears
 * the text field and the listener and releases the activity, and it may run only once.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class EditionTestingActivity_ViewBinding implements Unbinder {
    private EditionTestingActivity target;

    private View editionButtonView;

    @UiThread
    public EditionTestingActivity_ViewBinding(final EditionTestingActivity target, View source) {
        this.target = target;

        View view;
        // Fails with a message naming the field if the layout lacks a TextView with this id.
        target.name_TextView = Utils.findRequiredViewAsType(source, R.id.name_TextView, "field 'name_TextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edition_Button, "method 'onViewClicked'");
        editionButtonView = view;
        // Debouncing drops rapid repeat taps, so one quick double tap starts only one download
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EditionTestingActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name_TextView = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        editionButtonView.setOnClickListener(null);
        editionButtonView = null;
    }
}
