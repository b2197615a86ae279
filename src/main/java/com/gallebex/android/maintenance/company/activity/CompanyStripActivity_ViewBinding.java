/*
 * Connects a CompanyStripActivity to its layout. The constructor looks up each required view under
 * source, stores it in the activity's fields, and sends clicks on seven views to the activity's
 * one onViewClicked handler, which must tell them apart by the View it receives. This binder keeps
 * its own references to those seven views so that unbind can detach their listeners. Call unbind
 * once, after construction, to null every field set here and remove the listeners.
 */
package com.gallebex.android.maintenance.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class CompanyStripActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses this to reject a second call.
   */
  private CompanyStripActivity target;

  private View completeView;

  private View uploadView;

  /**
   * The project name, technical titles, validity, forensics time and entry time rows are bound
   * only for clicks, so these fields are the only references unbind has to clear their listeners.
   */
  private View projectNameView;

  private View technicalTitlesView;

  private View validityView;

  private View forensicsTimeView;

  private View entryTimeView;

  /**
   * Every lookup is required, so a missing id or wrong type throws IllegalStateException with the
   * description text, and binding stops partway with earlier fields already set.
   */
  @UiThread
  public CompanyStripActivity_ViewBinding(final CompanyStripActivity target, View source) {
    this.target = target;

    View view;
    // The description names both a field and a method because this view serves both; it is used
    // only in the error message.
    view = Utils.findRequiredView(source, R.id.complete_TextView, "field 'complete_TextView' and method 'onViewClicked'");
    target.complete_TextView = Utils.castView(view, R.id.complete_TextView, "field 'complete_TextView'", TextView.class);
    completeView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This captures the final constructor parameter, not this.target, so the listener would
        // keep reaching the activity after unbind nulls the field; unbind removes the listener
        // instead.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler need no reference in this binder; unbind only nulls the activity
    // field.
    target.zero_EditText = Utils.findRequiredViewAsType(source, R.id.zero_EditText, "field 'zero_EditText'", EditText.class);
    target.personnel_LinearLayout = Utils.findRequiredViewAsType(source, R.id.personnel_LinearLayout, "field 'personnel_LinearLayout'", LinearLayout.class);
    target.name_EditText = Utils.findRequiredViewAsType(source, R.id.name_EditText, "field 'name_EditText'", EditText.class);
    target.phone_EditText = Utils.findRequiredViewAsType(source, R.id.phone_EditText, "field 'phone_EditText'", EditText.class);
    target.certificate_LinearLayout = Utils.findRequiredViewAsType(source, R.id.certificate_LinearLayout, "field 'certificate_LinearLayout'", LinearLayout.class);
    target.certificateNumber_EditText = Utils.findRequiredViewAsType(source, R.id.certificateNumber_EditText, "field 'certificateNumber_EditText'", EditText.class);
    target.projectName_TextView = Utils.findRequiredViewAsType(source, R.id.projectName_TextView, "field 'projectName_TextView'", TextView.class);
    target.validity_TextView = Utils.findRequiredViewAsType(source, R.id.validity_TextView, "field 'validity_TextView'", TextView.class);
    target.forensicsTime_TextView = Utils.findRequiredViewAsType(source, R.id.forensicsTime_TextView, "field 'forensicsTime_TextView'", TextView.class);
    target.entryTime_TextView = Utils.findRequiredViewAsType(source, R.id.entryTime_TextView, "field 'entryTime_TextView'", TextView.class);
    target.technicalTitles_TextView = Utils.findRequiredViewAsType(source, R.id.technicalTitles_TextView, "field 'technicalTitles_TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_Button, "field 'upload_Button' and method 'onViewClicked'");
    target.upload_Button = Utils.castView(view, R.id.upload_Button, "field 'upload_Button'", Button.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row container is not stored in the activity, so its description names only the method.
    view = Utils.findRequiredView(source, R.id.projectName_LinearLayout, "method 'onViewClicked'");
    projectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.technicalTitles_LinearLayout, "method 'onViewClicked'");
    technicalTitlesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.validity_LinearLayout, "method 'onViewClicked'");
    validityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forensicsTime_LinearLayout, "method 'onViewClicked'");
    forensicsTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.entryTime_LinearLayout, "method 'onViewClicked'");
    entryTimeView = view;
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
    // This is copied to a local before the field is cleared so the rest of the method can still
    // reach the activity.
    CompanyStripActivity target = this.target;
    // A second call throws because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity instance
    // outlives its layout.
    target.complete_TextView = null;
    target.zero_EditText = null;
    target.personnel_LinearLayout = null;
    target.name_EditText = null;
    target.phone_EditText = null;
    target.certificate_LinearLayout = null;
    target.certificateNumber_EditText = null;
    target.projectName_TextView = null;
    target.validity_TextView = null;
    target.forensicsTime_TextView = null;
    target.entryTime_TextView = null;
    target.technicalTitles_TextView = null;
    target.upload_Button = null;

    // Each listener captured the activity, so clearing it before dropping the view stops the view
    // from keeping the activity reachable.
    completeView.setOnClickListener(null);
    completeView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    projectNameView.setOnClickListener(null);
    projectNameView = null;
    technicalTitlesView.setOnClickListener(null);
    technicalTitlesView = null;
    validityView.setOnClickListener(null);
    validityView = null;
    forensicsTimeView.setOnClickListener(null);
    forensicsTimeView = null;
    entryTimeView.setOnClickListener(null);
    entryTimeView = null;
  }
}
