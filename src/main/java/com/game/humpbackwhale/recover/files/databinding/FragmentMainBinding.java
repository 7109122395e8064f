/*
 * Gives typed access to the home tab layout: feature text views, weather views, a VIP banner, a
 * native ad template, layout containers and a click listener variable. The subclass constructor
 * supplies all 26 views in one positional call, and every field is final, so the set of views is
 * fixed after construction. The listener is stored here and read back by getOnClickListener, while
 * the abstract setter is implemented in the subclass, which holds the dirty flags. Every inflate
 * and bind overload resolves to R.layout.fragment_main.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Binding for the home tab: feature buttons, weather card, VIP banner and native ad.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final TextView adInspectorButton;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View adPlaceholder;
    @NonNull
    public final TextView audioScanButton;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView cleanButton;
    /**
     * Filled from the view whose id is main_content_layout, so the field name and the id differ.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView currentTempText;
    @NonNull
    public final TextView documentScanButton;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TemplateView nativeAdView;
    @NonNull
    public final TextView personalButton;
    @NonNull
    public final TextView photoRecoveryButton;
    @NonNull
    public final TextView photoScanButton;
    @NonNull
    public final TextView rateButton;
    @NonNull
    public final TextView recycleBinButton;
    @NonNull
    public final TextView repairButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView subscribeButton;
    @NonNull
    public final TextView tempRangeText;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final TextView videoScanButton;
    @NonNull
    public final TextView vipBanner;
    /**
     * Although it is a LinearLayout, it is one of the fifteen views that receive the shared click
     * listener in the subclass.
     */
    @NonNull
    public final LinearLayout weatherCard;
    @NonNull
    public final LinearLayout weatherContent;
    @NonNull
    public final TextView weatherEmpty;
    @NonNull
    public final ImageView weatherIcon;
    /**
     * Written by the Impl's setOnClickListener, which also schedules the rebind that hands it to
     * the views.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * Each parameter is assigned to the field of the same name. The subclass's casts must line up
     * with this order: a mismatch throws ClassCastException when the types differ and silently
     * swaps fields when they agree.
     */
    public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView adInspectorButton
        , View adPlaceholder
        , TextView audioScanButton
        , TextView cityText
        , TextView cleanButton
        , LinearLayout contentLayout
        , TextView currentTempText
        , TextView documentScanButton
        , TextView loginButton
        , TemplateView nativeAdView
        , TextView personalButton
        , TextView photoRecoveryButton
        , TextView photoScanButton
        , TextView rateButton
        , TextView recycleBinButton
        , TextView repairButton
        , ScrollView scrollView
        , TextView subscribeButton
        , TextView tempRangeText
        , LinearLayout titleBar
        , TextView videoScanButton
        , TextView vipBanner
        , LinearLayout weatherCard
        , LinearLayout weatherContent
        , TextView weatherEmpty
        , ImageView weatherIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adInspectorButton = adInspectorButton;
        this.adPlaceholder = adPlaceholder;
        this.audioScanButton = audioScanButton;
        this.cityText = cityText;
        this.cleanButton = cleanButton;
        this.contentLayout = contentLayout;
        this.currentTempText = currentTempText;
        this.documentScanButton = documentScanButton;
        this.loginButton = loginButton;
        this.nativeAdView = nativeAdView;
        this.personalButton = personalButton;
        this.photoRecoveryButton = photoRecoveryButton;
        this.photoScanButton = photoScanButton;
        this.rateButton = rateButton;
        this.recycleBinButton = recycleBinButton;
        this.repairButton = repairButton;
        this.scrollView = scrollView;
        this.subscribeButton = subscribeButton;
        this.tempRangeText = tempRangeText;
        this.titleBar = titleBar;
        this.videoScanButton = videoScanButton;
        this.vipBanner = vipBanner;
        this.weatherCard = weatherCard;
        this.weatherContent = weatherContent;
        this.weatherEmpty = weatherEmpty;
        this.weatherIcon = weatherIcon;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * Reports the stored listener, which can be newer than what the views hold until the scheduled
     * rebind runs; it is null until one is set.
     */
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, and the overload it calls then inflates with a null parent
        // and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the root is added to the given parent during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
    }

    /**
     * Wraps an existing fragment_main tree, using the default component.
     */
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.fragment_main, or the mapper throws.
        return (FragmentMainBinding) bind(component, view, R.layout.fragment_main);
    }
}
