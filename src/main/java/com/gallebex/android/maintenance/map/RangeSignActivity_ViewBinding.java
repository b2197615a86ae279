/*
 * Connects the activity's view fields to views in its layout and forwards clicks on the upload
 * button and the locate-again layout to onViewClicked. The constructor looks up each required view
 * by id and type. unbind clears the fields and listeners and may run once; a second call throws
 * IllegalStateException.
 */
package com.gallebex.android.maintenance.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.gallebex.android.maintenance.R;

public class RangeSignActivity_ViewBinding implements Unbinder {
  private RangeSignActivity target;

  private View uploadView;
  private View locationAgainView;

  @UiThread
  public RangeSignActivity_ViewBinding(final RangeSignActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.location_TextView = Utils.findRequiredViewAsType(source, R.id.location_TextView, "field 'location_TextView'", TextView.class);
    target.elevatorCode_TextView = Utils.findRequiredViewAsType(source, R.id.elevatorCode_TextView, "field 'elevatorCode_TextView'", TextView.class);
    target.state_TextView = Utils.findRequiredViewAsType(source, R.id.state_TextView, "field 'state_TextView'", TextView.class);
    target.current_location_TextView = Utils.findRequiredViewAsType(source, R.id.current_location_TextView, "field 'current_location_TextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.upload_Button, "field 'upload_Button' and method 'onViewClicked'");
    target.upload_Button = Utils.castView(view, R.id.upload_Button, "field 'upload_Button'", Button.class);
    uploadView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field; only its click is bound, and it is kept in locationAgainView so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.location_again_LinearLayout, "method 'onViewClicked'");
    locationAgainView = view;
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
    RangeSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.mapView = null;
    target.location_TextView = null;
    target.elevatorCode_TextView = null;
    target.state_TextView = null;
    target.current_location_TextView = null;
    target.upload_Button = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
    locationAgainView.setOnClickListener(null);
    locationAgainView = null;
  }
}
