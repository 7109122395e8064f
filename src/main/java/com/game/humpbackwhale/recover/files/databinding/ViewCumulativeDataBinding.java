/*
 * Holds thirteen view handles from the view_cumulative_data layout and nothing else. There is no
 * bindable variable and no setter, so callers set any text, progress or visibility directly on the
 * fields. The static factories inflate that layout or wrap an existing tree of it, and
 * ViewDataBinding resolves the concrete subclass by layout id. Overloads without a component use
 * DataBindingUtil's default one.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.view.StrokeTextView;

/**
 * Binding for the cumulative-data panel: boost count, freed memory and large-file sizes, progress and rank.
 */
public abstract class ViewCumulativeDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView a;
    @NonNull
    public final LinearLayout b;
    @NonNull
    public final StrokeTextView c;
    @NonNull
    public final LinearLayout d;
    @NonNull
    public final StrokeTextView e;
    @NonNull
    public final StrokeTextView f;
    @NonNull
    public final TextView g;
    @NonNull
    public final ProgressBar h;
    @NonNull
    public final LinearLayout i;
    @NonNull
    public final StrokeTextView j;
    @NonNull
    public final LinearLayout k;
    @NonNull
    public final StrokeTextView l;
    @NonNull
    public final StrokeTextView m;

    /**
     * The views are stored exactly as given, in field order: four LinearLayouts, six
     * StrokeTextViews, two TextViews and one ProgressBar, so a subclass must pass each one in its
     * declared position.
     */
    public ViewCumulativeDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView a
        , LinearLayout b
        , StrokeTextView c
        , LinearLayout d
        , StrokeTextView e
        , StrokeTextView f
        , TextView g
        , ProgressBar h
        , LinearLayout i
        , StrokeTextView j
        , LinearLayout k
        , StrokeTextView l
        , StrokeTextView m
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    @NonNull
    public static ViewCumulativeDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCumulativeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCumulativeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The deprecated overloads do the real work: inflateInternal inflates
        // R.layout.view_cumulative_data and returns the binding the mapper creates for it.
        return ViewDataBinding.<ViewCumulativeDataBinding>inflateInternal(inflater, R.layout.view_cumulative_data, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ViewCumulativeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ViewCumulativeDataBinding>inflateInternal(inflater, R.layout.view_cumulative_data, root, attachToRoot, component);
    }

    public static ViewCumulativeDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCumulativeDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.view_cumulative_data, or the mapper throws.
        return (ViewCumulativeDataBinding) bind(component, view, R.layout.view_cumulative_data);
    }
}
