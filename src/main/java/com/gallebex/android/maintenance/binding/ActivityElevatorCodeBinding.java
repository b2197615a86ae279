/*
 * Gives typed access to the elevator code screen's views: a scroll view root, an inner linear
 * layout, and the text and image views inside them. The constructor fills an eight-slot array,
 * casts each slot into a field, and ends with init(). init() raises the dirty flag and requests a
 * rebind, and executeBindings() only clears that flag because no data is bound.
 */
package com.gallebex.android.maintenance.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallebex.android.maintenance.R;

public class ActivityElevatorCodeBinding extends ViewDataBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.elevatorCode_TextView, 3);
        sViewsWithIds.put(R.id.location_TextView, 4);
        sViewsWithIds.put(R.id.company_TextView, 5);
        sViewsWithIds.put(R.id.code_ImageView, 6);
        sViewsWithIds.put(R.id.preservation_TextView, 7);
    }

    @NonNull
    public final ImageView codeImageView;
    @NonNull
    public final TextView companyTextView;
    @NonNull
    public final TextView elevatorCodeTextView;
    @NonNull
    public final TextView locationTextView;
    @NonNull
    public final TextView preservationTextView;
    @Nullable
    public final View toolbar;
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings() is already true before init()
     * narrows the value to 1.
     */
    private long mDirtyFlags = -1;
    public ActivityElevatorCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover indices 0 through 7: the two unlisted containers plus the six
        // id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.codeImageView = (ImageView) bindings[6];
        this.companyTextView = (TextView) bindings[5];
        this.elevatorCodeTextView = (TextView) bindings[3];
        this.locationTextView = (TextView) bindings[4];
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.preservationTextView = (TextView) bindings[7];
        this.toolbar = (View) bindings[2];
        setRootTag(root);
        this.init();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is the initial -1 or the 1 set by
            // init().
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The copy and the reset happen under one lock, and no view is touched afterwards
            // since the layout declares no expressions.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Invalidating sets the same single bit as construction and schedules a rebind.
        init();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

    public void init() {
        synchronized(this) {
            // Replaces the initial -1 with a single bit, so hasPendingBindings() stays true until executeBindings() clears it.
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }


    @NonNull
    public static ActivityElevatorCodeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a missing or mismatched tag, and the message includes whatever getTag()
        // returned.
        if(!"layout/activity_elevator_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityElevatorCodeBinding(bindingComponent, view);
        }
    }
}
