/*
 * Concrete binding for frag_docshowcase_listing: it finds the layout's views once, hands them to
 * the base class and keeps a single dirty flag. A static table gives each view id a slot in the
 * array that mapBindings fills, with slot 0 holding the root. The private constructor casts each
 * slot to its field type. The layout has no variables and no observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under the object's
 * lock.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.alriria.android.tv.mobile.app.R;

public class FragDocshowcaseListingBindingImpl extends FragDocshowcaseListingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique and below the array size passed to mapBindings; no id maps
        // to slot 0 because the root occupies it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.series_poster, 3);
        sViewsWithIds.put(R.id.series_name, 4);
        sViewsWithIds.put(R.id.series_desc, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.breadcrumb_fragment, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.loader, 9);
        sViewsWithIds.put(R.id.pager, 10);
        sViewsWithIds.put(R.id.pager_title_strip, 11);
    }

    public FragDocshowcaseListingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus the eleven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragDocshowcaseListingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id received in the table; for example,
        // R.id.breadcrumb_fragment maps to 7, so bindings[7] becomes breadcrumbFragment. If a view
        // in the layout changes to another type, its cast throws ClassCastException. The 0 means
        // no observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (org.alriria.android.tv.mobile.view.CoordinatorLayout) bindings[0]
            , (org.alriria.android.tv.mobile.view.LoaderView) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (androidx.viewpager.widget.PagerTabStrip) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clears the tag the layout placed on the root; setRootTag then stores this binding on the
        // root so that later lookups from that view find it.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings reports true until executeBindings runs for
        // the first time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag under the lock is all
            // that marks the pending rebind as done.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
