/*
 * Binds PatrolUploadActivity's annotated view fields to views in the given source by id, and
 * routes clicks on the upload button through a debouncing listener to onViewClicked. unbind
 * reverses this: it clears every bound field and the button listener. A second unbind throws,
 * because target is already null.
 */
package com.gallebex.android.maintenance.patrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class PatrolUploadActivity_ViewBinding implements Unbinder {
  private PatrolUploadActivity target;

  /**
   * Kept only so unbind can remove the click listener installed here.
   */
  private View uploadButtonView;

  @UiThread
  public PatrolUploadActivity_ViewBinding(final PatrolUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type, so the layout must contain all of these views.
    target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
    target.top_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.top_RelativeLayout, "field 'top_RelativeLayout'", RelativeLayout.class);
    target.time_TextView = Utils.findRequiredViewAsType(source, R.id.time_TextView, "field 'time_TextView'", TextView.class);
    target.people_TextView = Utils.findRequiredViewAsType(source, R.id.people_TextView, "field 'people_TextView'", TextView.class);
    target.end_TextView = Utils.findRequiredViewAsType(source, R.id.end_TextView, "field 'end_TextView'", TextView.class);
    target.elevatorInit_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.elevatorInit_RelativeLayout, "field 'elevatorInit_RelativeLayout'", RelativeLayout.class);
    target.location_TextView = Utils.findRequiredViewAsType(source, R.id.location_TextView, "field 'location_TextView'", TextView.class);
    target.elevatorCode_TextView = Utils.findRequiredViewAsType(source, R.id.elevatorCode_TextView, "field 'elevatorCode_TextView'", TextView.class);
    target.max_TextView = Utils.findRequiredViewAsType(source, R.id.max_TextView, "field 'max_TextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_Button, "field 'upload_Button' and method 'onViewClicked'");
    target.upload_Button = Utils.castView(view, R.id.upload_Button, "field 'upload_Button'", Button.class);
    uploadButtonView = view;
    // The debouncing listener drops clicks that arrive right after one already handled, which
    // limits repeated signature dialogs from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolUploadActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.main_LinearLayout = null;
    target.top_RelativeLayout = null;
    target.time_TextView = null;
    target.people_TextView = null;
    target.end_TextView = null;
    target.elevatorInit_RelativeLayout = null;
    target.location_TextView = null;
    target.elevatorCode_TextView = null;
    target.max_TextView = null;
    target.recyclerView = null;
    target.upload_Button = null;

    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;
  }
}
