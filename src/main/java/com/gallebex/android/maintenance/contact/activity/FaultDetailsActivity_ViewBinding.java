/*
 * Butter Knife binding for FaultDetailsActivity. The constructor finds seven views in the root by
 * id and assigns them to the activity's fields, and unbind clears the same fields. The stored
 * activity reference shows whether the binding is still live, so a second unbind throws.
 */
package com.gallebex.android.maintenance.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallebex.android.maintenance.R;

public class FaultDetailsActivity_ViewBinding implements Unbinder {
    private FaultDetailsActivity activity;

    /**
     * A missing id makes findRequiredViewAsType throw IllegalStateException naming the field.
     */
    @UiThread
    public FaultDetailsActivity_ViewBinding(FaultDetailsActivity activity, View view) {
        this.activity = activity;

        // These two rows contain children with the same ids, which is why the activity looks up
        // those children inside each container and not from the root.
        activity.oneLinearLayout = Utils.findRequiredViewAsType(view, R.id.one_LinearLayout, "field 'oneLinearLayout'", LinearLayout.class);
        activity.twoLinearLayout = Utils.findRequiredViewAsType(view, R.id.two_LinearLayout, "field 'twoLinearLayout'", LinearLayout.class);
        activity.detailsTextView = Utils.findRequiredViewAsType(view, R.id.details_TextView, "field 'detailsTextView'", TextView.class);
        activity.dispatchTimeLinearLayout = Utils.findRequiredViewAsType(view, R.id.dispatchTime_LinearLayout, "field 'dispatchTimeLinearLayout'", LinearLayout.class);
        activity.endLinearLayout = Utils.findRequiredViewAsType(view, R.id.end_LinearLayout, "field 'endLinearLayout'", LinearLayout.class);
        activity.serviceUnitNameLinearLayout = Utils.findRequiredViewAsType(view, R.id.serviceUnitName_LinearLayout, "field 'serviceUnitNameLinearLayout'", LinearLayout.class);
        activity.maintenancePersonLinearLayout = Utils.findRequiredViewAsType(view, R.id.maintenancePerson_LinearLayout, "field 'maintenancePersonLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaultDetailsActivity activity = this.activity;
        // Throws on a repeated unbind rather than doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Every field bound above is nulled here; keep both lists matched when views are added or
        // removed.
        activity.oneLinearLayout = null;
        activity.twoLinearLayout = null;
        activity.detailsTextView = null;
        activity.dispatchTimeLinearLayout = null;
        activity.endLinearLayout = null;
        activity.serviceUnitNameLinearLayout = null;
        activity.maintenancePersonLinearLayout = null;
    }
}
