/*
 * Holds typed references to the breadcrumb layout's seven views and offers the static ways to get
 * one: inflate a fresh copy of the layout, or bind to a view already inflated from it. Each
 * shorter overload fills in DataBindingUtil's default component and forwards to the overload that
 * takes one. That overload hands the fragment_breadcrumb id to ViewDataBinding, so every path ends
 * at the layout-specific subclass the library builds. The fields are final and set once in the
 * constructor, so they keep pointing at the same views for the binding's whole life.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alriria.android.tv.mobile.app.R;

/**
 * Binding for fragment_breadcrumb: the parent row (back to the group) and the current item row (opens the sibling picker).
 */
public abstract class FragmentBreadcrumbBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView breadcrumbArrowDown;

  @NonNull
  public final android.widget.LinearLayout breadcrumbItem;

  @NonNull
  public final android.widget.ImageView breadcrumbItemImage;

  @NonNull
  public final android.widget.LinearLayout breadcrumbRoot;

  @NonNull
  public final android.widget.ImageView breadcrumbRootImage;

  @NonNull
  public final android.widget.TextView breadcrumbSubtitle;

  @NonNull
  public final android.widget.TextView breadcrumbTitle;

  /**
   * The local field count goes straight to ViewDataBinding and sets how many observables the
   * binding can watch; the layout's subclass passes 0.
   */
  protected FragmentBreadcrumbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull android.widget.ImageView breadcrumbArrowDown,
      @NonNull android.widget.LinearLayout breadcrumbItem,
      @NonNull android.widget.ImageView breadcrumbItemImage,
      @NonNull android.widget.LinearLayout breadcrumbRoot,
      @NonNull android.widget.ImageView breadcrumbRootImage,
      @NonNull android.widget.TextView breadcrumbSubtitle,
      @NonNull android.widget.TextView breadcrumbTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breadcrumbArrowDown = breadcrumbArrowDown;
    this.breadcrumbItem = breadcrumbItem;
    this.breadcrumbItemImage = breadcrumbItemImage;
    this.breadcrumbRoot = breadcrumbRoot;
    this.breadcrumbRootImage = breadcrumbRootImage;
    this.breadcrumbSubtitle = breadcrumbSubtitle;
    this.breadcrumbTitle = breadcrumbTitle;
  }

  @NonNull
  public static FragmentBreadcrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBreadcrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters and the new
    // view comes back unattached.
    return ViewDataBinding.<FragmentBreadcrumbBinding>inflateInternal(inflater, R.layout.fragment_breadcrumb, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBreadcrumbBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parentless overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBreadcrumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the new root gets no layout parameters until the caller adds it
    // to a parent.
    return ViewDataBinding.<FragmentBreadcrumbBinding>inflateInternal(inflater, R.layout.fragment_breadcrumb, null, false, component);
  }

  public static FragmentBreadcrumbBinding bind(@NonNull View view) {
    // The view must come from fragment_breadcrumb, because the layout id passed on tells the
    // library which binding to build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBreadcrumbBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id fixes which binding type comes back.
    return (FragmentBreadcrumbBinding)bind(component, view, R.layout.fragment_breadcrumb);
  }
}
