/*
 * Binds the views of a RescueUploadActivity layout onto the activity's fields and wires three of
 * them to its onViewClicked handler. The constructor resolves every view from the source view up
 * front, so a missing id or a wrong widget type fails at bind time rather than at first use. The
 * clickable views are also kept in this object's own fields, because unbind must detach their
 * listeners after it has cleared the activity's references. Construct once per inflated layout on
 * the UI thread, and call unbind only once.
 */
package com.gallebex.android.maintenance.rescue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonmodule.view.BasicsDataFrameView;
import com.example.commonmodule.view.PictureView;
import com.gallebex.android.maintenance.R;

public class RescueUploadActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is also how a second unbind call is
   * detected.
   */
  private RescueUploadActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view; the next two fields serve
   * the same purpose.
   */
  private View failureType_TextView;

  private View examine_autograph_ImageView;

  private View upload_Button;

  @UiThread
  public RescueUploadActivity_ViewBinding(final RescueUploadActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup searches the source hierarchy by id and casts to the given class; the quoted
    // description goes into the exception message when the view is missing or has another type.
    target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
    target.basicsDataFrameView = Utils.findRequiredViewAsType(source, R.id.basicsDataFrameView, "field 'basicsDataFrameView'", BasicsDataFrameView.class);
    target.reason_EditText = Utils.findRequiredViewAsType(source, R.id.reason_EditText, "field 'reason_EditText'", EditText.class);
    target.reason_TextView = Utils.findRequiredViewAsType(source, R.id.reason_TextView, "field 'reason_TextView'", TextView.class);
    target.faultType_TextView = Utils.findRequiredViewAsType(source, R.id.faultType_TextView, "field 'faultType_TextView'", TextView.class);
    target.pictureView = Utils.findRequiredViewAsType(source, R.id.pictureView, "field 'pictureView'", PictureView.class);
    target.photograph_TextView = Utils.findRequiredViewAsType(source, R.id.photograph_TextView, "field 'photograph_TextView'", TextView.class);
    // Click-bound views are fetched as a plain View first, so one reference can be cast into the
    // activity field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.failureType_TextView, "field 'failureType_TextView' and method 'onViewClicked'");
    target.failureType_TextView = Utils.castView(view, R.id.failureType_TextView, "field 'failureType_TextView'", TextView.class);
    failureType_TextView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a double tap reaches onViewClicked once; onViewClicked gets the clicked view and must tell
    // the three sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.failureType_data_TextView = Utils.findRequiredViewAsType(source, R.id.failureType_data_TextView, "field 'failureType_data_TextView'", TextView.class);
    target.failureCause_data_TextView = Utils.findRequiredViewAsType(source, R.id.failureCause_data_TextView, "field 'failureCause_data_TextView'", TextView.class);
    target.rescue_autograph_TextView = Utils.findRequiredViewAsType(source, R.id.rescue_autograph_TextView, "field 'rescue_autograph_TextView'", TextView.class);
    target.sign_RecyclerView = Utils.findRequiredViewAsType(source, R.id.sign_RecyclerView, "field 'sign_RecyclerView'", RecyclerView.class);
    target.examine_autograph_TextView = Utils.findRequiredViewAsType(source, R.id.examine_autograph_TextView, "field 'examine_autograph_TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.examine_autograph_ImageView, "field 'examine_autograph_ImageView' and method 'onViewClicked'");
    target.examine_autograph_ImageView = Utils.castView(view, R.id.examine_autograph_ImageView, "field 'examine_autograph_ImageView'", ImageView.class);
    examine_autograph_ImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_Button, "field 'upload_Button' and method 'onViewClicked'");
    target.upload_Button = Utils.castView(view, R.id.upload_Button, "field 'upload_Button'", Button.class);
    upload_Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before nulling the field, so the activity's fields can still
    // be cleared after this binding is marked as released.
    RescueUploadActivity target = this.target;
    if (target == null) {
      // A second unbind ends here, because the first call set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.main_LinearLayout = null;
    target.basicsDataFrameView = null;
    target.reason_EditText = null;
    target.reason_TextView = null;
    target.faultType_TextView = null;
    target.pictureView = null;
    target.photograph_TextView = null;
    target.failureType_TextView = null;
    target.failureType_data_TextView = null;
    target.failureCause_data_TextView = null;
    target.rescue_autograph_TextView = null;
    target.sign_RecyclerView = null;
    target.examine_autograph_TextView = null;
    target.examine_autograph_ImageView = null;
    target.upload_Button = null;
    target.recyclerView = null;

    // Listeners are removed through this object's own references, since the activity's fields were
    // nulled above; afterwards the views no longer call back into the released activity.
    failureType_TextView.setOnClickListener(null);
    failureType_TextView = null;
    examine_autograph_ImageView.setOnClickListener(null);
    examine_autograph_ImageView = null;
    upload_Button.setOnClickListener(null);
    upload_Button = null;
  }
}
