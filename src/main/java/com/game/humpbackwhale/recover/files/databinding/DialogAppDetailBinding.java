/*
 * Declares the confirmation dialog binding's four text views and the static entry points that
 * create one. All inflate and bind overloads funnel into ViewDataBinding.inflateInternal or bind
 * with R.layout.dialog_app_detail, passing the default component when none is supplied. The mapper
 * then chooses the concrete class from the root's layout tag.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;

/**
 * Binding for the clean confirmation dialog: title, description and two buttons.
 */
public abstract class DialogAppDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;

    /**
     * The subclass passes 0 observed fields and the four views taken from slots 1 to 4 of its
     * binding array.
     */
    public DialogAppDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelButton
        , TextView confirmButton
        , TextView descriptionText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the root, for example as a dialog's
        // content view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAppDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAppDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: the returned binding's root is the layout's own root view.
        return ViewDataBinding.<DialogAppDetailBinding>inflateInternal(inflater, R.layout.dialog_app_detail, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogAppDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the view is added to root, but the binding still wraps the
        // layout's own root.
        return ViewDataBinding.<DialogAppDetailBinding>inflateInternal(inflater, R.layout.dialog_app_detail, root, attachToRoot, component);
    }

    public static DialogAppDetailBinding bind(@NonNull View view) {
        // For a dialog layout inflated elsewhere; it yields the same binding class that inflate
        // returns.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAppDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.dialog_app_detail, or the mapper throws.
        return (DialogAppDetailBinding) bind(component, view, R.layout.dialog_app_detail);
    }
}
