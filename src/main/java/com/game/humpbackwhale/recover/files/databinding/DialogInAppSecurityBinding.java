/*
 * Gives typed access to the in-app security dialog, whose only named view is a purchase text view
 * stored in a final field by the subclass constructor. inflate builds the layout and the binding
 * together, and bind attaches a binding to a tree that already exists. The overloads that omit a
 * component look up the library default and forward to the deprecated versions, which pass
 * R.layout.dialog_in_app_security to the base class.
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
 * Binding for the in-app security offer dialog and its purchase button.
 */
public abstract class DialogInAppSecurityBinding extends ViewDataBinding {
    @NonNull
    public final TextView purchaseButton;

    public DialogInAppSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView purchaseButton
    ) {
        // The local field count is handed to the base class, which uses it to size its tracking of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.purchaseButton = purchaseButton;
    }

    @NonNull
    public static DialogInAppSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogInAppSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogInAppSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller decides where the root
        // goes.
        return ViewDataBinding.<DialogInAppSecurityBinding>inflateInternal(inflater, R.layout.dialog_in_app_security, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogInAppSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogInAppSecurityBinding>inflateInternal(inflater, R.layout.dialog_in_app_security, root, attachToRoot, component);
    }

    /**
     * Use this when the layout was inflated by other code; the default component is used.
     */
    public static DialogInAppSecurityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInAppSecurityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.dialog_in_app_security, or the mapper throws.
        return (DialogInAppSecurityBinding) bind(component, view, R.layout.dialog_in_app_security);
    }
}
