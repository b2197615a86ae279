/*
 * Connects the repair-review screen's layout to an ExamineRepairActivity. The constructor looks up
 * each view by id inside the given source view and stores it in the matching activity field. It
 * also attaches debounced click listeners to six of those views, and all six forward to the
 * activity's single onViewClicked method, which must tell the clicks apart by the view passed in.
 * The six clickable views are also kept in private fields, because unbind nulls the activity's
 * fields first and still needs these references to detach the listeners. Create one instance per
 * activity and root view, then call unbind at most once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonmodule.view.BasicsDataFrameView;
import com.example.commonmodule.view.PictureView;
import com.gallebex.android.maintenance.R;

public class ExamineRepairActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value here is what makes a
   * second unbind call fail.
   */
  private ExamineRepairActivity target;

  /**
   * This field and the five below hold the clickable views, each assigned once in the constructor,
   * so unbind can still reach them after the activity's own fields are null.
   */
  private View dataStateView;

  private View examineAutographView;

  private View examineAdoptView;

  private View examineRefuseView;

  private View examineRefuseUploadView;

  private View examineReturnView;

  /**
   * Reads and modifies views, so it must run on the UI thread. Every lookup is required: if an id
   * is missing from source, or the found view is not of the requested class, the lookup throws and
   * names the field from the description string. A layout change that drops or retypes a view
   * therefore fails here rather than later as a null field.
   */
  @UiThread
  public ExamineRepairActivity_ViewBinding(final ExamineRepairActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same found instance can be cast into the activity
    // field, saved privately and given a listener.
    View view;
    target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
    target.basicsDataFrameView = Utils.findRequiredViewAsType(source, R.id.basicsDataFrameView, "field 'basicsDataFrameView'", BasicsDataFrameView.class);
    // Bound as a plain View with no cast, so any view type at this id satisfies the lookup.
    target.reason_View = Utils.findRequiredView(source, R.id.reason_View, "field 'reason_View'");
    target.reason_spot = Utils.findRequiredViewAsType(source, R.id.reason_spot, "field 'reason_spot'", TextView.class);
    target.reason_EditText = Utils.findRequiredViewAsType(source, R.id.reason_EditText, "field 'reason_EditText'", EditText.class);
    target.reason_TextView = Utils.findRequiredViewAsType(source, R.id.reason_TextView, "field 'reason_TextView'", TextView.class);
    target.pictureView = Utils.findRequiredViewAsType(source, R.id.pictureView, "field 'pictureView'", PictureView.class);
    // The description names both the field and the click method, so a failed lookup points at both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.data_state_TextView, "field 'data_state_TextView' and method 'onViewClicked'");
    target.data_state_TextView = Utils.castView(view, R.id.data_state_TextView, "field 'data_state_TextView'", TextView.class);
    dataStateView = view;
    // The debounced listener suppresses rapid repeated taps, so one intended tap does not run
    // onViewClicked several times; the tapped view is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name differs from the layout id here (recordRecyclerView against
    // record_RecyclerView), so renaming either one means changing this line.
    target.recordRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_RecyclerView, "field 'recordRecyclerView'", RecyclerView.class);
    target.photograph_TextView = Utils.findRequiredViewAsType(source, R.id.photograph_TextView, "field 'photograph_TextView'", TextView.class);
    target.parts_TextView = Utils.findRequiredViewAsType(source, R.id.parts_TextView, "field 'parts_TextView'", TextView.class);
    target.rescue_autograph_TextView = Utils.findRequiredViewAsType(source, R.id.rescue_autograph_TextView, "field 'rescue_autograph_TextView'", TextView.class);
    target.sign_RecyclerView = Utils.findRequiredViewAsType(source, R.id.sign_RecyclerView, "field 'sign_RecyclerView'", RecyclerView.class);
    target.fail_LinearLayout = Utils.findRequiredViewAsType(source, R.id.fail_LinearLayout, "field 'fail_LinearLayout'", LinearLayout.class);
    target.fail_EditText = Utils.findRequiredViewAsType(source, R.id.fail_EditText, "field 'fail_EditText'", EditText.class);
    target.fail_pictureView = Utils.findRequiredViewAsType(source, R.id.fail_pictureView, "field 'fail_pictureView'", PictureView.class);
    target.failureType_TextView = Utils.findRequiredViewAsType(source, R.id.failureType_TextView, "field 'failureType_TextView'", TextView.class);
    target.failureType_data_TextView = Utils.findRequiredViewAsType(source, R.id.failureType_data_TextView, "field 'failureType_data_TextView'", TextView.class);
    target.failureCause_data_TextView = Utils.findRequiredViewAsType(source, R.id.failureCause_data_TextView, "field 'failureCause_data_TextView'", TextView.class);
    target.examine_autograph_TextView = Utils.findRequiredViewAsType(source, R.id.examine_autograph_TextView, "field 'examine_autograph_TextView'", TextView.class);
    // Same find, cast, save and listen sequence as data_state_TextView; the cast throws if the
    // layout puts something other than an ImageView at this id.
    view = Utils.findRequiredView(source, R.id.examine_autograph_ImageView, "field 'examine_autograph_ImageView' and method 'onViewClicked'");
    target.examine_autograph_ImageView = Utils.castView(view, R.id.examine_autograph_ImageView, "field 'examine_autograph_ImageView'", ImageView.class);
    examineAutographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.partsRecyclerView = Utils.findRequiredViewAsType(source, R.id.parts_RecyclerView, "field 'partsRecyclerView'", RecyclerView.class);
    target.stateRecyclerView = Utils.findRequiredViewAsType(source, R.id.state_RecyclerView, "field 'stateRecyclerView'", RecyclerView.class);
    target.examine_LinearLayout = Utils.findRequiredViewAsType(source, R.id.examine_LinearLayout, "field 'examine_LinearLayout'", LinearLayout.class);
    // The adopt, refuse, refuse-upload and return buttons each get their own listener, but all of
    // them call the same onViewClicked, so a new button needs a matching case there.
    view = Utils.findRequiredView(source, R.id.examine_adopt_Button, "field 'examine_adopt_Button' and method 'onViewClicked'");
    target.examine_adopt_Button = Utils.castView(view, R.id.examine_adopt_Button, "field 'examine_adopt_Button'", Button.class);
    examineAdoptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.examine_refuse_Button, "field 'examine_refuse_Button' and method 'onViewClicked'");
    target.examine_refuse_Button = Utils.castView(view, R.id.examine_refuse_Button, "field 'examine_refuse_Button'", Button.class);
    examineRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.examine_refuse_upload_Button, "field 'examine_refuse_upload_Button' and method 'onViewClicked'");
    target.examine_refuse_upload_Button = Utils.castView(view, R.id.examine_refuse_upload_Button, "field 'examine_refuse_upload_Button'", Button.class);
    examineRefuseUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.examine_return_Button, "field 'examine_return_Button' and method 'onViewClicked'");
    target.examine_return_Button = Utils.castView(view, R.id.examine_return_Button, "field 'examine_return_Button'", Button.class);
    examineReturnView = view;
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
    ExamineRepairActivity target = this.target;
    // The target is read and nulled before anything else, so a repeated call throws
    // IllegalStateException instead of clearing an activity a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released; after unbind, any code in the activity
    // that reads these fields gets null.
    target.main_LinearLayout = null;
    target.basicsDataFrameView = null;
    target.reason_View = null;
    target.reason_spot = null;
    target.reason_EditText = null;
    target.reason_TextView = null;
    target.pictureView = null;
    target.data_state_TextView = null;
    target.recordRecyclerView = null;
    target.photograph_TextView = null;
    target.parts_TextView = null;
    target.rescue_autograph_TextView = null;
    target.sign_RecyclerView = null;
    target.fail_LinearLayout = null;
    target.fail_EditText = null;
    target.fail_pictureView = null;
    target.failureType_TextView = null;
    target.failureType_data_TextView = null;
    target.failureCause_data_TextView = null;
    target.examine_autograph_TextView = null;
    target.examine_autograph_ImageView = null;
    target.partsRecyclerView = null;
    target.stateRecyclerView = null;
    target.examine_LinearLayout = null;
    target.examine_adopt_Button = null;
    target.examine_refuse_Button = null;
    target.examine_refuse_upload_Button = null;
    target.examine_return_Button = null;

    // Listeners are removed through the private copies because the activity fields were just
    // nulled. Each listener holds the activity, so a listener left attached would keep the
    // activity reachable from its view.
    dataStateView.setOnClickListener(null);
    dataStateView = null;
    examineAutographView.setOnClickListener(null);
    examineAutographView = null;
    examineAdoptView.setOnClickListener(null);
    examineAdoptView = null;
    examineRefuseView.setOnClickListener(null);
    examineRefuseView = null;
    examineRefuseUploadView.setOnClickListener(null);
    examineRefuseUploadView = null;
    examineReturnView.setOnClickListener(null);
    examineReturnView = null;
  }
}
