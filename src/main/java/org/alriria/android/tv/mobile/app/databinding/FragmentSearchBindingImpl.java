/*
 * Builds the search binding from the default-folder layout. Four ids get slots 1 to 4, and
 * mapBindings fills a 5-slot array from the root, with the root LinearLayout in slot 0. The
 * private constructor casts slots 1 to 4 into the superclass fields in that class's parameter
 * order. A dirty flag, set by invalidateAll and cleared by executeBindings, is the whole rebind
 * state, since the layout sets no values on its views.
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
 * Binding for layout/fragment_search; the layout has no bound expressions.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

  /**
   * Null because no layouts are included.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Four ids take slots 1 to 4; the array has 5 slots so slot 0 is left for the root.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.loader, 2);
    sViewsWithIds.put(R.id.search_content, 3);
    sViewsWithIds.put(R.id.search_text, 4);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 covers the root plus the four table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters: loader (2), content (3), text (4), toolbar (1).
    super(bindingComponent, root, 0
        , (org.alriria.android.tv.mobile.view.LoaderView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // Slot 0 is the root, which the table does not list.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which only clears the flag.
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
    // The layout has no variables, so the value is not kept.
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
      // Nothing is written to views; the cleared flag is what makes hasPendingBindings return
      // false.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
