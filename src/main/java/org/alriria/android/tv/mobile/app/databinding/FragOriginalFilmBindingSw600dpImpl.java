/*
 * Concrete binding for the sw600dp variant of frag_original_film, which has the same views as the
 * default layout except the breadcrumb frame. It maps eleven ids plus the root into a twelve-slot
 * array and passes null for breadcrumbFragment. Otherwise it follows the same steps as the default
 * binding: the constructor marks it dirty and requests a rebind, and the rebind just clears the
 * single flag.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.alriria.android.tv.mobile.app.R;

public class FragOriginalFilmBindingSw600dpImpl extends FragOriginalFilmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Without breadcrumb_fragment, every later id moves down one slot. For example,
        // scroll_view is 4 here but 5 in the default binding, so the two maps cannot be swapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.realtimeBlurView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_text, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.film_poster_placeholder, 5);
        sViewsWithIds.put(R.id.film_poster, 6);
        sViewsWithIds.put(R.id.loader, 7);
        sViewsWithIds.put(R.id.film_name, 8);
        sViewsWithIds.put(R.id.film_desc, 9);
        sViewsWithIds.put(R.id.play_button, 10);
        sViewsWithIds.put(R.id.film_content, 11);
    }
    // views
    @NonNull
    private final org.alriria.android.tv.mobile.view.CoordinatorLayout coordinatorLayout;

    public FragOriginalFilmBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 and the eleven ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragOriginalFilmBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is null because this layout has no breadcrumb frame, so code
        // reading breadcrumbFragment must handle null when this binding is in use. The other casts
        // use this map's own slots; for example, bindings[11] is film_content.
        super(bindingComponent, root, 0
            , null
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (org.alriria.android.tv.mobile.view.LoaderView) bindings[7]
            , (android.widget.Button) bindings[10]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[1]
            , (org.alriria.android.tv.mobile.view.CustomBounceScrollView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Takes the root from slot 0 and clears the tag mapBindings used to find it; setRootTag
        // then links root back to this binding.
        this.coordinatorLayout = (org.alriria.android.tv.mobile.view.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock, then asks the library to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings has run at least once after the last invalidateAll.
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
     * Accepts any id, keeps nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With 0 local fields registered, no field change reaches here, and false means no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Resets the flag to 0 without touching any view.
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
