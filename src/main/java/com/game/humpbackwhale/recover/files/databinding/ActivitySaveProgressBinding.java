/*
 * Gives typed, final references to the thirteen views of the activity_save_progress layout: a
 * vertical progress bar, status, size and speed texts, icons, and an ad container holding a
 * TemplateView. Callers get an instance in one of two ways: the static inflate overloads inflate
 * that layout and return its binding, and bind wraps a root view already inflated from it. The
 * class declares no bindable variables, so it carries view references only and no data flows
 * through it.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

public abstract class ActivitySaveProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView adText;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ConstraintLayout button2;

  /**
   * Typed as a TextView despite its name; the concrete binding fills it from the view whose id is
   * constraint_layout.
   */
  @NonNull
  public final TextView constraintLayout;

  @NonNull
  public final TextView downloadSpeedText;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TemplateView my1Template;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView totalSizeText;

  @NonNull
  public final ImageView upgradeIcon;

  @NonNull
  public final TextView upgradeText;

  @NonNull
  public final ProgressBar verticalProgress;

  @NonNull
  public final TextView version;

  /**
   * Each argument arrives already cast by the subclass, so this parameter order must match the
   * casts there. Several neighbouring parameters share the TextView type, so swapping two of them
   * still compiles and binds the wrong view.
   */
  public ActivitySaveProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adText, LinearLayout adView, ConstraintLayout button2,
      TextView constraintLayout, TextView downloadSpeedText,
      ImageView fileIcon, TemplateView my1Template, TextView statusText, TextView totalSizeText,
      ImageView upgradeIcon, TextView upgradeText, ProgressBar verticalProgress, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adText = adText;
    this.adView = adView;
    this.button2 = button2;
    this.constraintLayout = constraintLayout;
    this.downloadSpeedText = downloadSpeedText;
    this.fileIcon = fileIcon;
    this.my1Template = my1Template;
    this.statusText = statusText;
    this.totalSizeText = totalSizeText;
    this.upgradeIcon = upgradeIcon;
    this.upgradeText = upgradeText;
    this.verticalProgress = verticalProgress;
    this.version = version;
  }

  @NonNull
  public static ActivitySaveProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the call ends in the two-argument deprecated
    // overload and the root is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySaveProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<ActivitySaveProgressBinding>inflateInternal(inflater, R.layout.activity_save_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySaveProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root receives no layout parameters from a container until it is
    // added somewhere.
    return ViewDataBinding.<ActivitySaveProgressBinding>inflateInternal(inflater, R.layout.activity_save_progress, null, false, component);
  }

  public static ActivitySaveProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaveProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of activity_save_progress, because the lookup
    // is keyed by that layout id.
    return (ActivitySaveProgressBinding)bind(component, view, R.layout.activity_save_progress);
  }
}
