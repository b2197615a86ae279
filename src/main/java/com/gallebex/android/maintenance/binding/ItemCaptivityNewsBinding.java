/*
 * Binds one captivity news list item, filling five text views (push time, elevator code, location,
 * maintenance unit and user unit) from a CaptivityNewsListData. Four linear layouts and a state
 * image are mapped only so callers can reach them. setCaptivityNews() sets dirty bit 1 and
 * requests a rebind, while init() sets bit 2. executeBindings() clears the flags under the lock
 * and, if either bit was set, copies the five values into their views; with a null item all five
 * are written as null.
 */
package com.gallebex.android.maintenance.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonmodule.model.Gson.CaptivityNewsListData;
import com.gallebex.android.maintenance.R;

public class ItemCaptivityNewsBinding extends ViewDataBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.state_ImageView, 6);
        sViewsWithIds.put(R.id.elevatorCode_LinearLayout, 7);
        sViewsWithIds.put(R.id.location_LinearLayout, 8);
        sViewsWithIds.put(R.id.maintenanceUnit_LinearLayout, 9);
        sViewsWithIds.put(R.id.userUnit_LinearLayout, 10);
    }

    @Nullable
    private CaptivityNewsListData captivityNews;
    @NonNull
    public final LinearLayout elevatorCodeLayout;
    @NonNull
    public final TextView elevatorCodeTextView;
    @NonNull
    public final LinearLayout locationLayout;
    @NonNull
    public final TextView locationTextView;
    @NonNull
    public final LinearLayout maintenanceUnitLayout;
    @NonNull
    public final TextView maintenanceUnitTextView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView stateImageView;
    @NonNull
    public final TextView pushTimeTextView;
    @NonNull
    public final LinearLayout userUnitLayout;
    @NonNull
    public final TextView userUnitTextView;
    /**
     * All bits are set until init() narrows the value to bit 2, so a pass is pending from
     * construction on.
     */
    private long mDirtyFlags = -1L;
    public ItemCaptivityNewsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root, the five text views and the five id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.elevatorCodeLayout = (LinearLayout) bindings[7];
        this.elevatorCodeTextView = (TextView) bindings[2];
        this.elevatorCodeTextView.setTag(null);
        this.locationLayout = (LinearLayout) bindings[8];
        this.locationTextView = (TextView) bindings[3];
        this.locationTextView.setTag(null);
        this.maintenanceUnitLayout = (LinearLayout) bindings[9];
        this.maintenanceUnitTextView = (TextView) bindings[4];
        this.maintenanceUnitTextView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The state image is mapped by id only, and executeBindings() never changes it.
        this.stateImageView = (ImageView) bindings[6];
        this.pushTimeTextView = (TextView) bindings[1];
        this.pushTimeTextView.setTag(null);
        this.userUnitLayout = (LinearLayout) bindings[10];
        this.userUnitTextView = (TextView) bindings[5];
        this.userUnitTextView.setTag(null);
        setRootTag(root);
        this.init();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Copied into a local once, so all five values in this pass come from the same item.
        CaptivityNewsListData captivityNews = this.captivityNews;

        String stringMaintence = null;
        String location = null;
        String pushTime = null;
        String string = null;
        String string2 = null;
        // Mask 3 matches bit 1 (a new item) or bit 2 (init). When the item is null, the five
        // strings stay null.
        if((dirtyFlags & 3L) != 0L) {
            if(captivityNews != null) {
                string2 = captivityNews.getUseUnitName();
                pushTime = captivityNews.getPushTime();
                location = captivityNews.getLocation();
                string = captivityNews.getElevatorCode();
                stringMaintence = captivityNews.getServiceUnitName();
            }
        }


        if((dirtyFlags & 3L) != 0L) {
            // Note the pairing: string holds the elevator code, string2 the use unit name, and
            // stringMaintence the service unit name shown in the maintenance unit view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.elevatorCodeTextView, string);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationTextView, location);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.maintenanceUnitTextView, stringMaintence);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pushTimeTextView, pushTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userUnitTextView, string2);
        }
    }

    @Override
    public void invalidateAll() {
        init();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The one variable is id 1, the id setCaptivityNews reports to notifyPropertyChanged.
        if (variableId == 1) {
            // A wrongly typed value makes this cast throw ClassCastException. Null passes and
            // clears all five texts on the next pass.
            setCaptivityNews((CaptivityNewsListData) variable);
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
            // Assigns 2 instead of OR-ing, so a pending bit 1 is dropped. The next pass still
            // binds, because its mask includes bit 2.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @NonNull
    public static ItemCaptivityNewsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag throws, and the message shows the tag that was found.
        if(!"layout/item_captivity_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemCaptivityNewsBinding(bindingComponent, view);
        }
    }

    public void setCaptivityNews(@Nullable CaptivityNewsListData captivityNews){
        // The field is stored before the flag is raised, so the pass that the flag triggers reads
        // this item.
        this.captivityNews = captivityNews;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Reports id 1, the same id setVariable accepts for this item.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
