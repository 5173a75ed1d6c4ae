/*
 * Concrete binding for frag_browse that fills the inherited view fields from a single scan of the
 * view tree and otherwise only tracks a dirty flag. A static table gives each view id an array
 * slot, and the constructor casts those slots into the parent constructor. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.alriria.android.tv.mobile.app.R;
import org.alriria.android.tv.mobile.view.CustomBounceScrollView;
import org.alriria.android.tv.mobile.view.LoaderView;

public class FragBrowseBindingImpl extends FragBrowseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is kept for the root view, and the ids take slots 1 to 9. For example, R.id.toolbar
    // lands in slot 1 and becomes the toolbar field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.breadcrumb_fragment, 2);
    sViewsWithIds.put(R.id.scroll_view, 3);
    sViewsWithIds.put(R.id.loader, 4);
    sViewsWithIds.put(R.id.listing_carousels, 5);
    sViewsWithIds.put(R.id.browse_by_title, 6);
    sViewsWithIds.put(R.id.browse_by_series, 7);
    sViewsWithIds.put(R.id.browse_by_films, 8);
    sViewsWithIds.put(R.id.browse_by_doc_showcase, 9);
  }

  // views
  @NonNull
  private final CoordinatorLayout boundRootView;

  public FragBrowseBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 10 sizes the array: one root slot plus the nine mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragBrowseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means no observable objects are tracked.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (Button) bindings[9]
        , (Button) bindings[8]
        , (Button) bindings[7]
        , (TextView) bindings[6]
        , (RecyclerView) bindings[5]
        , (LoaderView) bindings[4]
        , (CustomBounceScrollView) bindings[3]
        , (Toolbar) bindings[1]
        );
    // Slot 0 holds the root, cast to the androidx CoordinatorLayout. A root of another type would
    // throw ClassCastException here.
    this.boundRootView = (CoordinatorLayout) bindings[0];
    this.boundRootView.setTag(null);
    setRootTag(root);
    // The field initializer set every bit before this body ran. This call narrows the flags to 1
    // and requests a rebind, so hasPendingBindings returns true until executeBindings clears them.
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
      // Returns true for any id without storing the value, because the class has no variable
      // fields.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flags; no view property is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
