/*
 * Gives typed access to the four buttons, their labels and the download animation of the
 * frag_episode_buttons layout, and offers static factories that inflate the layout or attach to a
 * view already built from it. Overloads without a component argument forward to the deprecated
 * overloads with a null component. Those overloads pass R.layout.frag_episode_buttons to
 * ViewDataBinding, which creates the subclass. The subclass sets every final field once through
 * the protected constructor. The layout's root view has no public field here.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import org.alriria.android.tv.mobile.app.R;

public abstract class FragEpisodeButtonsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addToListButton;

  @NonNull
  public final TextView addToListLabel;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final TextView downloadLabel;

  @NonNull
  public final LottieAnimationView downloadProgressAnimationView;

  @NonNull
  public final MaterialButton rateButton;

  @NonNull
  public final TextView seeitLabel;

  @NonNull
  public final MaterialButton seenitButton;

  /**
   * Declared as a plain Button, unlike the three MaterialButton fields, so MaterialButton methods
   * are not available on it without a cast.
   */
  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView shareLabel;

  /**
   * Parameters follow the field order, not the slot order used in the subclass, so they must be
   * matched by position and type; _localFieldCount tells ViewDataBinding how many observed fields
   * to track.
   */
  protected FragEpisodeButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addToListButton, TextView addToListLabel, MaterialButton downloadButton,
      TextView downloadLabel, LottieAnimationView downloadProgressAnimationView,
      MaterialButton rateButton, TextView seeitLabel, MaterialButton seenitButton,
      Button shareButton, TextView shareLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToListButton = addToListButton;
    this.addToListLabel = addToListLabel;
    this.downloadButton = downloadButton;
    this.downloadLabel = downloadLabel;
    this.downloadProgressAnimationView = downloadProgressAnimationView;
    this.rateButton = rateButton;
    this.seeitLabel = seeitLabel;
    this.seenitButton = seenitButton;
    this.shareButton = shareButton;
    this.shareLabel = shareLabel;
  }

  @NonNull
  public static FragEpisodeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched here, but the overload called next receives null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragEpisodeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the (inflater, Object) overload, so the view is inflated with no parent and is
    // not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragEpisodeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragEpisodeButtonsBinding>inflateInternal(inflater, R.layout.frag_episode_buttons, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragEpisodeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragEpisodeButtonsBinding>inflateInternal(inflater, R.layout.frag_episode_buttons, null, false, component);
  }

  public static FragEpisodeButtonsBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // For a view already inflated from this layout; the component passed on is null.
    return bind(view, null);
  }

  @Deprecated
  public static FragEpisodeButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view built from frag_episode_buttons, because the layout id
    // selects which binding class is created.
    return (FragEpisodeButtonsBinding)bind(component, view, R.layout.frag_episode_buttons);
  }
}
