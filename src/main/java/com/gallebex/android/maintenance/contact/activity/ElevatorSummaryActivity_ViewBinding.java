/*
 * Butter Knife view binding for ElevatorSummaryActivity. The constructor looks up seventeen views
 * in the given root by resource id and stores each one in a field of the activity, and unbind
 * clears those same fields. The activity reference held here is the only state shared by the two
 * calls: the constructor sets it once and unbind nulls it, so each binding can be unbound only
 * once.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonmodule.view.AibilitysView;
import com.gallebex.android.maintenance.R;

public class ElevatorSummaryActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; unbind sets it to null, and a second unbind
     * detects that.
     */
    private ElevatorSummaryActivity activity;

    /**
     * Runs on the UI thread with a root view that must contain every id below.
     * findRequiredViewAsType throws IllegalStateException naming the field when an id is absent,
     * so a layout that drops one of these views fails here at bind time, not later with a null
     * field.
     */
    @UiThread
    public ElevatorSummaryActivity_ViewBinding(ElevatorSummaryActivity activity, View view) {
        this.activity = activity;

        activity.scoreTextView = Utils.findRequiredViewAsType(view, R.id.score_TextView, "field 'scoreTextView'", TextView.class);
        activity.communityTextView = Utils.findRequiredViewAsType(view, R.id.community_TextView, "field 'communityTextView'", TextView.class);
        // The class argument must match the view type used in the layout for this id, or the
        // lookup fails with a cast error.
        activity.aibilitysView_View = Utils.findRequiredViewAsType(view, R.id.aibilitysView_View, "field 'aibilitysView_View'", AibilitysView.class);
        activity.comfortRelativeLayout = Utils.findRequiredViewAsType(view, R.id.comfort_RelativeLayout, "field 'comfortRelativeLayout'", RelativeLayout.class);
        activity.faultRateRelativeLayout = Utils.findRequiredViewAsType(view, R.id.faultRate_RelativeLayout, "field 'faultRateRelativeLayout'", RelativeLayout.class);
        activity.stopRelativeLayout = Utils.findRequiredViewAsType(view, R.id.stop_RelativeLayout, "field 'stopRelativeLayout'", RelativeLayout.class);
        activity.securityRelativeLayout = Utils.findRequiredViewAsType(view, R.id.security_RelativeLayout, "field 'securityRelativeLayout'", RelativeLayout.class);
        activity.userReportRelativeLayout = Utils.findRequiredViewAsType(view, R.id.userReport_RelativeLayout, "field 'userReportRelativeLayout'", RelativeLayout.class);
        activity.serviceUnitNameLinearLayout = Utils.findRequiredViewAsType(view, R.id.serviceUnitName_LinearLayout, "field 'serviceUnitNameLinearLayout'", LinearLayout.class);
        activity.personLinearLayout = Utils.findRequiredViewAsType(view, R.id.person_LinearLayout, "field 'personLinearLayout'", LinearLayout.class);
        activity.locationLinearLayout = Utils.findRequiredViewAsType(view, R.id.location_LinearLayout, "field 'locationLinearLayout'", LinearLayout.class);
        activity.regionLinearLayout = Utils.findRequiredViewAsType(view, R.id.region_LinearLayout, "field 'regionLinearLayout'", LinearLayout.class);
        activity.rescueCodeLinearLayout = Utils.findRequiredViewAsType(view, R.id.rescueCode_LinearLayout, "field 'rescueCodeLinearLayout'", LinearLayout.class);
        activity.elevatorLinearLayout = Utils.findRequiredViewAsType(view, R.id.elevator_LinearLayout, "field 'elevatorLinearLayout'", LinearLayout.class);
        activity.brandLinearLayout = Utils.findRequiredViewAsType(view, R.id.brand_LinearLayout, "field 'brandLinearLayout'", LinearLayout.class);
        activity.typrLinearLayout = Utils.findRequiredViewAsType(view, R.id.typr_LinearLayout, "field 'typrLinearLayout'", LinearLayout.class);
        activity.timeLinearLayout = Utils.findRequiredViewAsType(view, R.id.time_LinearLayout, "field 'timeLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElevatorSummaryActivity activity = this.activity;
        // A repeated call finds the reference already null and throws rather than doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the stored reference first marks this binding as used up; the local copy is
        // still used to clear the fields below.
        this.activity = null;

        // Each field set in the constructor is nulled here, so a view field added above needs a
        // matching line in this list.
        activity.scoreTextView = null;
        activity.communityTextView = null;
        activity.aibilitysView_View = null;
        activity.comfortRelativeLayout = null;
        activity.faultRateRelativeLayout = null;
        activity.stopRelativeLayout = null;
        activity.securityRelativeLayout = null;
        activity.userReportRelativeLayout = null;
        activity.serviceUnitNameLinearLayout = null;
        activity.personLinearLayout = null;
        activity.locationLinearLayout = null;
        activity.regionLinearLayout = null;
        activity.rescueCodeLinearLayout = null;
        activity.elevatorLinearLayout = null;
        activity.brandLinearLayout = null;
        activity.typrLinearLayout = null;
        activity.timeLinearLayout = null;
    }
}
