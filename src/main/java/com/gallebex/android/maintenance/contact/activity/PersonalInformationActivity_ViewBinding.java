/*
 * Butter Knife binding for the personal information screen: the constructor looks up the
 * activity's required views in source, stores them into the activity's fields, and routes clicks
 * on seven row layouts to the activity's single onViewClicked handler. Each clicked view is also
 * kept in a private field here so unbind can detach its listener later. The constructor must run
 * after the layout is inflated into source. unbind may run only once, because a second call finds
 * target already cleared and throws.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and treats a null value as proof that the
   * bindings were already cleared.
   */
  private PersonalInformationActivity target;

  /**
   * Each view* field holds a clicked view only so unbind can remove its listener; the activity
   * never sees these fields.
   */
  private View viewHeadImage;

  private View viewName;

  private View viewPhone;

  private View viewGender;

  private View viewTime;

  private View viewMailbox;

  private View viewCompany;

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error, so a broken layout fails while binding.
    target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
    // Views that have both a field and a click handler are found once and then cast, so the same
    // instance is stored on the activity, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.headImage_LinearLayout, "field 'headImageLinearLayout' and method 'onViewClicked'");
    target.headImageLinearLayout = Utils.castView(view, R.id.headImage_LinearLayout, "field 'headImageLinearLayout'", LinearLayout.class);
    viewHeadImage = view;
    // DebouncingOnClickListener ignores repeated clicks until the main thread has handled the
    // earlier one, so a quick double tap reaches onViewClicked once; the handler tells the rows
    // apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_LinearLayout, "field 'nameLinearLayout' and method 'onViewClicked'");
    target.nameLinearLayout = Utils.castView(view, R.id.name_LinearLayout, "field 'nameLinearLayout'", LinearLayout.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_LinearLayout, "field 'phoneLinearLayout' and method 'onViewClicked'");
    target.phoneLinearLayout = Utils.castView(view, R.id.phone_LinearLayout, "field 'phoneLinearLayout'", LinearLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_LinearLayout, "field 'genderLinearLayout' and method 'onViewClicked'");
    target.genderLinearLayout = Utils.castView(view, R.id.gender_LinearLayout, "field 'genderLinearLayout'", LinearLayout.class);
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_LinearLayout, "field 'timeLinearLayout' and method 'onViewClicked'");
    target.timeLinearLayout = Utils.castView(view, R.id.time_LinearLayout, "field 'timeLinearLayout'", LinearLayout.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mailbox_LinearLayout, "field 'mailboxLinearLayout' and method 'onViewClicked'");
    target.mailboxLinearLayout = Utils.castView(view, R.id.mailbox_LinearLayout, "field 'mailboxLinearLayout'", LinearLayout.class);
    viewMailbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The company image and text are bound as fields only, while the company row below gets a
    // click listener but no field on the activity.
    target.company_ImageView = Utils.findRequiredViewAsType(source, R.id.company_ImageView, "field 'company_ImageView'", ImageView.class);
    target.company_TextView = Utils.findRequiredViewAsType(source, R.id.company_TextView, "field 'company_TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_LinearLayout, "method 'onViewClicked'");
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads target into a local, then nulls this.target first so a repeated call fails fast, then
   * clears every bound field and removes each listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_LinearLayout = null;
    target.headImageLinearLayout = null;
    target.nameLinearLayout = null;
    target.phoneLinearLayout = null;
    target.genderLinearLayout = null;
    target.timeLinearLayout = null;
    target.mailboxLinearLayout = null;
    target.company_ImageView = null;
    target.company_TextView = null;

    // Each listener is detached before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise stay attached to the views.
    viewHeadImage.setOnClickListener(null);
    viewHeadImage = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewMailbox.setOnClickListener(null);
    viewMailbox = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
  }
}
