/*
 * Typed holder for activity_big_file. It holds top and bottom ad templates, two toolbars with a
 * title, the file list, a loading animation, an empty-state text and the root container. There is
 * no bindable variable, so it only stores the references the concrete binding passes in. All
 * inflate and bind overloads go through ViewDataBinding with R.layout.activity_big_file, and the
 * shorter overloads supply DataBindingUtil's default component.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

public abstract class ActivityBigFileBinding extends ViewDataBinding {
    @NonNull
    public final TemplateView adBottom;
    @NonNull
    public final TemplateView adTop;
    @NonNull
    public final Toolbar bottomToolbar;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Parameter order differs from field order: adTop comes before adBottom, and the three
     * references declared at the end of the class are also assigned here. Callers must keep the
     * positions exactly as the concrete binding passes them.
     */
    public ActivityBigFileBinding(Object _bindingComponent, View _root, int _localFieldCount, TemplateView adTop, TemplateView adBottom,
            RecyclerView recyclerView, LottieAnimationView loadingAnimation,
            ConstraintLayout container, TextView emptyText, Toolbar toolbar,
            Toolbar bottomToolbar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adTop = adTop;
        this.adBottom = adBottom;
        this.recyclerView = recyclerView;
        this.loadingAnimation = loadingAnimation;
        this.container = container;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        this.bottomToolbar = bottomToolbar;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityBigFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBigFileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBigFileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // A null root with attach set to false means the caller adds the returned root view
        // itself.
        return ViewDataBinding.<ActivityBigFileBinding>inflateInternal(inflater, R.layout.activity_big_file, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityBigFileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBigFileBinding>inflateInternal(inflater, R.layout.activity_big_file, root, attachToRoot, component);
    }

    /**
     * Wraps a view tree that already exists instead of inflating one.
     */
    public static ActivityBigFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBigFileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBigFileBinding)bind(component, view, R.layout.activity_big_file);
    }
    /**
     * Declared after the methods, but still final and assigned in the constructor like the other
     * fields.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
}
