/*
 * Connects GenderActivity's fields and row clicks to views found in a source view, and undoes this
 * on unbind. The constructor looks up each required view by id and assigns it to the activity's
 * field. Each of the two rows gets a DebouncingOnClickListener that forwards the click to
 * onViewClicked. The row views are kept in fields so that unbind can detach their listeners.
 */
package com.gallebex.android.maintenance.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class GenderActivity_ViewBinding implements Unbinder {
  private GenderActivity target;

  private View maleRelativeLayoutView;

  private View femaleRelativeLayoutView;

  @UiThread
  public GenderActivity_ViewBinding(final GenderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.male_ImageView = Utils.findRequiredViewAsType(source, R.id.male_ImageView, "field 'male_ImageView'", ImageView.class);
    target.female_ImageView = Utils.findRequiredViewAsType(source, R.id.female_ImageView, "field 'female_ImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.male_RelativeLayout, "method 'onViewClicked'");
    maleRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.female_RelativeLayout, "method 'onViewClicked'");
    femaleRelativeLayoutView = view;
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
    GenderActivity target = this.target;
    // unbind works only once: a null target means the bindings were already cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.male_ImageView = null;
    target.female_ImageView = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, so the
    // views no longer keep it reachable.
    maleRelativeLayoutView.setOnClickListener(null);
    maleRelativeLayoutView = null;
    femaleRelativeLayoutView.setOnClickListener(null);
    femaleRelativeLayoutView = null;
  }
}
