/*
 * Connects PartsDetailsActivity's toolbar, search box and list fields to the views with those ids
 * under the given root, and nulls them on unbind. findRequiredViewAsType throws if a view is
 * absent or has another type, so the layout must contain all three.
 */
package com.gallebex.android.maintenance.repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class PartsDetailsActivity_ViewBinding implements Unbinder {
    private PartsDetailsActivity target;

    @UiThread
    public PartsDetailsActivity_ViewBinding(PartsDetailsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.search_EditText = Utils.findRequiredViewAsType(source, R.id.search_EditText, "field 'search_EditText'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartsDetailsActivity target = this.target;
        // Unbinding twice throws because target is cleared on the first call; the fields are then
        // nulled so the activity holds no references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.search_EditText = null;
        target.recyclerView = null;
    }
}
