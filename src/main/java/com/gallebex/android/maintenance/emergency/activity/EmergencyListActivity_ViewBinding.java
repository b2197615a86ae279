/*
 * Binds the list screen's tab layout, swipe-refresh layout and recycler view from the source view
 * onto the activity's fields, and clears them again on unbind. The constructor must run before the
 * activity uses those fields, and unbind may run only once per binding.
 */
package com.gallebex.android.maintenance.emergency.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class EmergencyListActivity_ViewBinding implements Unbinder {
  private EmergencyListActivity target;

  @UiThread
  public EmergencyListActivity_ViewBinding(EmergencyListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or the view has a different type.
    target.tab_Layout = Utils.findRequiredViewAsType(source
            , R.id.tab_Layout,  "field 'tab_Layout'", TabLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source
            , R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source
            , R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyListActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_Layout = null;
    target.swipe = null;
    target.recycler = null;
  }
}
