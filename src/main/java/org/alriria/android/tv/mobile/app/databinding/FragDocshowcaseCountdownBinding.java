/*
 * Exposes the twenty views of the frag_docshowcase_countdown layout as final fields: labels,
 * dividers, spacers, day texts and four buttons. It also provides static factories that inflate
 * that layout or attach to a view that is already inflated. Each factory ends in a ViewDataBinding
 * helper keyed by R.layout.frag_docshowcase_countdown, which builds the concrete subclass and
 * hands the found views to the protected constructor. The factories without a component argument
 * call DataBindingUtil.getDefaultComponent() first and then continue with a null component.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alriria.android.tv.mobile.app.R;

public abstract class FragDocshowcaseCountdownBinding extends ViewDataBinding {
  @NonNull
  public final TextView airingLabel;

  @NonNull
  public final TextView airingNowLabel;

  /**
   * A ConstraintLayout found by id inside the layout. It is a separate view from the
   * ConstraintLayout root that the subclass keeps.
   */
  @NonNull
  public final ConstraintLayout countdownContrainLayout;

  @NonNull
  public final Space countdownSpacing;

  @NonNull
  public final Space daySpacing;

  @NonNull
  public final TextView daysLabel;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView daysText2;

  @NonNull
  public final TextView daysText3;

  @NonNull
  public final TextView daysText4;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final TextView hoursLabel;

  @NonNull
  public final TextView minutesLabel;

  @NonNull
  public final Button remindMeButton;

  @NonNull
  public final TextView secondsLabel;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button visitWebsite;

  @NonNull
  public final Button watchButton;

  /**
   * Parameters follow the fields' alphabetical order, not the order of the view ids. Fourteen of
   * them are TextViews, so passing two of them in swapped positions would compile but fill the
   * wrong fields.
   */
  protected FragDocshowcaseCountdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView airingLabel, TextView airingNowLabel,
      ConstraintLayout countdownContrainLayout, Space countdownSpacing, Space daySpacing,
      TextView daysLabel, TextView daysText, TextView daysText2, TextView daysText3,
      TextView daysText4, TextView divider, TextView divider1, TextView divider2,
      TextView hoursLabel, TextView minutesLabel, Button remindMeButton, TextView secondsLabel,
      Button shareButton, Button visitWebsite, Button watchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airingLabel = airingLabel;
    this.airingNowLabel = airingNowLabel;
    this.countdownContrainLayout = countdownContrainLayout;
    this.countdownSpacing = countdownSpacing;
    this.daySpacing = daySpacing;
    this.daysLabel = daysLabel;
    this.daysText = daysText;
    this.daysText2 = daysText2;
    this.daysText3 = daysText3;
    this.daysText4 = daysText4;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.hoursLabel = hoursLabel;
    this.minutesLabel = minutesLabel;
    this.remindMeButton = remindMeButton;
    this.secondsLabel = secondsLabel;
    this.shareButton = shareButton;
    this.visitWebsite = visitWebsite;
    this.watchButton = watchButton;
  }

  @NonNull
  public static FragDocshowcaseCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As in the other bindings, getDefaultComponent() runs before delegating with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragDocshowcaseCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Then delegates to inflate(inflater, null), which reaches inflateInternal with a null parent
    // and attachToRoot false.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragDocshowcaseCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<FragDocshowcaseCountdownBinding>inflateInternal(inflater, R.layout.frag_docshowcase_countdown, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragDocshowcaseCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same helper call as above, fixed to no parent and no attachment.
    return ViewDataBinding.<FragDocshowcaseCountdownBinding>inflateInternal(inflater, R.layout.frag_docshowcase_countdown, null, false, component);
  }

  public static FragDocshowcaseCountdownBinding bind(@NonNull View view) {
    // Continues into the deprecated overload with a null component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragDocshowcaseCountdownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // With (Object, View, int) arguments, this call resolves to the inherited static
    // ViewDataBinding.bind, not to this class's overloads.
    return (FragDocshowcaseCountdownBinding)bind(component, view, R.layout.frag_docshowcase_countdown);
  }
}
