/*
 * Gives typed access to the dialog shown when a photo scan finishes: a cancel button, status and
 * percent texts, an ad container with its native ad template, and one click listener variable. The
 * listener is stored in this base class, while the setter that stores it is left abstract, and
 * getOnClickListener just reads the stored field. Inflation and bind follow the same overload
 * pattern as the other bindings, and every overload targets R.layout.dialog_photo_scan_finish.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Binding for the photo-scan-finish dialog: status and percent texts, an ad slot and a cancel button.
 */
public abstract class DialogPhotoScanFinishBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final FrameLayout resultAdParent;
    @NonNull
    public final TemplateView resultAdView;
    @NonNull
    public final TextView statusText;
    /**
     * Written by the Impl's setOnClickListener, which also schedules the rebind that hands it to
     * the views.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * Parameters are positional and typed, so a subclass must pass the views in exactly this
     * order; adding or reordering one here has to be mirrored in its call.
     */
    public DialogPhotoScanFinishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , TextView percentText
        , FrameLayout resultAdParent
        , TemplateView resultAdView
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.percentText = percentText;
        this.resultAdParent = resultAdParent;
        this.resultAdView = resultAdView;
        this.statusText = statusText;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * Returns the last value stored, which can be newer than what the views hold until the pending
     * rebind runs; it is null until a listener is set.
     */
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static DialogPhotoScanFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPhotoScanFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPhotoScanFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller is responsible for placing the returned root.
        return ViewDataBinding.<DialogPhotoScanFinishBinding>inflateInternal(inflater, R.layout.dialog_photo_scan_finish, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogPhotoScanFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogPhotoScanFinishBinding>inflateInternal(inflater, R.layout.dialog_photo_scan_finish, root, attachToRoot, component);
    }

    /**
     * Binds a tree that was inflated elsewhere, using the default component.
     */
    public static DialogPhotoScanFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPhotoScanFinishBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.dialog_photo_scan_finish, or the mapper throws.
        return (DialogPhotoScanFinishBinding) bind(component, view, R.layout.dialog_photo_scan_finish);
    }
}
