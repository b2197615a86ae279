/*
 * Wires FaultUploadActivity's views to its fields and its click handling once its layout exists,
 * and undoes that on unbind. The constructor looks up each required view in source and assigns
 * five fields on the activity. Clicks on the location text, the update button and the location
 * image all go to one onViewClicked method. It keeps its own references to those three clicked
 * views so unbind can detach their listeners; unbind must run at most once, since a second call
 * finds target null and throws.
 */
package com.gallebex.android.maintenance.fault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonmodule.view.PictureView;
import com.gallebex.android.maintenance.R;

public class FaultUploadActivity_ViewBinding implements Unbinder {
  private FaultUploadActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the activity's locationTextView
   * points at the same view.
   */
  private View locationTextViewView;

  private View updateButtonView;

  private View locationImageViewView;

  @UiThread
  public FaultUploadActivity_ViewBinding(final FaultUploadActivity target, View source) {
    this.target = target;

    View view;
    target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
    // One lookup serves both the field and the click binding, so the description names both uses
    // for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.location_TextView, "field 'locationTextView' and method 'onViewClicked'");
    target.locationTextView = Utils.castView(view, R.id.location_TextView, "field 'locationTextView'", TextView.class);
    locationTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.elevatorCodeTextView = Utils.findRequiredViewAsType(source, R.id.elevatorCode_TextView, "field 'elevatorCodeTextView'", TextView.class);
    target.others_EditText = Utils.findRequiredViewAsType(source, R.id.others_EditText, "field 'others_EditText'", EditText.class);
    target.pictureView = Utils.findRequiredViewAsType(source, R.id.pictureView, "field 'pictureView'", PictureView.class);
    // The update button has no field on the activity, so this binding's reference is the only way
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.update_Button, "method 'onViewClicked'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_ImageView, "method 'onViewClicked'");
    locationImageViewView = view;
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
    FaultUploadActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once rather than touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_LinearLayout = null;
    target.locationTextView = null;
    target.elevatorCodeTextView = null;
    target.others_EditText = null;
    target.pictureView = null;

    locationTextViewView.setOnClickListener(null);
    locationTextViewView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    locationImageViewView.setOnClickListener(null);
    locationImageViewView = null;
  }
}
