/*
 * Assigns UnitNameActivity's EditText and RecyclerView fields from the inflated layout, failing at
 * bind time if either id is missing or has another view type. unbind nulls both fields again and
 * throws if called a second time.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class UnitNameActivity_ViewBinding implements Unbinder {
  private UnitNameActivity target;

  @UiThread
  public UnitNameActivity_ViewBinding(UnitNameActivity target, View source) {
    this.target = target;

    target.unitname_EditText = Utils.findRequiredViewAsType(source, R.id.unitname_EditText, "field 'unitname_EditText'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitNameActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail loudly instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitname_EditText = null;
    target.recycler = null;
  }
}
