/*
 * Gives typed access to the views of R.layout.activity_first_subs (a close button, the top bar and
 * the price, plan and trial texts) plus one bindable click listener. All creation goes through the
 * static inflate and bind methods, which reach ViewDataBinding. ViewDataBinding supplies the
 * concrete subclass registered for this layout, and that subclass fills the final fields once
 * through the constructor. Any update to the listener must go through setOnClickListener so the
 * subclass can apply it on its next rebind.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;

/**
 * Binding for the first subscription offer: two plans, prices and a close button.
 */
public abstract class ActivityFirstSubsBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton ibtClose;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final TextView tvAnnualOriginalPrice;
    @NonNull
    public final TextView tvAnnualPrice;
    @NonNull
    public final TextView tvLeftSub;
    @NonNull
    public final TextView tvMonthlyOriginalPrice;
    @NonNull
    public final TextView tvMonthlyPrice;
    @NonNull
    public final TextView tvRightBottomSub;
    @NonNull
    public final TextView tvRightSub;
    @NonNull
    public final TextView tvTrialDays;
    /**
     * Written by the Impl's setOnClickListener, which also schedules the rebind that hands it to
     * the views.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * The ten views are stored exactly as the subclass passes them, with no checks. The local
     * field count is handed to ViewDataBinding to size its observable tracking.
     */
    public ActivityFirstSubsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton ibtClose
        , LinearLayout topBar
        , TextView tvAnnualOriginalPrice
        , TextView tvAnnualPrice
        , TextView tvLeftSub
        , TextView tvMonthlyOriginalPrice
        , TextView tvMonthlyPrice
        , TextView tvRightBottomSub
        , TextView tvRightSub
        , TextView tvTrialDays
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibtClose = ibtClose;
        this.topBar = topBar;
        this.tvAnnualOriginalPrice = tvAnnualOriginalPrice;
        this.tvAnnualPrice = tvAnnualPrice;
        this.tvLeftSub = tvLeftSub;
        this.tvMonthlyOriginalPrice = tvMonthlyOriginalPrice;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvRightBottomSub = tvRightBottomSub;
        this.tvRightSub = tvRightSub;
        this.tvTrialDays = tvTrialDays;
    }

    /**
     * Left to the concrete subclass, which must store the listener, mark it dirty and request the
     * rebind that hands it to the views.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        // Can return a listener that a pending rebind has not yet applied.
        return mOnClickListener;
    }

    @NonNull
    public static ActivityFirstSubsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, a null root and no attaching, so the caller must
        // add getRoot() to the hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFirstSubsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFirstSubsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_first_subs and asks the mapper for the
        // binding class of that layout.
        return ViewDataBinding.<ActivityFirstSubsBinding>inflateInternal(inflater, R.layout.activity_first_subs, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFirstSubsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root as well as bound.
        return ViewDataBinding.<ActivityFirstSubsBinding>inflateInternal(inflater, R.layout.activity_first_subs, root, attachToRoot, component);
    }

    public static ActivityFirstSubsBinding bind(@NonNull View view) {
        // Wraps an already inflated layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFirstSubsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.activity_first_subs, or the mapper throws.
        return (ActivityFirstSubsBinding) bind(component, view, R.layout.activity_first_subs);
    }
}
