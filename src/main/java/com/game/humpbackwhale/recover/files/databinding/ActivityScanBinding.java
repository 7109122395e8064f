/*
 * Typed access to the fifteen views of the activity_scan layout, plus one bindable click listener.
 * The static inflate and bind overloads create the binding for that layout or attach it to a root
 * already inflated from it. ActivityScanBindingImpl receives the listener through
 * setOnClickListener, stores it in mListener, and applies it to views on the next binding pass.
 * getListener returns the listener stored last, or null before any has been set.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

public abstract class ActivityScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView restoreIcon;

  /**
   * This field and restoreTextIcon1 are the only views in this layout that ActivityScanBindingImpl
   * gives mListener when bindings run.
   */
  @NonNull
  public final ImageView restoreTextIcon;

  @NonNull
  public final ImageView restoreTextIcon1;

  @NonNull
  public final FrameLayout restoredEmptyAdParent;

  @NonNull
  public final RelativeLayout restoredFilesHeader;

  @NonNull
  public final ImageView restoredFilesIcon;

  @NonNull
  public final TemplateView restoredSavedGroupView;

  @NonNull
  public final TextView scanCount;

  @NonNull
  public final ProgressBar scanLoadingView;

  @NonNull
  public final RelativeLayout scanLoadingViewHeader;

  @NonNull
  public final TextView scanningStatus;

  @NonNull
  public final RelativeLayout scanningStatusLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @Bindable
  public View.OnClickListener mListener;

  /**
   * The order here must match the casts in ActivityScanBindingImpl. Four ImageView and three
   * RelativeLayout parameters sit close together, so a swap among them compiles silently.
   */
  public ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RecyclerView recyclerView,
      ImageView restoreIcon, ImageView restoreTextIcon, ImageView restoreTextIcon1,
      FrameLayout restoredEmptyAdParent, RelativeLayout restoredFilesHeader,
      ImageView restoredFilesIcon, TemplateView restoredSavedGroupView, TextView scanCount,
      ProgressBar scanLoadingView, RelativeLayout scanLoadingViewHeader, TextView scanningStatus,
      RelativeLayout scanningStatusLayout, LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.restoreIcon = restoreIcon;
    this.restoreTextIcon = restoreTextIcon;
    this.restoreTextIcon1 = restoreTextIcon1;
    this.restoredEmptyAdParent = restoredEmptyAdParent;
    this.restoredFilesHeader = restoredFilesHeader;
    this.restoredFilesIcon = restoredFilesIcon;
    this.restoredSavedGroupView = restoredSavedGroupView;
    this.scanCount = scanCount;
    this.scanLoadingView = scanLoadingView;
    this.scanLoadingViewHeader = scanLoadingViewHeader;
    this.scanningStatus = scanningStatus;
    this.scanningStatusLayout = scanningStatusLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * In ActivityScanBindingImpl, null is accepted and clears the click handlers on both target
   * views at the next pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    // Returns the stored value even when the views have not yet been rebound with it.
    return mListener;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
    // root view itself.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment leave the root without layout parameters from a container.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from activity_scan, because the lookup is keyed by
    // that layout id.
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }
}
