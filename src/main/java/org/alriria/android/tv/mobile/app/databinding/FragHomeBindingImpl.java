/*
 * Concrete binding for frag_home: it finds the layout's views once and hands them to the base
 * class, including the root SwipeRefreshLayout from slot 0. A static table gives each view id
 * other than the root's a slot in the array that mapBindings fills. The layout has no variables
 * and no observed fields, so invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear mDirtyFlags under the object's lock.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.alriria.android.tv.mobile.app.R;

public class FragHomeBindingImpl extends FragHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The pull-to-refresh root has no entry because it occupies slot 0; the other slots must
        // be unique and below the size given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.alriria_symbol, 2);
        sViewsWithIds.put(R.id.breadcrumb_fragment, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.live_feed, 5);
        sViewsWithIds.put(R.id.live_feed_text, 6);
        sViewsWithIds.put(R.id.loader, 7);
        sViewsWithIds.put(R.id.listing_carousels, 8);
    }

    public FragHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads its id's slot; for example, R.id.live_feed_text maps to 6, so
        // bindings[6] becomes liveFeedText, and bindings[0] is the root that becomes
        // pullToRefresh. A type change in the layout makes the matching cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (org.alriria.android.tv.mobile.view.LoaderView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (org.alriria.android.tv.mobile.view.CustomBounceScrollView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the layout's tag on the root so that setRootTag can record this binding there for
        // later lookups from that view.
        this.pullToRefresh.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // There is nothing to bind, so clearing the flag under the lock ends the pending
            // rebind.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
