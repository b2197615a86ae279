/*
 * Binds the sign-in screen's views onto a TaskSignActivity and routes clicks on the range text and
 * the sign-in layout to its onViewClicked. Views are looked up once, at construction. The two
 * clickable views are also kept here, so unbind can detach their listeners after nulling the
 * activity's fields.
 */
package com.gallebex.android.maintenance.rescue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class TaskSignActivity_ViewBinding implements Unbinder {
  private TaskSignActivity target;

  private View range_TextView;

  private View sign_RelativeLayout;

  @UiThread
  public TaskSignActivity_ViewBinding(final TaskSignActivity target, View source) {
    this.target = target;

    View view;
    target.location_TextView = Utils.findRequiredViewAsType(source, R.id.location_TextView, "field 'location_TextView'", TextView.class);
    target.elevatorCode_TextView = Utils.findRequiredViewAsType(source, R.id.elevatorCode_TextView, "field 'elevatorCode_TextView'", TextView.class);
    target.range_name = Utils.findRequiredViewAsType(source, R.id.range_name, "field 'range_name'", TextView.class);
    target.time_TextView = Utils.findRequiredViewAsType(source, R.id.time_TextView, "field 'time_TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.range_TextView, "field 'range_TextView' and method 'onViewClicked'");
    target.range_TextView = Utils.castView(view, R.id.range_TextView, "field 'range_TextView'", TextView.class);
    range_TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.range_ImageView = Utils.findRequiredViewAsType(source, R.id.range_ImageView, "field 'range_ImageView'", ImageView.class);
    // The sign-in layout is bound only for its click, so the activity has no field for it and the
    // only reference lives in this object.
    view = Utils.findRequiredView(source, R.id.sign_RelativeLayout, "method 'onViewClicked'");
    sign_RelativeLayout = view;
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
    TaskSignActivity target = this.target;
    // unbind may run only once; the first call sets target to null, and any later call throws
    // here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.location_TextView = null;
    target.elevatorCode_TextView = null;
    target.range_name = null;
    target.time_TextView = null;
    target.range_TextView = null;
    target.range_ImageView = null;

    // Listeners are detached through this object's own references, because the activity's
    // range_TextView field was already nulled above.
    range_TextView.setOnClickListener(null);
    range_TextView = null;
    sign_RelativeLayout.setOnClickListener(null);
    sign_RelativeLayout = null;
  }
}
