/*
 * Binds the views of ElevatorDetailsActivity from a root view into its fields and sends clicks on
 * the four tiles and the evaluation button to onViewClicked. The constructor does every lookup up
 * front and fails on any missing required view. It keeps each clickable view so unbind can detach
 * that view's listener later. unbind may run only once; it clears the activity's fields and
 * listeners, then drops its own references.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonmodule.view.BasicsDataFrameView;
import com.gallebex.android.maintenance.R;

public class ElevatorDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind clears it, so a second unbind finds null and throws.
     */
    private ElevatorDetailsActivity target;

    /**
     * Kept only so unbind can remove the listeners; the evaluation button has no matching activity
     * field.
     */
    private View elevatorClickView;
    private View testingClickView;
    private View annualClickView;
    private View codeClickView;
    private View reportClickView;

    @UiThread
    public ElevatorDetailsActivity_ViewBinding(ElevatorDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.main_LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_LinearLayout, "field 'main_LinearLayout'", LinearLayout.class);
        target.basicsDataFrameView = Utils.findRequiredViewAsType(source, R.id.basicsDataFrameView, "field 'basicsDataFrameView'", BasicsDataFrameView.class);
        target.userReport_EditText = Utils.findRequiredViewAsType(source, R.id.userReport_EditText, "field 'userReport_EditText'", EditText.class);

        // Looked up as a plain View first, so it can serve both as the field, after a checked
        // cast, and as the click source.
        View elevatorRelativeLayout = Utils.findRequiredView(source, R.id.elevator_RelativeLayout, "field 'elevatorRelativeLayout' and method 'onViewClicked'"); // 电梯状态
        target.elevatorRelativeLayout = Utils.castView(elevatorRelativeLayout, R.id.elevator_RelativeLayout, "field 'elevatorRelativeLayout'", RelativeLayout.class);
        elevatorClickView = elevatorRelativeLayout;
        ((View) elevatorRelativeLayout).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View testingRelativeLayout = Utils.findRequiredView(source, R.id.testing_RelativeLayout, "field 'testingRelativeLayout' and method 'onViewClicked'"); // 电梯体检
        target.testingRelativeLayout = Utils.castView(testingRelativeLayout, R.id.testing_RelativeLayout, "field 'testingRelativeLayout'", RelativeLayout.class);
        testingClickView = testingRelativeLayout;
        ((View) testingRelativeLayout).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View annualLatelyRelativeLayout = Utils.findRequiredView(source, R.id.annualLately_RelativeLayout, "field 'annualLatelyRelativeLayout' and method 'onViewClicked'"); // 年检记录
        target.annualLatelyRelativeLayout = Utils.castView(annualLatelyRelativeLayout, R.id.annualLately_RelativeLayout, "field 'annualLatelyRelativeLayout'", RelativeLayout.class);
        annualClickView = annualLatelyRelativeLayout;
        ((View) annualLatelyRelativeLayout).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View codeRelativeLayout = Utils.findRequiredView(source, R.id.code_RelativeLayout, "field 'codeRelativeLayout' and method 'onViewClicked'"); // 电梯二维码
        target.codeRelativeLayout = Utils.castView(codeRelativeLayout, R.id.code_RelativeLayout, "field 'codeRelativeLayout'", RelativeLayout.class);
        codeClickView = codeRelativeLayout;
        ((View) codeRelativeLayout).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

        // Bound for the click method only, so no activity field is set.
        View userReport_Button = Utils.findRequiredView(source, R.id.userReport_Button, "method 'onViewClicked'"); // 用户评价确定
        reportClickView = userReport_Button;
        ((View) userReport_Button).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ElevatorDetailsActivity target = this.target;
        // target is cleared before the rest of the work, so any repeat call hits this guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe = null;
        target.main_LinearLayout = null;
        target.basicsDataFrameView = null;
        target.userReport_EditText = null;
        target.elevatorRelativeLayout = null;
        target.testingRelativeLayout = null;
        target.annualLatelyRelativeLayout = null;
        target.codeRelativeLayout = null;
        target.recycler = null;

        // The listeners are removed so these views no longer call back into the released activity.
        elevatorClickView.setOnClickListener(null);
        elevatorClickView = null;
        testingClickView.setOnClickListener(null);
        testingClickView = null;
        annualClickView.setOnClickListener(null);
        annualClickView = null;
        codeClickView.setOnClickListener(null);
        codeClickView = null;
        reportClickView.setOnClickListener(null);
        reportClickView = null;
    }
}
