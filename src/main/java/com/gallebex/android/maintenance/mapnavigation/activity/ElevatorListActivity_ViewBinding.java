/*
 * Connects ElevatorListActivity's swipe and recycler fields to the views with matching ids under a
 * source view, and clears them on unbind. Utils.findRequiredViewAsType throws when a view is
 * missing or has the wrong type. A second call to unbind throws, because the first call sets
 * target to null.
 */
package com.gallebex.android.maintenance.mapnavigation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class ElevatorListActivity_ViewBinding implements Unbinder {
  private ElevatorListActivity target;

  @UiThread
  public ElevatorListActivity_ViewBinding(ElevatorListActivity target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swipe = null;
    target.recycler = null;
  }
}
