/*
 * Holds nine typed views of R.layout.activity_junk_clean for callers that use the letter-named
 * fields. It has no bindable variables. A subclass does the slot mapping, and the static inflate
 * and bind overloads create instances, each filling in the default DataBindingComponent when none
 * is passed. The constructor sets the fields once and they never change, so a reference taken from
 * one stays valid for the life of the binding.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * Binding for the junk clean screen (fields keep the callers' letters).
 */
public abstract class ActivityJunkCleanBinding extends ViewDataBinding {
    /**
     * The subclass's casts fix the field types; if the layout holds a view of another type in that
     * slot, construction fails with a ClassCastException.
     */
    @NonNull
    public final TextView a;
    @NonNull
    public final RecyclerView b;
    @NonNull
    public final TextView c;
    @NonNull
    public final LottieAnimationView d;
    @NonNull
    public final TemplateView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView g;
    @NonNull
    public final Toolbar h;
    @NonNull
    public final LinearLayout i;

    public ActivityJunkCleanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView a
        , RecyclerView b
        , TextView c
        , LottieAnimationView d
        , TemplateView e
        , TextView f
        , TextView g
        , Toolbar h
        , LinearLayout i
    ) {
        // The subclass passes 0 as the field count here, so ViewDataBinding sets up no observers.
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
    }

    @NonNull
    public static ActivityJunkCleanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, leaving the caller to place getRoot().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJunkCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the root to the given parent; false only uses the parent for
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityJunkCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Both inflate paths use the same layout id, so they return the subclass chosen for that
        // id.
        return ViewDataBinding.<ActivityJunkCleanBinding>inflateInternal(inflater, R.layout.activity_junk_clean, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityJunkCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityJunkCleanBinding>inflateInternal(inflater, R.layout.activity_junk_clean, root, attachToRoot, component);
    }

    public static ActivityJunkCleanBinding bind(@NonNull View view) {
        // Maps an already inflated view with the default component; no inflation happens.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityJunkCleanBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.activity_junk_clean, or the mapper throws.
        return (ActivityJunkCleanBinding) bind(component, view, R.layout.activity_junk_clean);
    }
}
