/*
 * Holds typed references to the dialog_subs layout's title, description, price and period texts,
 * its icon and close images, and its content container. It declares no bindable variable, so it is
 * only a view holder plus static factories. Every inflate overload reaches inflateInternal with
 * R.layout.dialog_subs, and every bind overload reaches the library bind with the same id. The
 * forms without a component use DataBindingUtil.getDefaultComponent().
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;

public abstract class DialogSubsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView titleText;

    /**
     * Views arrive in this parameter order (title, icon, price, period, content, close,
     * description) and are stored by name, so subclasses must keep that order.
     */
    public DialogSubsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView iconImage
        , TextView priceText
        , TextView periodText
        , LinearLayout contentLayout
        , ImageView closeImage
        , TextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.periodText = periodText;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    /**
     * Equivalent to the four-argument form with the default component.
     */
    @NonNull
    public static DialogSubsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSubsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.dialog_subs, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSubsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and attachToRoot false, the caller must add the returned root view
     * itself.
     */
    @Deprecated
    @NonNull
    public static DialogSubsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.dialog_subs, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from dialog_subs.
     */
    public static DialogSubsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSubsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogSubsBinding)bind(bindingComponent, view, R.layout.dialog_subs);
    }
}
