/*
 * Exposes the views of the frag_docshowcase_film layout, including a collapsing toolbar, poster
 * images, a ViewPager with its tab strip and a loader. It provides static factories that inflate
 * that layout or bind to a view that is already inflated. Every factory ends in a ViewDataBinding
 * helper keyed by R.layout.frag_docshowcase_film, and the concrete binding it produces passes the
 * found views into the protected constructor. The overloads without a component call
 * DataBindingUtil.getDefaultComponent() and then pass null as the component.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.alriria.android.tv.mobile.app.R;
import org.alriria.android.tv.mobile.view.LoaderView;

public abstract class FragDocshowcaseFilmBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView filmBy;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerTabStrip pagerTitleStrip;

  @NonNull
  public final TextView seriesName;

  @NonNull
  public final ImageView seriesPoster;

  @NonNull
  public final ImageView seriesPosterPlaceholder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Parameters follow the fields' alphabetical order. seriesPoster and seriesPosterPlaceholder are
   * both ImageViews, and the three TextViews also share a type, so a subclass that passes them in
   * swapped positions still compiles but fills the wrong fields.
   */
  protected FragDocshowcaseFilmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar, TextView filmBy, LoaderView loader,
      ViewPager pager, PagerTabStrip pagerTitleStrip, TextView seriesName, ImageView seriesPoster,
      ImageView seriesPosterPlaceholder, Toolbar toolbar, TextView toolbarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.filmBy = filmBy;
    this.loader = loader;
    this.pager = pager;
    this.pagerTitleStrip = pagerTitleStrip;
    this.seriesName = seriesName;
    this.seriesPoster = seriesPoster;
    this.seriesPosterPlaceholder = seriesPosterPlaceholder;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @NonNull
  public static FragDocshowcaseFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent() runs first, then the call delegates with a null component like the other entry points.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragDocshowcaseFilmBinding inflate(@NonNull LayoutInflater inflater) {
    // Then goes through inflate(inflater, null), so the layout is inflated without a parent and is
    // not attached.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragDocshowcaseFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // provides layout parameters.
    return ViewDataBinding.<FragDocshowcaseFilmBinding>inflateInternal(inflater, R.layout.frag_docshowcase_film, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragDocshowcaseFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Identical helper call with no parent and no attachment.
    return ViewDataBinding.<FragDocshowcaseFilmBinding>inflateInternal(inflater, R.layout.frag_docshowcase_film, null, false, component);
  }

  public static FragDocshowcaseFilmBinding bind(@NonNull View view) {
    // Proceeds to the deprecated overload with a null component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragDocshowcaseFilmBinding bind(@NonNull View view, @Nullable Object component) {
    // The (Object, View, int) signature selects the inherited static ViewDataBinding.bind, so this
    // does not call back into either bind method in this class.
    return (FragDocshowcaseFilmBinding)bind(component, view, R.layout.frag_docshowcase_film);
  }
}
