/*
 * Fills UserModificationActivity's fourteen view fields from the inflated layout and routes clicks
 * on its three action labels to onViewClicked. A missing id or a view of the wrong type fails at
 * bind time with a message naming the field. unbind reverses both steps and throws if called
 * twice.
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

public class UserModificationActivity_ViewBinding implements Unbinder {
  private UserModificationActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View codeView;

  private View userCodeView;

  private View completeView;

  @UiThread
  public UserModificationActivity_ViewBinding(final UserModificationActivity target, View source) {
    this.target = target;

    View view;
    target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
    target.user_LinearLayout = Utils.findRequiredViewAsType(source, R.id.user_LinearLayout, "field 'user_LinearLayout'", LinearLayout.class);
    target.user_EditText = Utils.findRequiredViewAsType(source, R.id.user_EditText, "field 'user_EditText'", EditText.class);
    target.code_EditText = Utils.findRequiredViewAsType(source, R.id.code_EditText, "field 'code_EditText'", EditText.class);
    // One lookup serves both the field and the click binding, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.code_TextView, "field 'code_TextView' and method 'onViewClicked'");
    // castView checks the found view is a TextView before assigning the field.
    target.code_TextView = Utils.castView(view, R.id.code_TextView, "field 'code_TextView'", TextView.class);
    codeView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same lookup pattern repeats for the other fields, whose order here does not affect
    // behaviour.
    target.user_code_LinearLayout = Utils.findRequiredViewAsType(source, R.id.user_code_LinearLayout, "field 'user_code_LinearLayout'", LinearLayout.class);
    target.user_TextView = Utils.findRequiredViewAsType(source, R.id.user_TextView, "field 'user_TextView'", TextView.class);
    target.user_code_EditText = Utils.findRequiredViewAsType(source, R.id.user_code_EditText, "field 'user_code_EditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_code_TextView, "field 'user_code_TextView' and method 'onViewClicked'");
    target.user_code_TextView = Utils.castView(view, R.id.user_code_TextView, "field 'user_code_TextView'", TextView.class);
    userCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password_LinearLayout = Utils.findRequiredViewAsType(source, R.id.password_LinearLayout, "field 'password_LinearLayout'", LinearLayout.class);
    target.password_EditText = Utils.findRequiredViewAsType(source, R.id.password_EditText, "field 'password_EditText'", EditText.class);
    target.password_repeat_EditText = Utils.findRequiredViewAsType(source, R.id.password_repeat_EditText, "field 'password_repeat_EditText'", EditText.class);
    target.data_TextView = Utils.findRequiredViewAsType(source, R.id.data_TextView, "field 'data_TextView'", TextView.class);
    // The complete label gets the same combined lookup and click routing as the two code labels.
    view = Utils.findRequiredView(source, R.id.complete_TextView, "field 'complete_TextView' and method 'onViewClicked'");
    target.complete_TextView = Utils.castView(view, R.id.complete_TextView, "field 'complete_TextView'", TextView.class);
    completeView = view;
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
    UserModificationActivity target = this.target;
    // Clearing the target first turns a second unbind into an IllegalStateException rather than a
    // silent re-clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.main_LinearLayout = null;
    target.user_LinearLayout = null;
    target.user_EditText = null;
    target.code_EditText = null;
    target.code_TextView = null;
    target.user_code_LinearLayout = null;
    target.user_TextView = null;
    target.user_code_EditText = null;
    target.user_code_TextView = null;
    target.password_LinearLayout = null;
    target.password_EditText = null;
    target.password_repeat_EditText = null;
    target.data_TextView = null;
    target.complete_TextView = null;

    // Removing each listener stops the view from holding the anonymous listener, which in turn
    // references the activity.
    codeView.setOnClickListener(null);
    codeView = null;
    userCodeView.setOnClickListener(null);
    userCodeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
