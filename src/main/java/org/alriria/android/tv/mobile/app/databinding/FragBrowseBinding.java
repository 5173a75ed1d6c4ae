/*
 * Exposes the views of the frag_browse layout as final fields and offers static factories that
 * either inflate that layout or attach to a view that is already inflated. Every factory ends in a
 * ViewDataBinding helper keyed by R.layout.frag_browse, and that helper builds the concrete
 * subclass, which passes the views it finds to the protected constructor. The overloads without a
 * component argument call DataBindingUtil.getDefaultComponent() and then pass a null component on.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.alriria.android.tv.mobile.app.R;
import org.alriria.android.tv.mobile.view.CustomBounceScrollView;
import org.alriria.android.tv.mobile.view.LoaderView;

public abstract class FragBrowseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout breadcrumbFragment;

  @NonNull
  public final Button browseByDocShowcase;

  @NonNull
  public final Button browseByFilms;

  @NonNull
  public final Button browseBySeries;

  @NonNull
  public final TextView browseByTitle;

  @NonNull
  public final RecyclerView listingCarousels;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final CustomBounceScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass calls this with each view already cast to its field type. Arguments must arrive
   * in this exact order: the three Button parameters share a type, so a swap would still compile
   * but would fill the wrong fields.
   */
  protected FragBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout breadcrumbFragment, Button browseByDocShowcase, Button browseByFilms,
      Button browseBySeries, TextView browseByTitle, RecyclerView listingCarousels,
      LoaderView loader, CustomBounceScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breadcrumbFragment = breadcrumbFragment;
    this.browseByDocShowcase = browseByDocShowcase;
    this.browseByFilms = browseByFilms;
    this.browseBySeries = browseBySeries;
    this.browseByTitle = browseByTitle;
    this.listingCarousels = listingCarousels;
    this.loader = loader;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is called before the overload that adds a null component, so every
    // public entry point runs it first.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Through that overload the layout is inflated with no parent and is not attached to anything.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragBrowseBinding>inflateInternal(inflater, R.layout.frag_browse, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragBrowseBinding>inflateInternal(inflater, R.layout.frag_browse, null, false, component);
  }

  public static FragBrowseBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated overload below with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragBrowseBinding bind(@NonNull View view, @Nullable Object component) {
    // The arguments are (Object, View, int), so this call resolves to the inherited static
    // ViewDataBinding.bind and not to either overload in this class. It therefore does not
    // recurse.
    return (FragBrowseBinding)bind(component, view, R.layout.frag_browse);
  }
}
