/*
 * Connects NoticeRescueActivity's six @BindView fields to views under a source view, and clears
 * them again in unbind. The constructor looks up each ID with Utils.findRequiredViewAsType, which
 * throws IllegalStateException naming the quoted field when the view is missing or is not a
 * RelativeLayout. A layout that lacks any of these IDs therefore fails at bind time rather than at
 * first use.
 */
package com.gallebex.android.maintenance.notice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class NoticeRescueActivity_ViewBinding implements Unbinder {
  private NoticeRescueActivity target;

  @UiThread
  public NoticeRescueActivity_ViewBinding(NoticeRescueActivity target, View source) {
    // The target is held so that unbind can later set the same fields to null.
    this.target = target;

    target.top_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.top_RelativeLayout, "field 'top_RelativeLayout'", RelativeLayout.class);
    target.elevatorCode_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.elevatorCode_RelativeLayout, "field 'elevatorCode_RelativeLayout'", RelativeLayout.class);
    target.serviceUnitName_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.serviceUnitName_RelativeLayout, "field 'serviceUnitName_RelativeLayout'", RelativeLayout.class);
    target.person_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.person_RelativeLayout, "field 'person_RelativeLayout'", RelativeLayout.class);
    target.faultType_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.faultType_RelativeLayout, "field 'faultType_RelativeLayout'", RelativeLayout.class);
    target.time_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.time_RelativeLayout, "field 'time_RelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeRescueActivity target = this.target;
    // this.target is cleared before the fields, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_RelativeLayout = null;
    target.elevatorCode_RelativeLayout = null;
    target.serviceUnitName_RelativeLayout = null;
    target.person_RelativeLayout = null;
    target.faultType_RelativeLayout = null;
    target.time_RelativeLayout = null;
  }
}
