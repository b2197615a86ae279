/*
 * Attaches the notice screen's data frame and three text views to the activity's fields, and
 * routes clicks on the upload button to onViewClicked. The button is kept in a field so that
 * unbind can detach its listener. unbind then drops every reference and may run only once.
 */
package com.gallebex.android.maintenance.emergency.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonmodule.view.BasicsDataFrameView;
import com.gallebex.android.maintenance.R;

public class EmergencyNoticeActivity_ViewBinding implements Unbinder {
  private EmergencyNoticeActivity target;

  private View uploadButton;

  @UiThread
  public EmergencyNoticeActivity_ViewBinding(final EmergencyNoticeActivity target, View source) {
    this.target = target;

    target.basicsDataFrameView = Utils.findRequiredViewAsType(source, R.id.basicsDataFrameView,
            "field 'basicsDataFrameView'", BasicsDataFrameView.class);
    target.time_TextView = Utils.findRequiredViewAsType(source, R.id.time_TextView, "field 'time_TextView'",
            TextView.class);
    target.calledWay_TextView = Utils.findRequiredViewAsType(source, R.id.calledWay_TextView, "field 'calledWay_TextView'",
            TextView.class);
    target.faultType_TextView = Utils.findRequiredViewAsType(source, R.id.faultType_TextView, "field 'faultType_TextView'",
            TextView.class);
    View view;
    // The method name in the description string appears in the exception message if the button is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.upload_Button, "method 'onViewClicked'");
    uploadButton = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not start
    // the personnel screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.basicsDataFrameView = null;
    target.time_TextView = null;
    target.calledWay_TextView = null;
    target.faultType_TextView = null;

    // Removing the listener stops a later click from calling into the activity after its bindings
    // are cleared.
    uploadButton.setOnClickListener(null);
    uploadButton = null;
  }
}
