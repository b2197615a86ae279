/*
 * Connects the record list activity's swipe refresh layout and recycler view to its fields, and
 * sets both back to null in unbind; calling unbind a second time throws.
 */
package com.gallebex.android.maintenance.reportrepair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class ReportRepairListActivity_ViewBinding implements Unbinder {
  private ReportRepairListActivity target;

  @UiThread
  public ReportRepairListActivity_ViewBinding(ReportRepairListActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here instead of leaving a
    // null field for initData.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRepairListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.recyclerView = null;
  }
}
