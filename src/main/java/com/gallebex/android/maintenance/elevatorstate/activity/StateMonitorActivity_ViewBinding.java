/*
 * Wires StateMonitorActivity's view fields to views found by id in a source view and attaches the
 * video icon's click handler. unbind undoes both.
 */
package com.gallebex.android.maintenance.elevatorstate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class StateMonitorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so it also marks whether unbinding already
   * happened.
   */
  private StateMonitorActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View monitorClickView;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the quoted text
   * names the field in that error. Only monitor_ImageView gets a listener, a debouncing one that
   * drops rapid repeat clicks and forwards to onViewClicked.
   */
  @UiThread
  public StateMonitorActivity_ViewBinding(final StateMonitorActivity target, View source) {
    this.target = target;

    View view;
    target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
    target.network_TextView = Utils.findRequiredViewAsType(source, R.id.network_TextView, "field 'network_TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.monitor_ImageView, "field 'monitor_ImageView' and method 'onViewClicked'");
    target.monitor_ImageView = Utils.castView(view, R.id.monitor_ImageView, "field 'monitor_ImageView'", ImageView.class);
    monitorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personnel_ImageView = Utils.findRequiredViewAsType(source, R.id.personnel_ImageView, "field 'personnel_ImageView'", ImageView.class);
    target.upward_ImageView = Utils.findRequiredViewAsType(source, R.id.upward_ImageView, "field 'upward_ImageView'", ImageView.class);
    target.floor_TextView = Utils.findRequiredViewAsType(source, R.id.floor_TextView, "field 'floor_TextView'", TextView.class);
    target.down_ImageView = Utils.findRequiredViewAsType(source, R.id.down_ImageView, "field 'down_ImageView'", ImageView.class);
    target.door_ImageView = Utils.findRequiredViewAsType(source, R.id.door_ImageView, "field 'door_ImageView'", ImageView.class);
    target.time_TextView = Utils.findRequiredViewAsType(source, R.id.time_TextView, "field 'time_TextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateMonitorActivity target = this.target;
    // A second unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener drops every reference from the activity to these views.
    target.main_LinearLayout = null;
    target.network_TextView = null;
    target.monitor_ImageView = null;
    target.personnel_ImageView = null;
    target.upward_ImageView = null;
    target.floor_TextView = null;
    target.down_ImageView = null;
    target.door_ImageView = null;
    target.time_TextView = null;

    monitorClickView.setOnClickListener(null);
    monitorClickView = null;
  }
}
