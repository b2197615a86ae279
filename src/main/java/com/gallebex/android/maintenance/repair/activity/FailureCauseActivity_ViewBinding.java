/*
 * Connects FailureCauseActivity's recyclerView field to the view with that id under the given
 * root, and clears the field again on unbind.
 */
package com.gallebex.android.maintenance.repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class FailureCauseActivity_ViewBinding implements Unbinder {
    private FailureCauseActivity target;

    @UiThread
    public FailureCauseActivity_ViewBinding(FailureCauseActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FailureCauseActivity target = this.target;
        // A second unbind throws because target is nulled on the first call; the field is then
        // reset to drop the activity's view reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
