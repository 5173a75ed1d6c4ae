/*
 * Exposes the two buttons of the login bottom sheet as typed fields. It also supplies the static
 * methods that inflate login_bottom_sheet_layout or bind to a view already inflated from it. Each
 * overload that lacks a component takes DataBindingUtil's default one and forwards to the overload
 * that carries the layout id into ViewDataBinding. The fields are final and set once in the
 * constructor, so they point at the same buttons for the binding's whole life.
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
 * Binding for login_bottom_sheet_layout: the two sign-in provider buttons.
 */
public abstract class LoginBottomSheetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton emailButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton googleButton;

  /**
   * The local field count goes to ViewDataBinding; the layout's subclass passes 0 because nothing
   * is observed.
   */
  protected LoginBottomSheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull com.google.android.material.button.MaterialButton emailButton,
      @NonNull com.google.android.material.button.MaterialButton googleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailButton = emailButton;
    this.googleButton = googleButton;
  }

  @NonNull
  public static LoginBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the sheet view comes
    // back unattached.
    return ViewDataBinding.<LoginBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.login_bottom_sheet_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view has no layout parameters until the caller places it.
    return ViewDataBinding.<LoginBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.login_bottom_sheet_layout, null, false, component);
  }

  public static LoginBottomSheetLayoutBinding bind(@NonNull View view) {
    // The view must come from login_bottom_sheet_layout, because the layout id passed on selects
    // which binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBottomSheetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because that layout id yields this binding type.
    return (LoginBottomSheetLayoutBinding)bind(component, view, R.layout.login_bottom_sheet_layout);
  }
}
