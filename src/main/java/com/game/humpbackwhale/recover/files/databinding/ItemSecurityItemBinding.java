/*
 * Holds the view handles of the item_security_item layout and one bindable click listener. It also
 * gives two static ways to get an instance: inflate the layout fresh, or bind a row that is
 * already inflated. Overloads without a component use DataBindingUtil's default one and end in
 * ViewDataBinding, which picks the concrete subclass by layout id. The Impl subclass supplies
 * setOnClickListener and the rebind that applies the listener.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;

/**
 * Binding for one security result row (fields keep the callers' letters); the listener goes on the whole row.
 */
public abstract class ItemSecurityItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView a;
    @NonNull
    public final ImageView b;
    @NonNull
    public final TextView d;
    @NonNull
    public final ImageView e;
    @NonNull
    public final View f;
    @NonNull
    public final TextView g;
    /**
     * Written by the Impl's setOnClickListener, which also schedules the rebind that hands it to
     * the views.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * The six views arrive in the order of the declared fields; the base constructor records the
     * root and the number of observable fields, which the Impl passes as zero.
     */
    public ItemSecurityItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView a
        , ImageView b
        , TextView d
        , ImageView e
        , View f
        , TextView g
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    /**
     * Implementations write mOnClickListener before flagging, so getOnClickListener returns the
     * new value at once, though the row only gets it on the next pass.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ItemSecurityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSecurityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSecurityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSecurityItemBinding>inflateInternal(inflater, R.layout.item_security_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemSecurityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemSecurityItemBinding>inflateInternal(inflater, R.layout.item_security_item, root, attachToRoot, component);
    }

    public static ItemSecurityItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSecurityItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.item_security_item, or the mapper throws.
        return (ItemSecurityItemBinding) bind(component, view, R.layout.item_security_item);
    }
}
