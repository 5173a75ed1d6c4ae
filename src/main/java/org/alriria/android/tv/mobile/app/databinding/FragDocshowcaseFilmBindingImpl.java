/*
 * Concrete binding for frag_docshowcase_film that fills the ten inherited view fields from a
 * single scan of the view tree and otherwise only tracks a dirty flag. The static id-to-slot table
 * drives that scan, and the constructor casts each slot into its parent parameter. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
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

public class FragDocshowcaseFilmBindingImpl extends FragDocshowcaseFilmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is left for the root, and ids fill slots 1 to 10. For example,
    // series_poster_placeholder takes slot 2 and series_poster takes slot 3.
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

  public FragDocshowcaseFilmBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 covers the root slot plus the ten mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragDocshowcaseFilmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order differs from the parameter order. Slot 3 becomes seriesPoster and slot 2
    // becomes seriesPosterPlaceholder, so exchanging those two indices would swap the images
    // without any cast error.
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
    // The root is cast to the app's own CoordinatorLayout class imported above, not the androidx
    // one. A root of any other type throws ClassCastException.
    this.boundRootView = (CoordinatorLayout) bindings[0];
    this.boundRootView.setTag(null);
    setRootTag(root);
    // The initializer left every bit set. This call sets the flags to 1 and requests a rebind, so
    // the binding reports pending work until executeBindings clears it.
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
      // Returns true for any id without keeping the value, because the class holds no variable
      // fields.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count 0 leaves nothing observed, so no field change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // This only resets the flags and writes no view values.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
