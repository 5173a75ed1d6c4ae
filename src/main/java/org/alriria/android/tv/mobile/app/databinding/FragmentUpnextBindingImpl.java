/*
 * Builds the up-next binding for the default layout folder. A four-entry table gives each id a
 * slot from 1 to 4, and mapBindings fills a 5-slot array from the root. Slot 0 holds the root
 * ConstraintLayout, which goes into the public constraintLayout field. The dirty flag then goes
 * from set, by invalidateAll, to cleared, by executeBindings, which sets nothing on the views.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alriria.android.tv.mobile.app.R;

/**
 * Binding for layout/fragment_upnext. The layout has no bound expressions.
 */
public class FragmentUpnextBindingImpl extends FragmentUpnextBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The landscape and sw600dp bindings use the same four slots, so all three hand the superclass
    // identical fields.
    sViewsWithIds.put(R.id.upnext_label, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.poster_view, 3);
    sViewsWithIds.put(R.id.title_label, 4);
  }

  public FragmentUpnextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the root slot plus the four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentUpnextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, fills constraintLayout; the other slots follow the superclass parameter
    // order, close button (2) first.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // The root is reached through the public field, since this class keeps no private root
    // reference.
    this.constraintLayout.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only flag this layout uses.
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
      // With no expressions, clearing the flag is all a pass does.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
