/*
 * Holds typed references to the views of the alarm news list screen and tracks whether a rebind is
 * pending. The constructor maps the view tree into a seven-slot array, casts each slot into a
 * field, and then calls init(). init() sets the dirty flag and requests a rebind, and
 * executeBindings() later takes and clears that flag under the same lock. The layout has no
 * variables or observed fields, so callers work with the public view fields directly.
 */
package com.gallebex.android.maintenance.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.commonmodule.calendar.CalendarDateView;
import com.example.commonmodule.calendar.CalendarLayout;
import com.gallebex.android.maintenance.R;

public class ActivityAlarmNewsListBinding extends ViewDataBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.calendarLayout, 2);
        sViewsWithIds.put(R.id.calendarDateView, 3);
        sViewsWithIds.put(R.id.extend_LinearLayout, 4);
        sViewsWithIds.put(R.id.extend_ImageView, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    @NonNull
    public final CalendarDateView calendarDateView;
    @NonNull
    public final CalendarLayout calendarLayout;
    @NonNull
    public final ImageView extendImageView;
    @NonNull
    public final LinearLayout extendLinearLayout;
    @Nullable
    public final View toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * All bits are set until init() runs, so hasPendingBindings() reports pending work from construction on.
     */
    private long mDirtyFlags = -1;
    public ActivityAlarmNewsListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 gives the base class no observable field slots, which fits onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.calendarDateView = (CalendarDateView) bindings[3];
        this.calendarLayout = (CalendarLayout) bindings[2];
        this.extendImageView = (ImageView) bindings[5];
        this.extendLinearLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // bindings[0] is the root view, so once its tag is nulled, a later bind() on the same view
        // no longer sees the layout tag and throws.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.toolbar = (View) bindings[1];
        setRootTag(root);
        this.init();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that init() and executeBindings() write under.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is copied and zeroed in one locked step, so a rebind requested after this
            // point leaves a fresh nonzero flag. The layout binds no expressions, so nothing else
            // is applied.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Takes the same path as the constructor: set the flag to 1, then schedule a rebind.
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
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }


    @NonNull
    public static ActivityAlarmNewsListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or a different tag fails equals and throws. The message carries whatever
        // getTag() returned, or "null".
        if(!"layout/activity_alarm_news_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityAlarmNewsListBinding(bindingComponent, view);
        }
    }
}
