/*
 * Connects CertificateActivity's annotated fields to views found by id in the given root and sends
 * clicks on the placeholder, image and submit button to its onViewClicked. The constructor fails
 * if any required view is absent or has the wrong type. unbind reverses the work, clearing each
 * field and detaching the three click listeners, and may run only once.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class CertificateActivity_ViewBinding implements Unbinder {
  private CertificateActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewCertificateImageView;

  private View viewCertificateRelativeLayout;

  private View viewSubmissionButton;

  @UiThread
  public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
    this.target = target;

    View view;
    target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main, "field 'main_LinearLayout'", LinearLayout.class);
    target.name_TextView = Utils.findRequiredViewAsType(source, R.id.name_TextView, "field 'name_TextView'", TextView.class);
    target.name_head_TextView = Utils.findRequiredViewAsType(source, R.id.name_head_TextView, "field 'name_head_TextView'", TextView.class);
    target.name_follow_TextView = Utils.findRequiredViewAsType(source, R.id.name_follow_TextView, "field 'name_follow_TextView'", TextView.class);
    // One lookup serves both the field and the click handler; the message names both, so a failure
    // points to the right binding.
    view = Utils.findRequiredView(source, R.id.certificate_RelativeLayout, "field 'certificate_RelativeLayout' and method 'onViewClicked'");
    target.certificate_RelativeLayout = Utils.castView(view, R.id.certificate_RelativeLayout, "field 'certificate_RelativeLayout'", RelativeLayout.class);
    viewCertificateRelativeLayout = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificate_ImageView, "field 'certificate_ImageView' and method 'onViewClicked'");
    target.certificate_ImageView = Utils.castView(view, R.id.certificate_ImageView, "field 'certificate_ImageView'", ImageView.class);
    viewCertificateImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submission_Button, "field 'submission_Button' and method 'onViewClicked'");
    target.submission_Button = Utils.castView(view, R.id.submission_Button, "field 'submission_Button'", Button.class);
    viewSubmissionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.certificate_TextView = Utils.findRequiredViewAsType(source, R.id.certificate_TextView, "field 'certificate_TextView'", TextView.class);
    target.certificate_tips_TextView = Utils.findRequiredViewAsType(source, R.id.certificate_tips_TextView, "field 'certificate_tips_TextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_LinearLayout = null;
    target.name_TextView = null;
    target.name_head_TextView = null;
    target.name_follow_TextView = null;
    target.certificate_RelativeLayout = null;
    target.certificate_ImageView = null;
    target.submission_Button = null;
    target.certificate_TextView = null;
    target.certificate_tips_TextView = null;

    // Removing the listeners drops their references to the activity before the view references are
    // released.
    viewCertificateRelativeLayout.setOnClickListener(null);
    viewCertificateRelativeLayout = null;
    viewCertificateImageView.setOnClickListener(null);
    viewCertificateImageView = null;
    viewSubmissionButton.setOnClickListener(null);
    viewSubmissionButton = null;
  }
}
