/*
 * A second concrete binding for FragDocshowcaseFilmBinding that uses the same id-to-slot table and
 * slot-to-field casts as FragDocshowcaseFilmBindingImpl, so both fill the inherited fields
 * identically. The constructor scans the tree once and casts the results into the parent. The
 * remaining methods only manage mDirtyFlags under the instance lock.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.alriria.android.tv.mobile.app.R;
import org.alriria.android.tv.mobile.view.CoordinatorLayout;
import org.alriria.android.tv.mobile.view.LoaderView;

public class FragDocshowcaseFilmBindingSw600dpImpl extends FragDocshowcaseFilmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Must keep the same slots as the other film binding for the shared parent fields to receive
    // the same views. For example, R.id.pager takes slot 9 and becomes the pager field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.collapsing_toolbar, 1);
    sViewsWithIds.put(R.id.series_poster_placeholder, 2);
    sViewsWithIds.put(R.id.series_poster, 3);
    sViewsWithIds.put(R.id.series_name, 4);
    sViewsWithIds.put(R.id.film_by, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.toolbar_text, 7);
    sViewsWithIds.put(R.id.loader, 8);
    sViewsWithIds.put(R.id.pager, 9);
    sViewsWithIds.put(R.id.pager_title_strip, 10);
  }

  // views
  @NonNull
  private final CoordinatorLayout boundRootView;

  public FragDocshowcaseFilmBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 sizes the array: one root slot plus the ten ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragDocshowcaseFilmBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // As in the other film binding, slots 3 and 2 become seriesPoster and seriesPosterPlaceholder
    // respectively. Slot 8 becomes the loader.
    super(bindingComponent, root, 0
        , (CollapsingToolbarLayout) bindings[1]
        , (TextView) bindings[5]
        , (LoaderView) bindings[8]
        , (ViewPager) bindings[9]
        , (PagerTabStrip) bindings[10]
        , (TextView) bindings[4]
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (Toolbar) bindings[6]
        , (TextView) bindings[7]
        );
    // Slot 0 is cast to the app's own CoordinatorLayout. If the root view has another type, this
    // line throws ClassCastException.
    this.boundRootView = (CoordinatorLayout) bindings[0];
    this.boundRootView.setTag(null);
    setRootTag(root);
    // Replaces the initializer's all-ones value with 1 and requests a rebind, so
    // hasPendingBindings stays true until executeBindings runs.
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
      // Every id is reported as set, but nothing is stored because there are no variable fields.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields there is nothing to observe, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The only work is clearing the flags, so a rebind changes no view.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
