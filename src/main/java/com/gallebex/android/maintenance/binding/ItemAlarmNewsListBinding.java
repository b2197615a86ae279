/*
 * Binds one alarm news list item, showing an elevator code, a location and a happen count taken
 * from an AlarmNewsListData. setAlarmNews() stores the item, raises bit 1 of the dirty flags and
 * requests a rebind. init(), run by the constructor and by invalidateAll(), raises bit 2 instead.
 * executeBindings() takes and clears the flags under the lock and, when either bit is set, reads
 * the stored item and writes all three texts.
 */
package com.gallebex.android.maintenance.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonmodule.model.Gson.AlarmNewsListData;

public class ItemAlarmNewsListBinding extends ViewDataBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private AlarmNewsListData alarmNews;
    @NonNull
    public final TextView elevatorCodeTextView;
    @NonNull
    public final TextView locationTextView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView happenNumberTextView;
    /**
     * Bit 1 means the item changed and bit 2 means a full invalidation. The initial -1 contains
     * both, until init() sets exactly 2.
     */
    private long mDirtyFlags = -1L;
    public ItemAlarmNewsListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.elevatorCodeTextView = (TextView) bindings[1];
        this.elevatorCodeTextView.setTag(null);
        this.locationTextView = (TextView) bindings[2];
        this.locationTextView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.happenNumberTextView = (TextView) bindings[3];
        this.happenNumberTextView.setTag(null);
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

        AlarmNewsListData alarmNews = this.alarmNews;
        String location = null;
        String happenNumberStr = null;
        String elevatorCodeStr = null;
        // Mask 3 accepts either bit. After construction the flags are 2, so the first pass binds
        // even with no item: the texts become null and the count reads "0/次". After setAlarmNews
        // the flags are 1 or 3, which also passes.
        if((dirtyFlags & 3L) != 0L) {
            int happenNumber = 0;
            if(alarmNews != null) {
                happenNumber = alarmNews.getHappenNumber();
                location = alarmNews.getLocation();
                elevatorCodeStr = alarmNews.getElevatorCode();
            }
            // Built outside the null check, so a null item still produces the count text with 0. A
            // count of 5 gives "5/次".
            happenNumberStr = happenNumber + "/次";
        }


        // Uses the same mask as the block above, so the views are written exactly when the values
        // were computed.
        if((dirtyFlags & 3L) != 0L) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.elevatorCodeTextView, elevatorCodeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationTextView, location);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.happenNumberTextView, happenNumberStr);
        }
    }


    @NonNull
    public static ItemAlarmNewsListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if(!"layout/item_alarm_news_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemAlarmNewsListBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        init();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The one variable is id 1, the id setAlarmNews reports to notifyPropertyChanged.
        if (variableId == 1) {
            // A value of any other type makes this cast throw ClassCastException. Null passes the
            // cast and clears the item on the next pass.
            setAlarmNews((AlarmNewsListData) variable);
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
            // Sets bit 2 alone, discarding a pending bit 1. The mask in executeBindings() still
            // matches, so the current item is rebound either way.
            this.mDirtyFlags = 2;
        }

        requestRebind();
    }

    public void setAlarmNews(@Nullable AlarmNewsListData alarmNews){
        // Several calls before a pass collapse into one pass, which binds whichever item was
        // stored last.
        this.alarmNews = alarmNews;
        synchronized(this) {
            // Set before notifyPropertyChanged and requestRebind(), so the flag is already in place when they
            // run.
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
