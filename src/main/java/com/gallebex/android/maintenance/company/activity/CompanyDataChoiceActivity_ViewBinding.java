/*
 * Connects CompanyDataChoiceActivity to its inflated layout. The constructor looks up the three
 * label and image pairs and assigns them to the activity's fields. It then attaches a
 * DebouncingOnClickListener to the three rows and the complete button. The four clickable views
 * are kept in fields so that unbind can detach their listeners; unbind clears the target reference
 * first and then nulls every view field.
 */
package com.gallebex.android.maintenance.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class CompanyDataChoiceActivity_ViewBinding implements Unbinder {
  private CompanyDataChoiceActivity target;

  private View zeroLayout;

  private View oneLayout;

  private View twoLayout;

  private View completeView;

  @UiThread
  public CompanyDataChoiceActivity_ViewBinding(final CompanyDataChoiceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type; the quoted text names the field in that failure's message.
    target.zero_TextView = Utils.findRequiredViewAsType(source, R.id.zero_TextView, "field 'zero_TextView'", TextView.class);
    target.zero_ImageView = Utils.findRequiredViewAsType(source, R.id.zero_ImageView, "field 'zero_ImageView'", ImageView.class);
    target.one_TextView = Utils.findRequiredViewAsType(source, R.id.one_TextView, "field 'one_TextView'", TextView.class);
    target.one_ImageView = Utils.findRequiredViewAsType(source, R.id.one_ImageView, "field 'one_ImageView'", ImageView.class);
    target.two_TextView = Utils.findRequiredViewAsType(source, R.id.two_TextView, "field 'two_TextView'", TextView.class);
    target.two_ImageView = Utils.findRequiredViewAsType(source, R.id.two_ImageView, "field 'two_ImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zero_LinearLayout, "method 'onViewClicked'");
    zeroLayout = view;
    // Every listener forwards to the one onViewClicked, which tells the rows and the complete
    // button apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_LinearLayout, "method 'onViewClicked'");
    oneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_LinearLayout, "method 'onViewClicked'");
    twoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_TextView, "method 'onViewClicked'");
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
    CompanyDataChoiceActivity target = this.target;
    // target is cleared before anything else, so a second call to unbind stops at this check
    // instead of calling setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zero_TextView = null;
    target.zero_ImageView = null;
    target.one_TextView = null;
    target.one_ImageView = null;
    target.two_TextView = null;
    target.two_ImageView = null;

    zeroLayout.setOnClickListener(null);
    zeroLayout = null;
    oneLayout.setOnClickListener(null);
    oneLayout = null;
    twoLayout.setOnClickListener(null);
    twoLayout = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
