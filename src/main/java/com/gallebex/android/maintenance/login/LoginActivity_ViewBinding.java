/*
 * Connects LoginActivity's annotated fields and click handler to the views of the inflated layout,
 * as ButterKnife.bind(this) does in onCreate. The constructor looks up each view by id, casts it
 * to the field's type and assigns it to the activity. Six clickable views get a debouncing
 * listener that forwards to onViewClicked, and each of these views is kept in a field of its own.
 * unbind clears the activity's fields and removes those listeners, and it may run only once.
 */
package com.gallebex.android.maintenance.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.gallebex.android.maintenance.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null here means the bindings are already
   * cleared.
   */
  private LoginActivity target;

  /**
   * These six views are held only so that unbind can detach their click listeners.
   */
  private View registerView;
  private View codeButtonView;
  private View loginButtonView;
  private View loginSwitchView;
  private View registerButtonView;
  private View passwordModifyView;

  /**
   * Must run on the UI thread. Each required lookup throws if the layout has no view with that id
   * or if the view has a different type, so a layout change shows up here rather than later as a
   * null field.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are looked up and cast in one call.
    target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
    target.loginTextView = Utils.findRequiredViewAsType(source, R.id.login_TextView, "field 'loginTextView'", TextView.class);
    target.register_name_TextView = Utils.findRequiredViewAsType(source, R.id.register_name_TextView, "field 'register_name_TextView'", TextView.class);
    // For clickable views the untyped View is found first, so the same reference can be cast into
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.register_TextView, "field 'register_TextView' and method 'onViewClicked'");
    target.register_TextView = Utils.castView(view, R.id.register_TextView, "field 'register_TextView'", TextView.class);
    registerView = view;
    // Every clickable view forwards to the same onViewClicked, which tells them apart by view id;
    // the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phone_EditText = Utils.findRequiredViewAsType(source, R.id.phone_EditText, "field 'phone_EditText'", ClearableEditTextWithIcon.class);
    target.password_EditText = Utils.findRequiredViewAsType(source, R.id.password_EditText, "field 'password_EditText'", ClearableEditTextWithIcon.class);
    target.againEditText = Utils.findRequiredViewAsType(source, R.id.again_EditText, "field 'againEditText'", ClearableEditTextWithIcon.class);
    target.code_LinearLayout = Utils.findRequiredViewAsType(source, R.id.code_LinearLayout, "field 'code_LinearLayout'", RelativeLayout.class);
    target.code_EditText = Utils.findRequiredViewAsType(source, R.id.code_EditText, "field 'code_EditText'", ClearableEditTextWithIcon.class);
    view = Utils.findRequiredView(source, R.id.code_Button, "field 'code_Button' and method 'onViewClicked'");
    target.code_Button = Utils.castView(view, R.id.code_Button, "field 'code_Button'", Button.class);
    codeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_Button, "field 'login_Button' and method 'onViewClicked'");
    target.login_Button = Utils.castView(view, R.id.login_Button, "field 'login_Button'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_switch_TextView, "field 'login_switch_TextView' and method 'onViewClicked'");
    target.login_switch_TextView = Utils.castView(view, R.id.login_switch_TextView, "field 'login_switch_TextView'", TextView.class);
    loginSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_Button, "field 'register_Button' and method 'onViewClicked'");
    target.register_Button = Utils.castView(view, R.id.register_Button, "field 'register_Button'", Button.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_modify_TextView, "field 'password_modify_TextView' and method 'onViewClicked'");
    target.password_modify_TextView = Utils.castView(view, R.id.password_modify_TextView, "field 'password_modify_TextView'", TextView.class);
    passwordModifyView = view;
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
    LoginActivity target = this.target;
    // A second call throws instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity must not touch its views after unbinding.
    target.main_LinearLayout = null;
    target.loginTextView = null;
    target.register_name_TextView = null;
    target.register_TextView = null;
    target.phone_EditText = null;
    target.password_EditText = null;
    target.againEditText = null;
    target.code_LinearLayout = null;
    target.code_EditText = null;
    target.code_Button = null;
    target.login_Button = null;
    target.login_switch_TextView = null;
    target.register_Button = null;
    target.password_modify_TextView = null;

    // Detaches each forwarding listener so the views no longer hold a path back to the activity.
    registerView.setOnClickListener(null);
    registerView = null;
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    loginSwitchView.setOnClickListener(null);
    loginSwitchView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    passwordModifyView.setOnClickListener(null);
    passwordModifyView = null;
  }
}
