/*
 * Exposes the clean card layout's two views and a bindable click listener. Static factories either
 * inflate layout_clean_card or attach to a tree already inflated from it. Inside the security tab,
 * the parent binding's include mapping binds the card, and the parent drives its rebinds.
 * Overloads without a component delegate to the ones that take DataBindingUtil's default
 * component.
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

/**
 * Binding for the clean card included in the security tab: the junk size and a red dot; the listener goes on the whole card.
 */
public abstract class LayoutCleanCardBinding extends ViewDataBinding {
    @NonNull
    public final View redPoint;
    @NonNull
    public final TextView sizeText;
    /**
     * Written by the Impl's setOnClickListener, which also schedules the rebind that hands it to
     * the views.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * redPoint is typed as a plain View, so through this field callers reach only View members
     * such as visibility or background.
     */
    public LayoutCleanCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View redPoint
        , TextView sizeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.redPoint = redPoint;
        this.sizeText = sizeText;
    }

    /**
     * The Impl writes mOnClickListener and sets bit 0x1; when the card sits inside the security
     * binding, that binding's pass runs the resulting rebind.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static LayoutCleanCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCleanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCleanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Both deprecated inflate overloads go straight to inflateInternal with the layout id,
        // passing the untyped component argument through.
        return ViewDataBinding.<LayoutCleanCardBinding>inflateInternal(inflater, R.layout.layout_clean_card, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LayoutCleanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutCleanCardBinding>inflateInternal(inflater, R.layout.layout_clean_card, root, attachToRoot, component);
    }

    public static LayoutCleanCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCleanCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.layout_clean_card, or the mapper throws.
        return (LayoutCleanCardBinding) bind(component, view, R.layout.layout_clean_card);
    }
}
