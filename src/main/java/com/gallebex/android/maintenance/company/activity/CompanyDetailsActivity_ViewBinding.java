/*
 * Binds the views of CompanyDetailsActivity's layout to its fields with ButterKnife and sends
 * clicks on seven views to the activity's onViewClicked. The constructor looks each view up by id
 * in source and casts it where the field needs a typed view. It keeps every clickable view in a
 * field so that unbind can later detach the listeners. unbind clears both the activity's fields
 * and those listeners, and it can succeed only once per binding.
 */
package com.gallebex.android.maintenance.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonmodule.view.ZQImageViewRoundOval;
import com.gallebex.android.maintenance.R;

public class CompanyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. A null value marks the binding as already cleared, which unbind
   * checks before doing anything.
   */
  private CompanyDetailsActivity target;

  /**
   * Views that take clicks are held here only so unbind can remove their listeners. The two
   * image-view fields below have no matching field on the activity, so these are their only
   * references.
   */
  private View companyLayoutView;

  private View workLocationLayoutView;

  private View creditCodeLayoutView;

  private View dutyPhoneLayoutView;

  private View certificateLayoutView;

  private View personnelImageView;

  private View asImageView;

  /**
   * Must run on the UI thread, and source must contain every id used here. findRequiredView throws
   * when an id is absent, and the description string names the field or method in that error
   * message.
   */
  @UiThread
  public CompanyDetailsActivity_ViewBinding(CompanyDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.company_LinearLayout, "field 'company_LinearLayout' and method 'onViewClicked'");
    target.company_LinearLayout = Utils.castView(view, R.id.company_LinearLayout, "field 'company_LinearLayout'", LinearLayout.class);
    companyLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks. It then passes the clicked view to
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.workLocation_LinearLayout, "field 'workLocation_LinearLayout' and method 'onViewClicked'");
    target.workLocation_LinearLayout = Utils.castView(view, R.id.workLocation_LinearLayout, "field 'workLocation_LinearLayout'", LinearLayout.class);
    workLocationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.creditCode_LinearLayout, "field 'creditCode_LinearLayout' and method 'onViewClicked'");
    target.creditCode_LinearLayout = Utils.castView(view, R.id.creditCode_LinearLayout, "field 'creditCode_LinearLayout'", LinearLayout.class);
    creditCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dutyPhone_LinearLayout, "field 'dutyPhone_LinearLayout' and method 'onViewClicked'");
    target.dutyPhone_LinearLayout = Utils.castView(view, R.id.dutyPhone_LinearLayout, "field 'dutyPhone_LinearLayout'", LinearLayout.class);
    dutyPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificate_LinearLayout, "field 'certificate_LinearLayout' and method 'onViewClicked'");
    target.certificate_LinearLayout = Utils.castView(view, R.id.certificate_LinearLayout, "field 'certificate_LinearLayout'", LinearLayout.class);
    certificateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to the recycler views are bound for display only and get no click
    // listener.
    target.certificate_ImageView = Utils.findRequiredViewAsType(source, R.id.certificate_ImageView, "field 'certificate_ImageView'", ZQImageViewRoundOval.class);
    target.pl_RecyclerView = Utils.findRequiredViewAsType(source, R.id.pl_RecyclerView, "field 'pl_RecyclerView'", RecyclerView.class);
    target.personnel_View = Utils.findRequiredView(source, R.id.personnel_View, "field 'personnel_View'");
    target.personnel_LinearLayout = Utils.findRequiredViewAsType(source, R.id.personnel_LinearLayout, "field 'personnel_LinearLayout'", LinearLayout.class);
    target.personnel_RecyclerView = Utils.findRequiredViewAsType(source, R.id.personnel_RecyclerView, "field 'personnel_RecyclerView'", RecyclerView.class);
    target.as_View = Utils.findRequiredView(source, R.id.as_View, "field 'as_View'");
    target.as_LinearLayout = Utils.findRequiredViewAsType(source, R.id.as_LinearLayout, "field 'as_LinearLayout'", LinearLayout.class);
    target.as_RecyclerView = Utils.findRequiredViewAsType(source, R.id.as_RecyclerView, "field 'as_RecyclerView'", RecyclerView.class);
    // These two image views only react to clicks. That is why their description mentions the
    // method alone and nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.personnel_ImageView, "method 'onViewClicked'");
    personnelImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.as_ImageView, "method 'onViewClicked'");
    asImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field this binding set on the activity, then detaches the seven click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyDetailsActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company_LinearLayout = null;
    target.workLocation_LinearLayout = null;
    target.creditCode_LinearLayout = null;
    target.dutyPhone_LinearLayout = null;
    target.certificate_LinearLayout = null;
    target.certificate_ImageView = null;
    target.pl_RecyclerView = null;
    target.personnel_View = null;
    target.personnel_LinearLayout = null;
    target.personnel_RecyclerView = null;
    target.as_View = null;
    target.as_LinearLayout = null;
    target.as_RecyclerView = null;

    // Each anonymous listener captured the target parameter. Clearing the listener stops the view
    // from keeping the activity reachable.
    companyLayoutView.setOnClickListener(null);
    companyLayoutView = null;
    workLocationLayoutView.setOnClickListener(null);
    workLocationLayoutView = null;
    creditCodeLayoutView.setOnClickListener(null);
    creditCodeLayoutView = null;
    dutyPhoneLayoutView.setOnClickListener(null);
    dutyPhoneLayoutView = null;
    certificateLayoutView.setOnClickListener(null);
    certificateLayoutView = null;
    personnelImageView.setOnClickListener(null);
    personnelImageView = null;
    asImageView.setOnClickListener(null);
    asImageView = null;
  }
}
