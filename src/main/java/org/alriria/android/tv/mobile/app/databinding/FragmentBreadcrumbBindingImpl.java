/*
 * Builds the breadcrumb binding from the default-folder layout. The static table gives each of
 * seven view ids a slot, and the public constructor has mapBindings fill an 8-slot array from the
 * root, with slot 0 being the root. The private constructor then casts the slots into the
 * superclass fields. Afterwards the dirty flag goes from set, by invalidateAll, to cleared, by
 * executeBindings, which writes nothing to the views.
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
 * Binding for layout/fragment_breadcrumb; the layout has no bound expressions.
 */
public class FragmentBreadcrumbBindingImpl extends FragmentBreadcrumbBinding  {

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 must stay distinct and below 8, the array size passed to mapBindings.
    sViewsWithIds.put(R.id.breadcrumb_root, 1);
    sViewsWithIds.put(R.id.breadcrumb_root_image, 2);
    sViewsWithIds.put(R.id.breadcrumb_title, 3);
    sViewsWithIds.put(R.id.breadcrumb_item, 4);
    sViewsWithIds.put(R.id.breadcrumb_item_image, 5);
    sViewsWithIds.put(R.id.breadcrumb_subtitle, 6);
    sViewsWithIds.put(R.id.breadcrumb_arrow_down, 7);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentBreadcrumbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root plus the seven ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentBreadcrumbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed in superclass parameter order: slot 7, the arrow, goes first and slot 3, the title,
    // last.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 is the root LinearLayout, which has no id in the table.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to the root view so later lookups on it return this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is this layout's only flag, and setting it marks a pass as pending.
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
    // No variables are declared, so nothing is stored.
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
      // With no expressions there is nothing to set on views; clearing the flag is what ends a
      // pending rebind.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
