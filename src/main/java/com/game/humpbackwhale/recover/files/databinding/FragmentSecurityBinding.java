/*
 * Declares the security tab's view handles and one bindable variable, a click listener. It also
 * offers the static entry points that inflate fragment_security or attach to a tree already
 * inflated from it. Each overload without a component falls through to the one taking
 * DataBindingUtil's default component. That overload hands the layout id to ViewDataBinding, so
 * the registered mapper builds the concrete subclass. Subclasses receive every view through the
 * constructor and must implement setOnClickListener.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.view.SecurityStatusView;
import com.game.humpbackwhale.recover.files.view.StorageView;

/**
 * Binding for the security tab: the included clean card, four status views, the storage view and the VIP banner.
 */
public abstract class FragmentSecurityBinding extends ViewDataBinding {
    @NonNull
    public final LayoutCleanCardBinding cleanCard;
    @NonNull
    public final SecurityStatusView firstStatusView;
    @NonNull
    public final SecurityStatusView fourthStatusView;
    @NonNull
    public final SecurityStatusView secondStatusView;
    @NonNull
    public final StorageView storageView;
    @NonNull
    public final SecurityStatusView thirdStatusView;
    @NonNull
    public final TextView vipBanner;
    /**
     * Written by the Impl's setOnClickListener, which also schedules the rebind that hands it to
     * the views.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the view
     * arguments arrive already resolved from the mapped array and are stored as given.
     */
    public FragmentSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutCleanCardBinding cleanCard
        , SecurityStatusView firstStatusView
        , SecurityStatusView fourthStatusView
        , SecurityStatusView secondStatusView
        , StorageView storageView
        , SecurityStatusView thirdStatusView
        , TextView vipBanner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cleanCard = cleanCard;
        this.firstStatusView = firstStatusView;
        this.fourthStatusView = fourthStatusView;
        this.secondStatusView = secondStatusView;
        this.storageView = storageView;
        this.thirdStatusView = thirdStatusView;
        this.vipBanner = vipBanner;
    }

    /**
     * Implementations store the listener in mOnClickListener and flag a rebind, so
     * getOnClickListener returns the new value at once, before any pass has run.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the layout's root gets no layout parameters derived from a
        // container.
        return ViewDataBinding.<FragmentSecurityBinding>inflateInternal(inflater, R.layout.fragment_security, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentSecurityBinding>inflateInternal(inflater, R.layout.fragment_security, root, attachToRoot, component);
    }

    /**
     * Returns a binding for an existing view tree instead of inflating a new one.
     */
    public static FragmentSecurityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSecurityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.fragment_security, or the mapper throws.
        return (FragmentSecurityBinding) bind(component, view, R.layout.fragment_security);
    }
}
