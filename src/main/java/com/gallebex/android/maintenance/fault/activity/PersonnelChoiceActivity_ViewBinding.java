/*
 * Connects PersonnelChoiceActivity's recycler view and two filter labels to its fields, and sends
 * clicks on those labels and on the toolbar's complete label to its onViewClicked, where the view
 * id selects the action. Each clickable view is also stored here so unbind can clear its listener.
 * unbind nulls the activity's three view fields and throws if it is called again after target was
 * cleared.
 */
package com.gallebex.android.maintenance.fault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class PersonnelChoiceActivity_ViewBinding implements Unbinder {
  private PersonnelChoiceActivity target;

  private View wholeTextViewView;

  private View exclusiveTextViewView;

  private View completeTextViewView;

  @UiThread
  public PersonnelChoiceActivity_ViewBinding(final PersonnelChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.whole_TextView, "field 'whole_TextView' and method 'onViewClicked'");
    target.whole_TextView = Utils.castView(view, R.id.whole_TextView, "field 'whole_TextView'", TextView.class);
    wholeTextViewView = view;
    // The debouncing listener filters rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exclusive_TextView, "field 'exclusive_TextView' and method 'onViewClicked'");
    target.exclusive_TextView = Utils.castView(view, R.id.exclusive_TextView, "field 'exclusive_TextView'", TextView.class);
    exclusiveTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity reaches this label through the toolbar rather than a field, so this reference
    // exists only for unbind.
    view = Utils.findRequiredView(source, R.id.complete_TextView, "method 'onViewClicked'");
    completeTextViewView = view;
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
    PersonnelChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.whole_TextView = null;
    target.exclusive_TextView = null;

    wholeTextViewView.setOnClickListener(null);
    wholeTextViewView = null;
    exclusiveTextViewView.setOnClickListener(null);
    exclusiveTextViewView = null;
    completeTextViewView.setOnClickListener(null);
    completeTextViewView = null;
  }
}
