/*
 * Declares the typed view fields and the creation paths for R.layout.activity_guide, while a
 * subclass does the binding work. Callers get an instance from inflate or bind. Every overload
 * ends in ViewDataBinding.inflateInternal or bind, using the default DataBindingComponent when
 * none is passed. getOnClickListener reads the listener field, and the abstract setter sets it;
 * the subclass implements that setter so it can mark the listener dirty and rebind.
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
import androidx.viewpager.widget.ViewPager;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Binding for the guide pages: a pager, next/start buttons and an ad.
 */
public abstract class ActivityGuideBinding extends ViewDataBinding {
    /**
     * Each view field is final and is filled once by the constructor from the subclass's slot
     * array; nothing here looks views up.
     */
    @NonNull
    public final TemplateView adContainer;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final LinearLayout pageIndicator;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvStart;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Written by the Impl's setOnClickListener, which also schedules the rebind that hands it to
     * the views.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    public ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TemplateView adContainer
        , ImageView ivLoading
        , LinearLayout loadingLayout
        , LinearLayout pageIndicator
        , LinearLayout topBar
        , TextView tvNext
        , TextView tvStart
        , ViewPager viewPager
    ) {
        // The local field count tells ViewDataBinding how many observable fields to watch; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.ivLoading = ivLoading;
        this.loadingLayout = loadingLayout;
        this.pageIndicator = pageIndicator;
        this.topBar = topBar;
        this.tvNext = tvNext;
        this.tvStart = tvStart;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the listener and schedule a rebind rather than touching the views
     * directly.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        // Returns the last listener set, or null before any is set. It may not have reached the
        // views yet if a rebind is still pending.
        return mOnClickListener;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must attach getRoot() itself, for example as the
        // activity content view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent, the root gets that parent's layout params; attachToRoot decides whether
        // the root is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false flag passed here are what leave the one-argument inflate
        // detached.
        return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
    }

    public static ActivityGuideBinding bind(@NonNull View view) {
        // Uses the default component, so it matches inflate called without a component argument.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.activity_guide, or the mapper throws.
        return (ActivityGuideBinding) bind(component, view, R.layout.activity_guide);
    }
}
