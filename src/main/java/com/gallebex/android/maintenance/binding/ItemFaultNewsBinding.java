/*
 * Binds one fault news list item, copying push time, elevator code, location, receive time, floor
 * and reason from a FaultNewsListData into six text views. A location name view and a people state
 * view are mapped by id but never written here. setFaultNews() raises dirty bit 1, init() raises
 * bit 2, and both request a rebind. executeBindings() takes and clears the flags under the lock
 * and writes the six texts when either bit was set, or writes null for each when no item is
 * stored.
 */
package com.gallebex.android.maintenance.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonmodule.model.Gson.FaultNewsListData;
import com.gallebex.android.maintenance.R;

public class ItemFaultNewsBinding extends ViewDataBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.location_name, 7);
        sViewsWithIds.put(R.id.peopleState_TextView, 8);
    }

    @Nullable
    private FaultNewsListData faultNews;
    @NonNull
    public final TextView elevatorCodeTextView;
    @NonNull
    public final TextView floorTextView;
    @NonNull
    public final TextView locationNameTextView;
    @NonNull
    public final TextView locationTextView;
    @NonNull
    public final TextView peopleStateTextView;
    @NonNull
    public final TextView reasonTextView;
    @NonNull
    public final TextView receiveTimeTextView;
    @NonNull
    public final TextView pushTimeTextView;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * All bits are set until init() narrows the value to bit 2, so a pass is pending from the
     * start.
     */
    private long mDirtyFlags = -1L;
    public ItemFaultNewsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0, six bound text views at 1 to 6, and the two id-mapped views
        // at 7 and 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.elevatorCodeTextView = (TextView) bindings[2];
        this.elevatorCodeTextView.setTag(null);
        this.floorTextView = (TextView) bindings[5];
        this.floorTextView.setTag(null);
        // Unlike the bound text views, this view and peopleStateTextView keep their tags, and
        // executeBindings() never writes either of them.
        this.locationNameTextView = (TextView) bindings[7];
        this.locationTextView = (TextView) bindings[3];
        this.locationTextView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.peopleStateTextView = (TextView) bindings[8];
        this.reasonTextView = (TextView) bindings[6];
        this.reasonTextView.setTag(null);
        this.receiveTimeTextView = (TextView) bindings[4];
        this.receiveTimeTextView.setTag(null);
        this.pushTimeTextView = (TextView) bindings[1];
        this.pushTimeTextView.setTag(null);
        setRootTag(root);
        this.init();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Copied into a local once, so the six values bound in this pass all come from the same
        // item.
        FaultNewsListData faultNews = this.faultNews;
        String reason = null;
        String floor = null;
        String string = null;
        String string2 = null;
        String receiveTime = null;
        String pushTime = null;
        // Mask 3 passes for bit 1 (a new item) or bit 2 (init). The first pass after construction
        // sees 2 and a null item, so all six texts are written as null.
        if((dirtyFlags & 3L) != 0L) {
            if(faultNews != null) {
                pushTime = faultNews.getPushTime();
                reason = faultNews.getReason();
                floor = faultNews.getFloor();
                string2 = faultNews.getLocation();
                string = faultNews.getElevatorCode();
                receiveTime = faultNews.getReceiveTime();
            }
        }

        if((dirtyFlags & 3L) != 0L) {
            // string holds the elevator code and string2 the location. The other locals are named
            // after the views they fill.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.elevatorCodeTextView, string);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.floorTextView, floor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationTextView, string2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reasonTextView, reason);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.receiveTimeTextView, receiveTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pushTimeTextView, pushTime);
        }
    }

    @Override
    public void invalidateAll() {
        init();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The one variable is id 1, the id setFaultNews reports to notifyPropertyChanged.
        if (variableId == 1) {
            // A value of another type makes this cast throw ClassCastException. Null passes and
            // clears the six texts on the next pass.
            setFaultNews((FaultNewsListData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

    public void init() {
        synchronized(this) {
            // Assigns 2 rather than OR-ing, discarding a pending bit 1. The next pass still binds,
            // because mask 3 includes bit 2.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @NonNull
    public static ItemFaultNewsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag throws, and the message includes the tag actually found.
        if(!"layout/item_fault_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemFaultNewsBinding(bindingComponent, view);
        }
    }

    public void setFaultNews(@Nullable FaultNewsListData faultNews){
        // Stored before the flag is raised, so the pass that the flag triggers reads this item.
        this.faultNews = faultNews;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Id 1 is the same id setVariable accepts, so both entry points report the same property.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
