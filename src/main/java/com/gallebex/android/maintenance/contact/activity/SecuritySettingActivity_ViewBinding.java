/*
 * Butter Knife binding that fills phone_TextView on the activity and routes clicks on the phone
 * row and the password text to its onViewClicked. It keeps both clicked views so unbind can detach
 * their listeners, and a second unbind throws because target is already null.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
  private SecuritySettingActivity target;

  private View viewPhone;

  private View viewPassword;

  @UiThread
  public SecuritySettingActivity_ViewBinding(final SecuritySettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws during binding if the layout has no phone_TextView or that view is not a TextView.
    target.phone_TextView = Utils.findRequiredViewAsType(source, R.id.phone_TextView, "field 'phone_TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_LinearLayout, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The password view is bound for clicks only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.password_TextView, "method 'onViewClicked'");
    viewPassword = view;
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
    SecuritySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_TextView = null;

    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
  }
}
