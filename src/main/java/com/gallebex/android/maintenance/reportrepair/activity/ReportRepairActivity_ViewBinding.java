/*
 * Connects ReportRepairActivity's annotated fields to views in the given source view, and sends
 * clicks on the scan, toolbar-complete and city views to its onViewClicked. Each lookup is
 * required, so a layout missing an id fails in the constructor instead of leaving a null field.
 * The three click views are held in fields so unbind can detach their listeners and release the
 * activity.
 */
package com.gallebex.android.maintenance.reportrepair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class ReportRepairActivity_ViewBinding implements Unbinder {
  private ReportRepairActivity target;

  private View sweepingView;

  private View completeView;

  private View cityView;

  @UiThread
  public ReportRepairActivity_ViewBinding(final ReportRepairActivity target, View source) {
    this.target = target;

    View view;
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.city_TextView, "field 'cityTextView'", TextView.class);
    target.query_EditText = Utils.findRequiredViewAsType(source, R.id.query_EditText, "field 'query_EditText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sweeping_RelativeLayout, "method 'onViewClicked'");
    sweepingView = view;
    // The debouncing listener drops a click that comes before the previous one has finished being
    // handled, so a quick double tap cannot open two scan screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_TextView, "method 'onViewClicked'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_LinearLayout, "method 'onViewClicked'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRepairActivity target = this.target;
    // target is cleared before the fields are, so a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTextView = null;
    target.query_EditText = null;
    target.recyclerView = null;
    target.main_LinearLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    sweepingView.setOnClickListener(null);
    sweepingView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
