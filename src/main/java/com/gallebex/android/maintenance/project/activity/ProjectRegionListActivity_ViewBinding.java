/*
 * Connects ProjectRegionListActivity to its layout: the constructor finds the search container,
 * the search box and the list by id in the source view, checks each against its expected type and
 * assigns it to the activity's field. unbind clears those fields and the stored target; a second
 * call throws because target is already null.
 */
package com.gallebex.android.maintenance.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class ProjectRegionListActivity_ViewBinding implements Unbinder {
  private ProjectRegionListActivity target;

  @UiThread
  public ProjectRegionListActivity_ViewBinding(ProjectRegionListActivity target, View source) {
    this.target = target;

    target.search_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.search_RelativeLayout, "field 'search_RelativeLayout'", RelativeLayout.class);
    target.search_EditText = Utils.findRequiredViewAsType(source, R.id.search_EditText, "field 'search_EditText'", EditText.class);
    // All three lookups must succeed, and a missing or mistyped view stops binding with an error
    // naming its field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectRegionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_RelativeLayout = null;
    target.search_EditText = null;
    target.recyclerView = null;
  }
}
