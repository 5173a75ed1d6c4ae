/*
 * Concrete binding for frag_episode_buttons: it finds the layout's views once, passes them to the
 * base class and keeps the root privately. A static table assigns each view id a slot in the array
 * that mapBindings fills; slot 0 holds the root ConstraintLayout, which has no id entry. The
 * layout has no variables and no observed fields, so the only state is mDirtyFlags. invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, each under the object's
 * lock.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.alriria.android.tv.mobile.app.R;

public class FragEpisodeButtonsBindingImpl extends FragEpisodeButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 must stay unique and below the size given to mapBindings; slot 0 is
        // reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_to_list_button, 1);
        sViewsWithIds.put(R.id.add_to_list_label, 2);
        sViewsWithIds.put(R.id.seeit_label, 3);
        sViewsWithIds.put(R.id.share_label, 4);
        sViewsWithIds.put(R.id.download_label, 5);
        sViewsWithIds.put(R.id.rate_button, 6);
        sViewsWithIds.put(R.id.seenit_button, 7);
        sViewsWithIds.put(R.id.share_button, 8);
        sViewsWithIds.put(R.id.download_button, 9);
        sViewsWithIds.put(R.id.download_progress_animation_view, 10);
    }
    /**
     * The root view from slot 0; it has no id in the table, so it is held here instead of in a
     * public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragEpisodeButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragEpisodeButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot its id received; for example, R.id.download_button
        // maps to 9, so bindings[9] becomes downloadButton. A type change in the layout makes the
        // matching cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's tag on the root before setRootTag records this binding there, so
        // later lookups from the root view return this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, which keeps hasPendingBindings true until the first
        // executeBindings.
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
            // There is nothing to bind, so resetting the flag to 0 completes the rebind.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
