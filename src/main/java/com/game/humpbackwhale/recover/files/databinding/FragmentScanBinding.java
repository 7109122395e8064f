/*
 * Gives typed access to a scan tab layout: a count text, a frame container and a RecyclerView,
 * plus a click listener variable stored in this base class. The subclass constructor passes the
 * three views positionally. The listener setter is abstract, and getOnClickListener returns the
 * stored field. Every inflate and bind overload resolves to R.layout.fragment_scan.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;

/**
 * Binding for a scan tab: the found-count bar, the category list and the category container.
 */
public abstract class FragmentScanBinding extends ViewDataBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final RecyclerView recyclerView;
    /** The same view as countText, under the name some callers use. */
    @NonNull
    public final TextView foundCountText;
    /**
     * Written by the Impl's setOnClickListener, which also schedules the rebind that hands it to
     * the views.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * Only three views are passed in; the fourth field is derived rather than supplied.
     */
    public FragmentScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView countText
        , FrameLayout flContainer
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.flContainer = flContainer;
        this.recyclerView = recyclerView;
        // Both fields point at one TextView, so a change made through either is seen through the
        // other, and no second lookup happens.
        this.foundCountText = countText;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * Returns the last stored listener, which is null until one is set and can be newer than what
     * the views hold before a rebind.
     */
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the root joins the given parent during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentScanBinding>inflateInternal(inflater, R.layout.fragment_scan, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentScanBinding>inflateInternal(inflater, R.layout.fragment_scan, root, attachToRoot, component);
    }

    /**
     * Wraps an existing fragment_scan tree, using the default component.
     */
    public static FragmentScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentScanBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.fragment_scan, or the mapper throws.
        return (FragmentScanBinding) bind(component, view, R.layout.fragment_scan);
    }
}
