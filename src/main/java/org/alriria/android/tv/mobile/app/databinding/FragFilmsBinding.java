/*
 * Exposes the toolbar, breadcrumb container, scroll view, loader and carousel list of the
 * frag_films layout as public final fields. It also offers static factories that inflate the
 * layout or bind an existing view built from it. Overloads without a component argument forward to
 * the deprecated overloads with a null component, and those pass R.layout.frag_films to
 * ViewDataBinding. The subclass that ViewDataBinding creates sets the five fields once through the
 * protected constructor.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.alriria.android.tv.mobile.app.R;
import org.alriria.android.tv.mobile.view.CustomBounceScrollView;
import org.alriria.android.tv.mobile.view.LoaderView;

public abstract class FragFilmsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout breadcrumbFragment;

  @NonNull
  public final RecyclerView listingCarousels;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final CustomBounceScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the field order, while the subclass reads them from slots in a different
   * order, so they are matched by position and type.
   */
  protected FragFilmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout breadcrumbFragment, RecyclerView listingCarousels, LoaderView loader,
      CustomBounceScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breadcrumbFragment = breadcrumbFragment;
    this.listingCarousels = listingCarousels;
    this.loader = loader;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragFilmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched here, but null is what the next overload receives.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragFilmsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the (inflater, Object) overload: there is no parent, and the view is not
    // attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragFilmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which binding class is created; root becomes the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<FragFilmsBinding>inflateInternal(inflater, R.layout.frag_films, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragFilmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragFilmsBinding>inflateInternal(inflater, R.layout.frag_films, null, false, component);
  }

  public static FragFilmsBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds to a view already inflated from this layout, with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragFilmsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view built from frag_films.
    return (FragFilmsBinding)bind(component, view, R.layout.frag_films);
  }
}
