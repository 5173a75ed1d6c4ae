/*
 * Exposes the views of the frag_docshowcase_listing layout as public final fields and offers
 * static factories that either inflate that layout or attach to a view already built from it. The
 * inflate and bind overloads without a component argument forward to the deprecated overloads with
 * a null component. Those overloads pass R.layout.frag_docshowcase_listing to ViewDataBinding,
 * which creates the concrete subclass. That subclass fills every field once through the protected
 * constructor. No field is reassigned afterwards, so a holder can read the views at any point
 * after creation.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.alriria.android.tv.mobile.app.R;
import org.alriria.android.tv.mobile.view.CoordinatorLayout;
import org.alriria.android.tv.mobile.view.LoaderView;

public abstract class FragDocshowcaseListingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout breadcrumbFragment;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The outermost view of the layout; the subclass takes it from slot 0 of its bindings array, the
   * slot reserved for the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerTabStrip pagerTitleStrip;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView seriesDesc;

  @NonNull
  public final TextView seriesName;

  @NonNull
  public final ImageView seriesPoster;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view reference passed in by the subclass. The parameters follow the field order
   * here, not the slot order of the layout, so a caller must match them by position and type.
   * _localFieldCount is the number of observed fields ViewDataBinding should track, and the one
   * subclass shown passes 0.
   */
  protected FragDocshowcaseListingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, FrameLayout breadcrumbFragment,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
      LoaderView loader, ViewPager pager, PagerTabStrip pagerTitleStrip, NestedScrollView scrollView,
      TextView seriesDesc, TextView seriesName, ImageView seriesPoster, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.breadcrumbFragment = breadcrumbFragment;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.loader = loader;
    this.pager = pager;
    this.pagerTitleStrip = pagerTitleStrip;
    this.scrollView = scrollView;
    this.seriesDesc = seriesDesc;
    this.seriesName = seriesName;
    this.seriesPoster = seriesPoster;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragDocshowcaseListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched here, but the overload called next receives null as its
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragDocshowcaseListingBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the (inflater, Object) overload, so the layout is inflated with no parent and is
    // not attached anywhere.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragDocshowcaseListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view; when
    // it is true, the view is also added to root.
    return ViewDataBinding.<FragDocshowcaseListingBinding>inflateInternal(inflater, R.layout.frag_docshowcase_listing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragDocshowcaseListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragDocshowcaseListingBinding>inflateInternal(inflater, R.layout.frag_docshowcase_listing, null, false, component);
  }

  public static FragDocshowcaseListingBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds to a view that already holds this layout, again with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragDocshowcaseListingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was built from frag_docshowcase_listing, because the layout id
    // decides which binding class ViewDataBinding creates.
    return (FragDocshowcaseListingBinding)bind(component, view, R.layout.frag_docshowcase_listing);
  }
}
