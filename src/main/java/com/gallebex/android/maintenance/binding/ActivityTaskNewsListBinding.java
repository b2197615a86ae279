/*
 * Exposes the task news list screen's views as fields: a toolbar, an inspection area with an early
 * group and an overdue group (a relative layout, a text view and a plain view each), and a
 * swipe-refresh recycler. The constructor maps eleven slots and calls init(). init() sets the
 * dirty flag to 1 and asks for a rebind, and executeBindings() clears the flag without touching
 * any view because the layout binds no data.
 */
package com.gallebex.android.maintenance.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallebex.android.maintenance.R;

public class ActivityTaskNewsListBinding extends ViewDataBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.inspection_LinearLayout, 2);
        sViewsWithIds.put(R.id.early_RelativeLayout, 3);
        sViewsWithIds.put(R.id.early_TextView, 4);
        sViewsWithIds.put(R.id.early_View, 5);
        sViewsWithIds.put(R.id.overdue_RelativeLayout, 6);
        sViewsWithIds.put(R.id.overdue_TextView, 7);
        sViewsWithIds.put(R.id.overdue_View, 8);
        sViewsWithIds.put(R.id.swipe_refresh, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }

    @NonNull
    public final RelativeLayout earlyRelativeLayout;
    @NonNull
    public final TextView earlyTextView;
    @NonNull
    public final View earlyView;
    @NonNull
    public final LinearLayout inspectionLinearLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout overdueRelativeLayout;
    @NonNull
    public final TextView overdueTextView;
    @NonNull
    public final View overdueView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    public final View toolbar;
    /**
     * Holds -1 until init() sets 1. Either value makes hasPendingBindings() return true, and only
     * executeBindings() brings it to 0.
     */
    private long mDirtyFlags = -1;
    public ActivityTaskNewsListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the ten listed ids plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.earlyRelativeLayout = (RelativeLayout) bindings[3];
        this.earlyTextView = (TextView) bindings[4];
        this.earlyView = (View) bindings[5];
        this.inspectionLinearLayout = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is nulled here, so a second bind() call on this view throws instead of
        // building a second binding.
        this.rootLayout.setTag(null);
        this.overdueRelativeLayout = (RelativeLayout) bindings[6];
        this.overdueTextView = (TextView) bindings[7];
        this.overdueView = (View) bindings[8];
        this.recyclerView = (RecyclerView) bindings[10];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[9];
        this.toolbar = (View) bindings[1];
        setRootTag(root);
        this.init();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock shared with init() and executeBindings().
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Takes and zeroes the flag atomically with respect to init(), and binds nothing since
            // the layout has no expressions.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets the flag back to 1 and requests a rebind through init().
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
            // Assigns rather than ORs, so whatever bits were there are replaced by the single bit
            // 1.
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }



    @NonNull
    public static ActivityTaskNewsListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag throws, and the message shows the tag that was actually found.
        if(!"layout/activity_task_news_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityTaskNewsListBinding(bindingComponent, view);
        }
    }
}
