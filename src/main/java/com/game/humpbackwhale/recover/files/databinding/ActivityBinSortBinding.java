/*
 * Gives typed access to the views of R.layout.activity_bin_sort and to one bindable click
 * listener. The static inflate and bind methods all end in ViewDataBinding, which picks the
 * concrete class for the layout. That class fills the final view fields through this constructor
 * and pushes the listener onto the buttons when it rebinds. Callers read views straight from the
 * fields and change the listener only through setOnClickListener.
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

/**
 * Binding for the recycle bin categories: three category buttons with counts.
 */
public abstract class ActivityBinSortBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout firstButton;
    @NonNull
    public final TextView firstCount;
    @NonNull
    public final LinearLayout secondButton;
    @NonNull
    public final TextView secondCount;
    @NonNull
    public final LinearLayout thirdButton;
    @NonNull
    public final TextView thirdCount;
    @NonNull
    public final LinearLayout toolbar;
    /**
     * Written by the Impl's setOnClickListener, which also schedules the rebind that hands it to
     * the views.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * The views arrive in the order the subclass passes them and are stored once. _localFieldCount
     * tells ViewDataBinding how many observable fields to track.
     */
    public ActivityBinSortBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , LinearLayout firstButton
        , TextView firstCount
        , LinearLayout secondButton
        , TextView secondCount
        , LinearLayout thirdButton
        , TextView thirdCount
        , LinearLayout toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.firstButton = firstButton;
        this.firstCount = firstCount;
        this.secondButton = secondButton;
        this.secondCount = secondCount;
        this.thirdButton = thirdButton;
        this.thirdCount = thirdCount;
        this.toolbar = toolbar;
    }

    /**
     * This is abstract so the concrete binding can mark its state dirty and schedule the rebind.
     * Writing mOnClickListener directly would set no dirty bit, so the views would keep the old
     * listener until something else triggers a rebind.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        // Returns the last listener given, even if the rebind that applies it has not run yet.
        return mOnClickListener;
    }

    @NonNull
    public static ActivityBinSortBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with a null root and no attaching, so the caller must place
        // getRoot() in the view hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBinSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBinSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_bin_sort and lets the data binding mapper
        // build the matching concrete binding around it.
        return ViewDataBinding.<ActivityBinSortBinding>inflateInternal(inflater, R.layout.activity_bin_sort, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityBinSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityBinSortBinding>inflateInternal(inflater, R.layout.activity_bin_sort, root, attachToRoot, component);
    }

    public static ActivityBinSortBinding bind(@NonNull View view) {
        // Wraps an already inflated view, using the default component like the inflate overloads
        // do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBinSortBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.activity_bin_sort, or the mapper throws.
        return (ActivityBinSortBinding) bind(component, view, R.layout.activity_bin_sort);
    }
}
