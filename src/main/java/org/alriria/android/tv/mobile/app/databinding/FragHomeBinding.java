/*
 * Exposes the views of the frag_home layout, including the pull-to-refresh root, the live feed row
 * and the carousel list, as public final fields. It also offers static factories that inflate the
 * layout or bind an existing view built from it. Overloads without a component argument forward to
 * the deprecated overloads with a null component, and those pass R.layout.frag_home to
 * ViewDataBinding. The subclass that ViewDataBinding creates sets all nine fields once through the
 * protected constructor, and they are not reassigned afterwards.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.alriria.android.tv.mobile.app.R;
import org.alriria.android.tv.mobile.view.CustomBounceScrollView;
import org.alriria.android.tv.mobile.view.LoaderView;

public abstract class FragHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout breadcrumbFragment;

  @NonNull
  public final RecyclerView listingCarousels;

  @NonNull
  public final RelativeLayout liveFeed;

  @NonNull
  public final TextView liveFeedText;

  @NonNull
  public final LoaderView loader;

  /**
   * The layout's root view; unlike the other fields, the subclass reads it from slot 0, which is
   * reserved for the root.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ImageView alririaSymbol;

  @NonNull
  public final CustomBounceScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the field order rather than the subclass's slot order, so they must be
   * matched by position and type; _localFieldCount tells ViewDataBinding how many observed fields
   * to track.
   */
  protected FragHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout breadcrumbFragment, RecyclerView listingCarousels, RelativeLayout liveFeed,
      TextView liveFeedText, LoaderView loader, SwipeRefreshLayout pullToRefresh,
      ImageView alririaSymbol, CustomBounceScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breadcrumbFragment = breadcrumbFragment;
    this.listingCarousels = listingCarousels;
    this.liveFeed = liveFeed;
    this.liveFeedText = liveFeedText;
    this.loader = loader;
    this.pullToRefresh = pullToRefresh;
    this.alririaSymbol = alririaSymbol;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is fetched here, but the overload called next receives null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the (inflater, Object) overload, giving a view with no parent that is not
    // attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root becomes the parent only when attachToRoot is true; otherwise it just supplies layout
    // parameters.
    return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, R.layout.frag_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, R.layout.frag_home, null, false, component);
  }

  public static FragHomeBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds to a view already inflated from frag_home, using a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view built from frag_home, because the layout id picks the binding
    // class.
    return (FragHomeBinding)bind(component, view, R.layout.frag_home);
  }
}
