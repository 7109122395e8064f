/*
 * Typed references to the thirteen views of the activity_security_result layout, plus a bindable
 * click listener. Five of the views are SecurityResultItem views and one is a CumulativeDataView.
 * The static inflate overloads create the layout's views and return the binding, and bind returns
 * the binding for an existing root of that layout. The listener is set through the abstract
 * setOnClickListener, whose implementation decides which views receive it, and is read back
 * through getListener.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.view.CumulativeDataView;
import com.game.humpbackwhale.recover.files.view.SecurityResultItem;

public abstract class ActivitySecurityResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final CumulativeDataView cumulativeDataView;

  /**
   * The five SecurityResultItem fields share one type, so the constructor's argument order alone
   * decides which view each name refers to.
   */
  @NonNull
  public final SecurityResultItem badUrlProtectionItem;

  @NonNull
  public final SecurityResultItem networkCategoryItem;

  @NonNull
  public final SecurityResultItem privacyMonitoringItem;

  @NonNull
  public final SecurityResultItem screenRecordingItem;

  @NonNull
  public final SecurityResultItem securityBreachItem;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final LinearLayout items;

  @Bindable
  public View.OnClickListener mListener;

  /**
   * The subclass passes views already cast, and the parameters must arrive in this order. A swap
   * among the TextView or SecurityResultItem parameters compiles without error and misassigns
   * fields.
   */
  public ActivitySecurityResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView countText, ImageView backButton,
      LinearLayout footerLayout, CumulativeDataView cumulativeDataView,
      SecurityResultItem badUrlProtectionItem, SecurityResultItem networkCategoryItem,
      SecurityResultItem privacyMonitoringItem, SecurityResultItem screenRecordingItem,
      SecurityResultItem securityBreachItem, TextView sizeText, TextView titleText,
      TextView totalText, LinearLayout items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.backButton = backButton;
    this.footerLayout = footerLayout;
    this.cumulativeDataView = cumulativeDataView;
    this.badUrlProtectionItem = badUrlProtectionItem;
    this.networkCategoryItem = networkCategoryItem;
    this.privacyMonitoringItem = privacyMonitoringItem;
    this.screenRecordingItem = screenRecordingItem;
    this.securityBreachItem = securityBreachItem;
    this.sizeText = sizeText;
    this.titleText = titleText;
    this.totalText = totalText;
    this.items = items;
  }

  /**
   * Subclasses store the listener in mListener, because getListener reads that field.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    // Returns null until a listener has been stored.
    return mListener;
  }

  @NonNull
  public static ActivitySecurityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the call ends in the deprecated two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySecurityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the parent may be null, and attachToRoot decides whether the
    // root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecurityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only provides layout parameters, and the caller must add
    // the root itself.
    return ViewDataBinding.<ActivitySecurityResultBinding>inflateInternal(inflater, R.layout.activity_security_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySecurityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment mean the root gets no container layout parameters until it
    // is placed.
    return ViewDataBinding.<ActivitySecurityResultBinding>inflateInternal(inflater, R.layout.activity_security_result, null, false, component);
  }

  public static ActivitySecurityResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecurityResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from activity_security_result, because the lookup is
    // keyed by that layout id.
    return (ActivitySecurityResultBinding)bind(component, view, R.layout.activity_security_result);
  }
}
