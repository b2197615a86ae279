/*
 * Binds one emergency news list item, copying time, user unit, location and elevator code from an
 * EmergencyNewsListData into four text views. Three linear layouts and a state image are mapped by
 * id for direct access only. setEmergencyNews() raises dirty bit 1, init() raises bit 2, and both
 * request a rebind. executeBindings() takes and clears the flags under the lock and writes the
 * four texts when either bit was set, using null for each value if no item is stored.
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

import com.example.commonmodule.model.Gson.EmergencyNewsListData;
import com.gallebex.android.maintenance.R;

public class ItemEmergencyNewsBinding extends ViewDataBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.state_ImageView, 5);
        sViewsWithIds.put(R.id.elevatorCode_LinearLayout, 6);
        sViewsWithIds.put(R.id.location_LinearLayout, 7);
        sViewsWithIds.put(R.id.userUnit_LinearLayout, 8);
    }

    @Nullable
    private EmergencyNewsListData emergencyNews;
    @NonNull
    public final LinearLayout elevatorCodeLayout;
    @NonNull
    public final TextView elevatorCodeTextView;
    @NonNull
    public final LinearLayout locationLayout;
    @NonNull
    public final TextView locationTextView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView stateImageView;
    @NonNull
    public final TextView timeTextView;
    @NonNull
    public final LinearLayout userUnitLayout;
    @NonNull
    public final TextView userUnitTextView;
    /**
     * Every bit is set until init() replaces the value with bit 2 alone.
     */
    private long mDirtyFlags = -1L;
    public ItemEmergencyNewsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root, four text views and four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.elevatorCodeLayout = (LinearLayout) bindings[6];
        this.elevatorCodeTextView = (TextView) bindings[2];
        this.elevatorCodeTextView.setTag(null);
        this.locationLayout = (LinearLayout) bindings[7];
        this.locationTextView = (TextView) bindings[3];
        this.locationTextView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Mapped by id only; executeBindings() never updates it.
        this.stateImageView = (ImageView) bindings[5];
        this.timeTextView = (TextView) bindings[1];
        this.timeTextView.setTag(null);
        this.userUnitLayout = (LinearLayout) bindings[8];
        this.userUnitTextView = (TextView) bindings[4];
        this.userUnitTextView.setTag(null);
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

        // Read once into a local, so every value bound in this pass comes from one item.
        EmergencyNewsListData emergencyNews = this.emergencyNews;
        String time = null;
        String usage = null;
        String location = null;
        String elevatorCode = null;
        // Either bit passes mask 3. Right after construction the flags are 2 and the item is null,
        // so all four texts are set to null.
        if((dirtyFlags & 3L) != 0L) {
            if(emergencyNews != null) {
                time = emergencyNews.getTime();
                usage = emergencyNews.getUseUnitName();
                location = emergencyNews.getLocation();
                elevatorCode = emergencyNews.getElevatorCode();
            }
        }

        if((dirtyFlags & 3L) != 0L) {

            // usage holds the use unit name and goes to the user unit view. The other three locals
            // match their view names.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.elevatorCodeTextView, elevatorCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationTextView, location);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, time);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userUnitTextView, usage);
        }
    }

    @Override
    public void invalidateAll() {
        init();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The one variable is id 1, the id setEmergencyNews reports to notifyPropertyChanged.
        if (variableId == 1) {
            // Any other type makes this cast throw ClassCastException. Null is accepted and
            // empties the four texts on the next pass.
            setEmergencyNews((EmergencyNewsListData) variable);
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
            // Overwrites the flags with 2, dropping a pending bit 1. Mask 3 still lets the next
            // pass rebind the stored item.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @NonNull
    public static ItemEmergencyNewsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a null or mismatched tag, reporting the actual tag in the message.
        if(!"layout/item_emergency_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemEmergencyNewsBinding(bindingComponent, view);
        }
    }

    public void setEmergencyNews(@Nullable EmergencyNewsListData emergencyNews){
        // Repeated calls before a pass need only one pass, since that pass reads the latest stored
        // item.
        this.emergencyNews = emergencyNews;
        synchronized(this) {
            // Set before notifyPropertyChanged and requestRebind() are called.
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
