/*
 * Binds one rescue list row to a RescueData object. The constructor maps the layout's views into
 * fields from an 11-slot array. setRescueData stores the object and marks it dirty.
 * executeBindings later copies the elevator code, location, time and user unit into four text
 * views. Dirty bit 0x1 marks a data change and 0x2 marks a full invalidate. Either bit causes all
 * four texts to be set again, and null data passes null to each.
 */
package com.gallebex.android.maintenance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonmodule.model.Gson.RescueData;
import com.gallebex.android.maintenance.R;

public class RescueItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.location_LinearLayout, 5);
        sViewsWithIds.put(R.id.location_ImageView, 6);
        sViewsWithIds.put(R.id.state_ImageView, 7);
        sViewsWithIds.put(R.id.time_TextView, 8);
        sViewsWithIds.put(R.id.rescueTime_name, 9);
        sViewsWithIds.put(R.id.userUnit_Name_TextView, 10);
    }
    // views
    @NonNull
    public final TextView elevatorCodeText;
    @NonNull
    public final ImageView locationIcon;
    @NonNull
    public final LinearLayout locationLayout;
    @NonNull
    public final TextView locationText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView rescueTimeLabel;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView stateIcon;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final TextView userUnitLabel;
    @NonNull
    public final TextView userUnitText;
    // variables
    @Nullable
    private RescueData rescueData;
    /**
     * Starts at -1 but is replaced with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public RescueItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot indices here match those the constructor reads: 0 is the root, 1 to 4 are the
        // bound text views, and 5 to 10 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.elevatorCodeText = (TextView) bindings[2];
        // Tags are cleared on the bound views and the root, and are kept on the others.
        this.elevatorCodeText.setTag(null);
        this.locationIcon = (ImageView) bindings[6];
        this.locationLayout = (LinearLayout) bindings[5];
        this.locationText = (TextView) bindings[1];
        this.locationText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rescueTimeLabel = (TextView) bindings[9];
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.stateIcon = (ImageView) bindings[7];
        this.timeLabel = (TextView) bindings[8];
        this.userUnitLabel = (TextView) bindings[10];
        this.userUnitText = (TextView) bindings[4];
        this.userUnitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static RescueItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from the rescue item layout carries this tag; any other view
        // throws.
        if (!"layout/item_rescue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RescueItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings still
                // treats as a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The one variable is id 1, the id setRescueData reports to notifyPropertyChanged.
        if (variableId == 1) {
            setRescueData((RescueData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

    public void setRescueData(@Nullable RescueData RescueData) {
        this.rescueData = RescueData;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Reports id 1, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setRescueData call made during
        // binding sets a bit again and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rescueDataGetUserUnit = null;
        java.lang.String rescueDataGetTime = null;
        java.lang.String rescueDataGetLocation = null;
        java.lang.String rescueDataGetElevatorCode = null;
        com.example.commonmodule.model.Gson.RescueData rescueData = this.rescueData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, all four strings stay null.
                if (rescueData != null) {
                    // read rescueData.elevatorCode
                    rescueDataGetElevatorCode = rescueData.getElevatorCode();
                    // read rescueData.location
                    rescueDataGetLocation = rescueData.getLocation();
                    // read rescueData.time
                    rescueDataGetTime = rescueData.getTime();
                    // read rescueData.userUnit
                    rescueDataGetUserUnit = rescueData.getUserUnit();
                }
        }

        // Runs whenever bit 0x1 or 0x2 was set, so an invalidate rewrites the texts even if the
        // data object is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.elevatorCodeText, rescueDataGetElevatorCode);
            TextViewBindingAdapter.setText(this.locationText, rescueDataGetLocation);
            TextViewBindingAdapter.setText(this.timeText, rescueDataGetTime);
            TextViewBindingAdapter.setText(this.userUnitText, rescueDataGetUserUnit);

        }
    }

}
