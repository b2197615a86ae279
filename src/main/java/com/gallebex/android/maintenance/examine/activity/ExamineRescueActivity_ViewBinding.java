/*
 * Connects the rescue-review screen's layout to an ExamineRescueActivity. The constructor finds
 * each view by id in the source view, stores it in the matching activity field and attaches
 * debounced click listeners to three views, all forwarding to the activity's onViewClicked. Those
 * three views are also kept privately so unbind can detach their listeners after clearing the
 * activity's fields. Call unbind at most once; a second call throws.
 */
package com.gallebex.android.maintenance.examine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.commonmodule.view.BasicsDataFrameView;
import com.example.commonmodule.view.PictureView;
import com.gallebex.android.maintenance.R;

public class ExamineRescueActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; its null check is the guard against unbinding
   * twice.
   */
  private ExamineRescueActivity target;

  /**
   * Unlike the other two saved views, contactsView has no activity field at all, so this private
   * reference is the only way unbind can reach its listener.
   */
  private View examineAutographView;

  private View uploadView;

  private View contactsView;

  /**
   * Runs on the UI thread. Each required lookup throws if the id is missing from source or the
   * view has the wrong class, and the error names the field from the description string.
   */
  @UiThread
  public ExamineRescueActivity_ViewBinding(final ExamineRescueActivity target, View source) {
    this.target = target;

    View view;
    target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
    target.basicsDataFrameView = Utils.findRequiredViewAsType(source, R.id.basicsDataFrameView, "field 'basicsDataFrameView'", BasicsDataFrameView.class);
    target.faultMode_Name = Utils.findRequiredViewAsType(source, R.id.faultMode_Name, "field 'faultMode_Name'", TextView.class);
    target.faultMode_TextView = Utils.findRequiredViewAsType(source, R.id.faultMode_TextView, "field 'faultMode_TextView'", TextView.class);
    target.faultType_TextView = Utils.findRequiredViewAsType(source, R.id.faultType_TextView, "field 'faultType_TextView'", TextView.class);
    target.reason_EditText = Utils.findRequiredViewAsType(source, R.id.reason_EditText, "field 'reason_EditText'", EditText.class);
    target.photograph_TextView = Utils.findRequiredViewAsType(source, R.id.photograph_TextView, "field 'photograph_TextView'", TextView.class);
    target.failureType_TextView = Utils.findRequiredViewAsType(source, R.id.failureType_TextView, "field 'failureType_TextView'", TextView.class);
    target.failureType_data_TextView = Utils.findRequiredViewAsType(source, R.id.failureType_data_TextView, "field 'failureType_data_TextView'", TextView.class);
    target.failureCause_data_TextView = Utils.findRequiredViewAsType(source, R.id.failureCause_data_TextView, "field 'failureCause_data_TextView'", TextView.class);
    target.reason_TextView = Utils.findRequiredViewAsType(source, R.id.reason_TextView, "field 'reason_TextView'", TextView.class);
    target.pictureView = Utils.findRequiredViewAsType(source, R.id.pictureView, "field 'pictureView'", PictureView.class);
    target.rescue_autograph_TextView = Utils.findRequiredViewAsType(source, R.id.rescue_autograph_TextView, "field 'rescue_autograph_TextView'", TextView.class);
    target.sign_RecyclerView = Utils.findRequiredViewAsType(source, R.id.sign_RecyclerView, "field 'sign_RecyclerView'", RecyclerView.class);
    target.examine_autograph_TextView = Utils.findRequiredViewAsType(source, R.id.examine_autograph_TextView, "field 'examine_autograph_TextView'", TextView.class);
    // Cast to ImageView for the activity field, while the uncast view is saved privately for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.examine_autograph_ImageView, "field 'examine_autograph_ImageView' and method 'onViewClicked'");
    target.examine_autograph_ImageView = Utils.castView(view, R.id.examine_autograph_ImageView, "field 'examine_autograph_ImageView'", ImageView.class);
    examineAutographView = view;
    // Debounced so a quick double tap does not run onViewClicked twice; onViewClicked tells this
    // view apart from the upload button and contacts text by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mapView_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.mapView_RelativeLayout, "field 'mapView_RelativeLayout'", RelativeLayout.class);
    // The map view is bound like any other widget; the activity, not this class, is responsible
    // for driving it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.mapView_View = Utils.findRequiredView(source, R.id.mapView_View, "field 'mapView_View'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_Button, "field 'upload_Button' and method 'onViewClicked'");
    target.upload_Button = Utils.castView(view, R.id.upload_Button, "field 'upload_Button'", Button.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is bound here: the description names no field and the view is never
    // cast or stored in the activity, so any View type at this id works.
    view = Utils.findRequiredView(source, R.id.contacts_TextView, "method 'onViewClicked'");
    contactsView = view;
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
    ExamineRescueActivity target = this.target;
    // Checking and nulling the target first makes a repeated call fail fast before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null, so code that runs after unbind must not
    // use them.
    target.main_LinearLayout = null;
    target.basicsDataFrameView = null;
    target.faultMode_Name = null;
    target.faultMode_TextView = null;
    target.faultType_TextView = null;
    target.reason_EditText = null;
    target.photograph_TextView = null;
    target.failureType_TextView = null;
    target.failureType_data_TextView = null;
    target.failureCause_data_TextView = null;
    target.reason_TextView = null;
    target.pictureView = null;
    target.rescue_autograph_TextView = null;
    target.sign_RecyclerView = null;
    target.examine_autograph_TextView = null;
    target.examine_autograph_ImageView = null;
    target.mapView_RelativeLayout = null;
    target.mapView = null;
    target.mapView_View = null;
    target.recyclerView = null;
    target.upload_Button = null;

    // Detached through the private references, since the activity fields are already null and
    // contacts_TextView never had one. Each listener holds the activity, so leaving one attached
    // would keep the activity reachable.
    examineAutographView.setOnClickListener(null);
    examineAutographView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    contactsView.setOnClickListener(null);
    contactsView = null;
  }
}
