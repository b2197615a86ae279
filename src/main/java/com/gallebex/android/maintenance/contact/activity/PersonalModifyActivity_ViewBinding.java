/*
 * Butter Knife binding for the profile edit screen. The constructor fills ten view fields on the
 * activity from source and sends clicks on the male and female rows to onViewClicked, keeping
 * those two row views for unbind. unbind may be called once: it clears target, nulls the fields
 * and removes both listeners, and a second call throws IllegalStateException.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class PersonalModifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses a null value to detect a repeated call.
   */
  private PersonalModifyActivity target;

  /**
   * Kept only so unbind can detach the listener set on the male row; viewFemale does the same for
   * the female row.
   */
  private View viewMale;

  private View viewFemale;

  @UiThread
  public PersonalModifyActivity_ViewBinding(final PersonalModifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // missing any of these views fails while binding rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.dataEditText = Utils.findRequiredViewAsType(source, R.id.data_EditText, "field 'dataEditText'", EditText.class);
    target.genderLinearLayout = Utils.findRequiredViewAsType(source, R.id.gender_LinearLayout, "field 'genderLinearLayout'", LinearLayout.class);
    target.maleImageView = Utils.findRequiredViewAsType(source, R.id.male_ImageView, "field 'maleImageView'", ImageView.class);
    target.femaleImageView = Utils.findRequiredViewAsType(source, R.id.female_ImageView, "field 'femaleImageView'", ImageView.class);
    target.enterpriseLinearLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_LinearLayout, "field 'enterpriseLinearLayout'", LinearLayout.class);
    target.companyPicImageView = Utils.findRequiredViewAsType(source, R.id.companyPic_ImageView, "field 'companyPicImageView'", ImageView.class);
    target.companyNameTextView = Utils.findRequiredViewAsType(source, R.id.companyName_TextView, "field 'companyNameTextView'", TextView.class);
    target.workLocationTextView = Utils.findRequiredViewAsType(source, R.id.workLocation_TextView, "field 'workLocationTextView'", TextView.class);
    target.creditCodeTextView = Utils.findRequiredViewAsType(source, R.id.creditCode_TextView, "field 'creditCodeTextView'", TextView.class);
    // The gender rows are bound for clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.male_RelativeLayout, "method 'onViewClicked'");
    viewMale = view;
    // Both listeners call the same handler, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.female_RelativeLayout, "method 'onViewClicked'");
    viewFemale = view;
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
    // Copies target to a local so the activity's fields can still be cleared after this.target is
    // nulled.
    PersonalModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dataEditText = null;
    target.genderLinearLayout = null;
    target.maleImageView = null;
    target.femaleImageView = null;
    target.enterpriseLinearLayout = null;
    target.companyPicImageView = null;
    target.companyNameTextView = null;
    target.workLocationTextView = null;
    target.creditCodeTextView = null;

    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
  }
}
