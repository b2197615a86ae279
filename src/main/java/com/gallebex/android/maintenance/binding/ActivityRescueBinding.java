/*
 * Binds the rescue list screen: a linear layout root, a toolbar, a tab layout from the common
 * module, and a swipe-refresh container around a recycler. The constructor maps five slots, casts
 * them into fields, and calls init() to flag and schedule a rebind. Because the layout has no
 * variables, executeBindings() only resets the flag.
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

import com.example.commonmodule.view.TabTypeLayout;
import com.gallebex.android.maintenance.R;

public class ActivityRescueBinding extends ViewDataBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_LinearLayout, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TabTypeLayout tabTypeLayout;
    @Nullable
    public final View toolbar;
    /**
     * All bits are set at first, so work counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1;
    public ActivityRescueBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, so calling bind() again on this same view fails
        // the tag check.
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[4];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.tabTypeLayout = (TabTypeLayout) bindings[2];
        this.toolbar = (View) bindings[1];
        setRootTag(root);
        this.init();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            // Reads under the lock that both init() and executeBindings() hold while writing the
            // flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing under the lock means a later init() always leaves a nonzero flag for the
            // next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Reuses init(), so an invalidation looks exactly like a fresh construction.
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
            // Overwrites the initial all-bits value. hasPendingBindings() stays true until executeBindings() resets it to 0.
            this.mDirtyFlags = 1;
        }

        requestRebind();
    }


    @NonNull
    public static ActivityRescueBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Same check as the other bindings with the branches in the opposite order. A matching tag
        // builds the binding, and anything else, including a null tag, throws.
        if("layout/activity_rescue_0".equals(view.getTag())) {
            return new ActivityRescueBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }
}
