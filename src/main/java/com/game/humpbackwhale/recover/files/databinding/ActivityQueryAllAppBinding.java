/*
 * Holds six typed views of R.layout.activity_query_all_app under letter names, with no bindable
 * variables and no listener. The static inflate and bind overloads create an instance and supply
 * the default DataBindingComponent when none is passed. The constructor receives the views already
 * typed and stores each one once.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Binding for the large-file query screen (fields keep the callers' letters).
 */
public abstract class ActivityQueryAllAppBinding extends ViewDataBinding {
    /**
     * Fields e and f are both Toolbar, so only their constructor position tells them apart.
     */
    @NonNull
    public final LinearLayout a;
    @NonNull
    public final LottieAnimationView b;
    @NonNull
    public final TemplateView c;
    @NonNull
    public final RecyclerView d;
    @NonNull
    public final Toolbar e;
    @NonNull
    public final Toolbar f;

    public ActivityQueryAllAppBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout a
        , LottieAnimationView b
        , TemplateView c
        , RecyclerView d
        , Toolbar e
        , Toolbar f
    ) {
        // Every field is assigned exactly once here and stays final afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @NonNull
    public static ActivityQueryAllAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent; the caller places getRoot().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQueryAllAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQueryAllAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns the ViewDataBinding subclass that the data binding mapper picks for this layout
        // id, cast to this type.
        return ViewDataBinding.<ActivityQueryAllAppBinding>inflateInternal(inflater, R.layout.activity_query_all_app, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityQueryAllAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityQueryAllAppBinding>inflateInternal(inflater, R.layout.activity_query_all_app, root, attachToRoot, component);
    }

    public static ActivityQueryAllAppBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout with the default component; nothing is
        // inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQueryAllAppBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.activity_query_all_app, or the mapper throws.
        return (ActivityQueryAllAppBinding) bind(component, view, R.layout.activity_query_all_app);
    }
}
