/*
 * Connects ProjectInActivity to its layout: the constructor finds the RecyclerView by id in the
 * source view and assigns it to the activity's field, and unbind clears that field and the stored
 * target.
 */
package com.gallebex.android.maintenance.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class ProjectInActivity_ViewBinding implements Unbinder {
  private ProjectInActivity target;

  @UiThread
  public ProjectInActivity_ViewBinding(ProjectInActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectInActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
