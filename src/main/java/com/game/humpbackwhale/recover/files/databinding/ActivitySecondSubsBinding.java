/*
 * Holds final references to the thirteen views of the activity_second_subs layout, plus one
 * bindable click listener. Instances come from the static inflate overloads, which inflate that
 * layout, or from bind, which attaches to a root already inflated from it.
 * ActivitySecondSubsBindingImpl keeps mListener and sets it on the back button, the continue
 * button and the status text each time bindings run.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;

public abstract class ActivitySecondSubsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final ImageView logo;

  /**
   * ActivitySecondSubsBindingImpl fills this from the view whose id is title_layout.
   */
  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final LinearLayout priceGrid;

  /**
   * Typed as a LinearLayout, so only LinearLayout methods are reachable through this field.
   */
  @NonNull
  public final LinearLayout radioGroup;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvLegalLinks;

  @NonNull
  public final TextView tvRestore;

  /**
   * Change this through setOnClickListener; a direct write raises no dirty flag and reaches no
   * view.
   */
  @Bindable
  public View.OnClickListener mListener;

  /**
   * The order must match the casts in ActivitySecondSubsBindingImpl. Five TextView and four
   * LinearLayout parameters appear in runs, so a swap among them compiles and binds the wrong
   * view.
   */
  public ActivitySecondSubsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, Button continueButton, LinearLayout linearLayout10,
      LinearLayout linearLayout11, ImageView logo, LinearLayout middle, LinearLayout priceGrid,
      LinearLayout radioGroup, TextView statusText, TextView titleText, TextView tvDisclaimer,
      TextView tvLegalLinks, TextView tvRestore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.logo = logo;
    this.middle = middle;
    this.priceGrid = priceGrid;
    this.radioGroup = radioGroup;
    this.statusText = statusText;
    this.titleText = titleText;
    this.tvDisclaimer = tvDisclaimer;
    this.tvLegalLinks = tvLegalLinks;
    this.tvRestore = tvRestore;
  }

  /**
   * In ActivitySecondSubsBindingImpl, null is accepted and removes the click handler from all
   * three target views at the next pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivitySecondSubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySecondSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecondSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only provides layout parameters, and the caller adds the
    // root itself.
    return ViewDataBinding.<ActivitySecondSubsBinding>inflateInternal(inflater, R.layout.activity_second_subs, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySecondSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment leave the root without container layout parameters.
    return ViewDataBinding.<ActivitySecondSubsBinding>inflateInternal(inflater, R.layout.activity_second_subs, null, false, component);
  }

  public static ActivitySecondSubsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecondSubsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from activity_second_subs, because the lookup is
    // keyed by that layout id.
    return (ActivitySecondSubsBinding)bind(component, view, R.layout.activity_second_subs);
  }
}
