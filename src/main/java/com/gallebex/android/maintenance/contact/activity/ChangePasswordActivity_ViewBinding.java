/*
 * Binds ChangePasswordActivity's five annotated fields to views found by id in the given root and
 * forwards clicks on the complete button to onViewClicked through a debouncing listener. unbind
 * clears the fields and that listener, and throws if called a second time.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so unbind can remove the click listener from the complete button.
   */
  private View viewCompleteTextView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.account_EditText = Utils.findRequiredViewAsType(source, R.id.account_EditText, "field 'account_EditText'", EditText.class);
    target.password_LinearLayout = Utils.findRequiredViewAsType(source, R.id.password_LinearLayout, "field 'password_LinearLayout'", LinearLayout.class);
    // The same view fills completeTextView and receives the click listener, so one lookup covers
    // both bindings.
    view = Utils.findRequiredView(source, R.id.complete_TextView, "field 'completeTextView' and method 'onViewClicked'");
    target.completeTextView = Utils.castView(view, R.id.complete_TextView, "field 'completeTextView'", TextView.class);
    viewCompleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_EditText, "field 'passwordEditText'", EditText.class);
    target.againEditText = Utils.findRequiredViewAsType(source, R.id.again_EditText, "field 'againEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_EditText = null;
    target.password_LinearLayout = null;
    target.completeTextView = null;
    target.passwordEditText = null;
    target.againEditText = null;

    viewCompleteTextView.setOnClickListener(null);
    viewCompleteTextView = null;
  }
}
