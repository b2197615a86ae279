/*
 * Binds the screen's out_Button to SetUpActivity.onViewClicked through Butter Knife's debouncing
 * click listener, and unbind reverses that. unbind clears the target before anything else, so a
 * second call throws IllegalStateException.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.gallebex.android.maintenance.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  /**
   * Holds the button itself so unbind can remove its listener once the target reference is gone.
   */
  private View outButton;

  @UiThread
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.out_Button, "method 'onViewClicked'");
    outButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    outButton.setOnClickListener(null);
    outButton = null;
  }
}
