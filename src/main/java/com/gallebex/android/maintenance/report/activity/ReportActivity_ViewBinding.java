/*
 * Binds views for ReportActivity in the Butter Knife style. The constructor looks up three views
 * by id in the source view and stores them in the activity's fields. unbind nulls those fields and
 * its own reference, and it may be called only once.
 */
package com.gallebex.android.maintenance.report.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // field name appears in the error.
    target.report_ViewPager = Utils.findRequiredViewAsType(source, R.id.report_ViewPager, "field 'report_ViewPager'", ViewPager.class);
    target.zero_ImageView = Utils.findRequiredViewAsType(source, R.id.zero_ImageView, "field 'zero_ImageView'", ImageView.class);
    target.one_ImageView = Utils.findRequiredViewAsType(source, R.id.one_ImageView, "field 'one_ImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind call fails here, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report_ViewPager = null;
    target.zero_ImageView = null;
    target.one_ImageView = null;
  }
}
