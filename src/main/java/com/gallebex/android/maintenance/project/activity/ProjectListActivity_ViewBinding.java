/*
 * Connects ProjectListActivity to its layout: the constructor finds each of the five bound views
 * by id in the source view, checked against its expected type, and stores it in the activity's
 * field. unbind clears the same fields and the stored target.
 */
package com.gallebex.android.maintenance.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class ProjectListActivity_ViewBinding implements Unbinder {
  private ProjectListActivity target;

  @UiThread
  public ProjectListActivity_ViewBinding(ProjectListActivity target, View source) {
    this.target = target;

    // The label names the field in the error raised when a view is missing or has another type.
    target.search_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.search_RelativeLayout, "field 'search_RelativeLayout'", RelativeLayout.class);
    target.search_EditText = Utils.findRequiredViewAsType(source, R.id.search_EditText, "field 'search_EditText'", EditText.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectListActivity target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_RelativeLayout = null;
    target.search_EditText = null;
    target.recycler_view = null;
    target.swipe = null;
    target.recyclerView = null;
  }
}
