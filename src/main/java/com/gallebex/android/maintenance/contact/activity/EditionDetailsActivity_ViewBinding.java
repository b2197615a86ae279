/*
 * Wires EditionDetailsActivity's views. The constructor looks up the logo image and the version
 * text by id and assigns them to the activity's fields. It also attaches a debouncing click
 * listener to the version row that forwards to onViewClicked. The binding keeps references to the
 * target and the clicked view until unbind clears them, and unbind may run only once.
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

public class EditionDetailsActivity_ViewBinding implements Unbinder {
    private EditionDetailsActivity target;

    private View editionLayoutView;

    @UiThread
    public EditionDetailsActivity_ViewBinding(final EditionDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field if the id is absent or has
        // the wrong type, so the layout must contain both views.
        target.top_ImageView = Utils.findRequiredViewAsType(source, R.id.top_ImageView, "field 'top_ImageView'", ImageView.class);
        target.name_TextView = Utils.findRequiredViewAsType(source, R.id.name_TextView, "field 'name_TextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edition_LinearLayout, "method 'onViewClicked'");
        editionLayoutView = view;
        // The debouncing listener ignores taps that follow too closely on a previous one, so a
        // double tap sends one version request.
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
        EditionDetailsActivity target = this.target;
        // The target is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.top_ImageView = null;
        target.name_TextView = null;

        // Removing the listener drops the anonymous class's reference to the activity along with
        // the view.
        editionLayoutView.setOnClickListener(null);
        editionLayoutView = null;
    }
}
