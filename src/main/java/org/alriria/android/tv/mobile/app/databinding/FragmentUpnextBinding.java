/*
 * Gives typed access to the up-next panel's views: the label, the close button, the poster and the
 * title, plus the root ConstraintLayout, which has a field of its own. Static methods inflate the
 * fragment_upnext layout or bind a view already inflated from it. The overloads without a
 * component fill in DataBindingUtil's default one and forward to the ones that pass the layout id
 * to ViewDataBinding. The same type serves each layout variant, so callers read the fields the
 * same way whichever variant was loaded.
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
 * Binding for fragment_upnext; every variant (layout, layout-land, layout-sw600dp) holds the same ids, the root being constraintLayout.
 */
public abstract class FragmentUpnextBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton closeButton;

  /**
   * The root itself is a field, so callers can reach it as a ConstraintLayout without casting
   * getRoot().
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final android.widget.ImageView posterView;

  @NonNull
  public final android.widget.TextView titleLabel;

  @NonNull
  public final android.widget.TextView upnextLabel;

  /**
   * Subclasses pass 0 as the local field count, since the panel observes no fields.
   */
  protected FragmentUpnextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull com.google.android.material.button.MaterialButton closeButton,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
      @NonNull android.widget.ImageView posterView,
      @NonNull android.widget.TextView titleLabel,
      @NonNull android.widget.TextView upnextLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.posterView = posterView;
    this.titleLabel = titleLabel;
    this.upnextLabel = upnextLabel;
  }

  @NonNull
  public static FragmentUpnextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpnextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only lends layout parameters; the view comes back
    // unattached.
    return ViewDataBinding.<FragmentUpnextBinding>inflateInternal(inflater, R.layout.fragment_upnext, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpnextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpnextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view has no layout parameters until the caller adds it.
    return ViewDataBinding.<FragmentUpnextBinding>inflateInternal(inflater, R.layout.fragment_upnext, null, false, component);
  }

  public static FragmentUpnextBinding bind(@NonNull View view) {
    // The view must come from fragment_upnext, because the layout id passed on selects the binding
    // that is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpnextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because that layout id yields a FragmentUpnextBinding.
    return (FragmentUpnextBinding)bind(component, view, R.layout.fragment_upnext);
  }
}
