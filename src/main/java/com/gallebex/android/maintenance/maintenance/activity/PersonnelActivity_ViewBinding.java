/*
 * Wires PersonnelActivity's RecyclerView field and the toolbar's confirm view to views in the
 * source, routing clicks on the confirm view to onViewClicked. unbind clears the field, detaches
 * the click listener, and may run only once per instance.
 */
package com.gallebex.android.maintenance.maintenance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class PersonnelActivity_ViewBinding implements Unbinder {
  private PersonnelActivity target;

  /**
   * Kept so that unbind can remove the click listener installed in the constructor.
   */
  private View completeTextView;

  @UiThread
  public PersonnelActivity_ViewBinding(final PersonnelActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.complete_TextView, "method 'onViewClicked'");
    completeTextView = view;
    // Butterknife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap runs the confirm logic only once.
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
    PersonnelActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;

    completeTextView.setOnClickListener(null);
    completeTextView = null;
  }
}
