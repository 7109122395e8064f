/*
 * Holds typed references to the dialog_scanning layout's status and percent texts, cancel button,
 * progress bar and ad template view, plus a bindable click-listener field. Static inflate and bind
 * overloads route to inflateInternal or the library bind with R.layout.dialog_scanning. When no
 * component is given, they fill in DataBindingUtil.getDefaultComponent(). A concrete subclass
 * supplies the views through the constructor and implements setOnClickListener.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

public abstract class DialogScanningBinding extends ViewDataBinding {
    @NonNull
    public final TextView percentText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TemplateView adView;
    /**
     * Null until the subclass's setOnClickListener runs; nothing in this class attaches it to
     * cancelButton.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * The parameter order (button, percent text, ad view, progress bar, status text) is the
     * contract that subclasses follow; the assignments below go by name.
     */
    public DialogScanningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , TextView percentText
        , TemplateView adView
        , ProgressBar progressBar
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.percentText = percentText;
        this.statusText = statusText;
        this.cancelButton = cancelButton;
        this.progressBar = progressBar;
        this.adView = adView;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static DialogScanningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated layout is added to root; with false and a non-null
     * root, root is still used to create the layout params.
     */
    @Deprecated
    @NonNull
    public static DialogScanningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.dialog_scanning, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogScanningBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogScanningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.dialog_scanning, null, false, bindingComponent);
    }

    /**
     * Binds an existing view tree of this layout instead of inflating one.
     */
    public static DialogScanningBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's generic binding for the layout id dialog_scanning to this type.
     */
    @Deprecated
    public static DialogScanningBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogScanningBinding)bind(bindingComponent, view, R.layout.dialog_scanning);
    }
}
