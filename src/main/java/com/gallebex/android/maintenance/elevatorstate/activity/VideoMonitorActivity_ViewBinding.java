/*
 * Connects VideoMonitorActivity's fields to views found by id in a source view. Clicks on both the
 * state layout and the state button go to onViewClicked, which tells them apart by id. unbind
 * reverses this.
 */
package com.gallebex.android.maintenance.elevatorstate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class VideoMonitorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so it also marks whether unbinding already
   * happened.
   */
  private VideoMonitorActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View stateLayoutView;

  private View stateButtonView;

  /**
   * Each lookup throws if an id is missing or the view has another type, naming the field in the
   * message. Both listeners are debouncing, so rapid repeat taps are dropped before reaching
   * onViewClicked.
   */
  @UiThread
  public VideoMonitorActivity_ViewBinding(final VideoMonitorActivity target, View source) {
    this.target = target;

    View view;
    target.pb_load = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pb_load'", ProgressBar.class);
    target.srfc_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.srfc_RelativeLayout, "field 'srfc_RelativeLayout'", RelativeLayout.class);
    target.srfc = Utils.findRequiredViewAsType(source, R.id.srfc, "field 'srfc'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.state_RelativeLayout, "field 'state_RelativeLayout' and method 'onViewClicked'");
    target.state_RelativeLayout = Utils.castView(view, R.id.state_RelativeLayout, "field 'state_RelativeLayout'", RelativeLayout.class);
    stateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_button, "field 'state_button' and method 'onViewClicked'");
    target.state_button = Utils.castView(view, R.id.state_button, "field 'state_button'", ImageButton.class);
    stateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMonitorActivity target = this.target;
    // A second unbind throws here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled and both listeners detached so the activity holds no references
    // to these views.
    target.pb_load = null;
    target.srfc_RelativeLayout = null;
    target.srfc = null;
    target.state_RelativeLayout = null;
    target.state_button = null;

    stateLayoutView.setOnClickListener(null);
    stateLayoutView = null;
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
  }
}
