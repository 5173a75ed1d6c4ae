/*
 * Gives typed access to the search screen's four views, which are the toolbar, the loader, the
 * content frame and the text. It also holds the static entry points that either inflate the search
 * layout or attach to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default one, and all of them carry the fragment_search layout id into
 * ViewDataBinding, which builds the binding for that layout.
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
 * Binding for fragment_search: the search results carousel host, the empty-result text and the loader around them.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final org.alriria.android.tv.mobile.view.LoaderView loader;

  @NonNull
  public final android.widget.FrameLayout searchContent;

  @NonNull
  public final android.widget.TextView searchText;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * The local field count goes straight to ViewDataBinding; the layout's subclass passes 0 because
   * it observes nothing.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull org.alriria.android.tv.mobile.view.LoaderView loader,
      @NonNull android.widget.FrameLayout searchContent,
      @NonNull android.widget.TextView searchText,
      @NonNull androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loader = loader;
    this.searchContent = searchContent;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the new view gets the parent's layout parameters
    // without being added to it.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so no layout parameters are applied until the caller adds the view somewhere.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_search, since the layout id passed on
    // decides which binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on that layout id giving back a FragmentSearchBinding.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
