/*
 * Data binding for the series fragment layout: a static table assigns fourteen view ids to slots 1
 * to 14 of a 15-slot array, mapBindings fills that array from the inflated root, and the private
 * constructor hands the views to the parent class. A single dirty flag is set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings.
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
 * Binding for layout/frag_series; the layout has no bound expressions.
 */
public class FragSeriesBindingImpl extends FragSeriesBinding  {

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each value is a slot in the bindings array that the private constructor reads; slot 0 is
    // reserved for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.collapsing_toolbar, 1);
    sViewsWithIds.put(R.id.background_gradient, 2);
    sViewsWithIds.put(R.id.center_guideline, 3);
    sViewsWithIds.put(R.id.series_poster_placeholder, 4);
    sViewsWithIds.put(R.id.series_poster, 5);
    sViewsWithIds.put(R.id.series_name, 6);
    sViewsWithIds.put(R.id.series_desc, 7);
    sViewsWithIds.put(R.id.share_button, 8);
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.toolbar_text, 10);
    sViewsWithIds.put(R.id.breadcrumb_fragment, 11);
    sViewsWithIds.put(R.id.loader, 12);
    sViewsWithIds.put(R.id.pager, 13);
    sViewsWithIds.put(R.id.pager_title_strip, 14);
  }

  // views
  @NonNull
  private final org.alriria.android.tv.mobile.view.CoordinatorLayout mboundView0;

  public FragSeriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots hold the root plus the fourteen id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragSeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable local fields, so onFieldChange is never needed.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.FrameLayout) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
        , (org.alriria.android.tv.mobile.view.LoaderView) bindings[12]
        , (androidx.viewpager.widget.ViewPager) bindings[13]
        , (androidx.viewpager.widget.PagerTabStrip) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.Button) bindings[8]
        , (androidx.appcompat.widget.Toolbar) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    // The root has no id entry, so mapBindings places it in slot 0.
    this.mboundView0 = (org.alriria.android.tv.mobile.view.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit suffices because there are no variables to track separately.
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
    // Every variable id is reported as set, yet the value is never stored or used.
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
      // Only the flag is cleared, since there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
