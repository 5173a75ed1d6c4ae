/*
 * Concrete binding for frag_list_series that finds the layout's views once, passes them to the
 * abstract parent and tracks a single dirty flag. The constructor runs mapBindings over the tree
 * and then calls invalidateAll, which asks the library to schedule executeBindings. That pass only
 * clears the flag, because there are no variables or observable fields to apply.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.alriria.android.tv.mobile.app.R;

public class FragListSeriesBindingImpl extends FragListSeriesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so the
        // ids use slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.breadcrumb_fragment, 2);
        sViewsWithIds.put(R.id.loader, 3);
        sViewsWithIds.put(R.id.listing_carousels, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public FragListSeriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the root plus four id slots. mapBindings walks the tree under root
        // and stores each view it finds at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragListSeriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (org.alriria.android.tv.mobile.view.LoaderView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the root's tag, which mapBindings read to place the root in slot 0. setRootTag
        // then tags root with this binding so the same view can be mapped back to it.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock, so a concurrent executeBindings cannot interleave, then schedules
     * a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings first runs, because the constructor's
     * invalidateAll sets the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are kept, so nothing is stored for any id, yet every call returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The parent was given 0 local fields, so there is nothing to observe and the switch has no
     * cases.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only resets the flag to 0, which turns hasPendingBindings false; no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
