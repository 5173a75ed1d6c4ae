/*
 * Concrete binding for the default frag_original_film layout. It collects thirteen views from the
 * tree (the root plus twelve with ids), passes twelve of them to the abstract parent and keeps the
 * root CoordinatorLayout privately. After setup it marks itself dirty and requests a rebind. The
 * rebind only clears the dirty flag, since no variables or observable fields exist, and
 * hasPendingBindings reports whether that flag is still set.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.alriria.android.tv.mobile.app.R;

public class FragOriginalFilmBindingImpl extends FragOriginalFilmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 follow the order of these puts, and slot 0 holds the root.
        // breadcrumb_fragment takes slot 4, which the sw600dp binding does not have.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.realtimeBlurView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_text, 3);
        sViewsWithIds.put(R.id.breadcrumb_fragment, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.film_poster_placeholder, 6);
        sViewsWithIds.put(R.id.film_poster, 7);
        sViewsWithIds.put(R.id.loader, 8);
        sViewsWithIds.put(R.id.film_name, 9);
        sViewsWithIds.put(R.id.film_desc, 10);
        sViewsWithIds.put(R.id.play_button, 11);
        sViewsWithIds.put(R.id.film_content, 12);
    }
    // views
    @NonNull
    private final org.alriria.android.tv.mobile.view.CoordinatorLayout coordinatorLayout;

    public FragOriginalFilmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus twelve id slots. A slot whose view is not found stays null,
        // because a new Java array starts out filled with null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragOriginalFilmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot mapped above; for example, film_content was put with 12, so
        // bindings[12] becomes filmContent. The parent's argument order differs from the slot
        // order, so any change must update both.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (org.alriria.android.tv.mobile.view.LoaderView) bindings[8]
            , (android.widget.Button) bindings[11]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[1]
            , (org.alriria.android.tv.mobile.view.CustomBounceScrollView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root is the CoordinatorLayout from the app's view package, not the androidx class.
        // Its tag is cleared because mapBindings has already used it to place the root in slot 0.
        this.coordinatorLayout = (org.alriria.android.tv.mobile.view.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        // Tags root with this binding so a later lookup on the same view finds this object.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and schedules executeBindings through
     * requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until the first executeBindings run.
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
     * Stores nothing for any id and still returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The parent was given a local field count of 0, so no change callback can arrive and there is
     * no case to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears the flag only; no view is written.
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
