/*
 * Gives typed access to the exit dialog's views, a native ad template and an exit text view, held
 * in final fields that the subclass constructor fills once from the inflated tree. The static
 * inflate overloads create the layout and its binding in one step, while bind wraps a view tree
 * that was inflated elsewhere. Each overload without a component argument supplies the library's
 * default component and forwards to its deprecated twin, so every path ends in the base class with
 * R.layout.dialog_exit.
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
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Binding for the exit dialog: a native ad and the exit button.
 */
public abstract class DialogExitBinding extends ViewDataBinding {
    @NonNull
    public final TemplateView nativeTemplate;
    @NonNull
    public final TextView tvExit;

    /**
     * Views arrive already found and cast by the subclass; the local field count goes to the base
     * class, which sizes its tracking of observed fields from it.
     */
    public DialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TemplateView nativeTemplate
        , TextView tvExit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nativeTemplate = nativeTemplate;
        this.tvExit = tvExit;
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the root detached, with no layout
        // parameters resolved against a parent.
        return ViewDataBinding.<DialogExitBinding>inflateInternal(inflater, R.layout.dialog_exit, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogExitBinding>inflateInternal(inflater, R.layout.dialog_exit, root, attachToRoot, component);
    }

    /**
     * Use this for a tree that was inflated without this class.
     */
    public static DialogExitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogExitBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.dialog_exit, or the mapper throws.
        return (DialogExitBinding) bind(component, view, R.layout.dialog_exit);
    }
}
