/*
 * Gives typed access to the views of R.layout.activity_document_scan (the ad template, the
 * fragment container, the back image, the document list and the top bar) plus one bindable click
 * listener. Every inflate and bind path goes through ViewDataBinding, which creates the concrete
 * subclass for this layout. That subclass fills the final fields once and applies the listener on
 * a later rebind.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Binding for the document scan screen: document list, detail container and ad.
 */
public abstract class ActivityDocumentScanBinding extends ViewDataBinding {
    @NonNull
    public final TemplateView adContainer;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvDocuments;
    @NonNull
    public final LinearLayout topBar;
    /**
     * Written by the Impl's setOnClickListener, which also schedules the rebind that hands it to
     * the views.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * Fields are assigned in the order the subclass hands over the mapped views. The local field
     * count passes through unchanged to ViewDataBinding.
     */
    public ActivityDocumentScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TemplateView adContainer
        , FrameLayout fragmentContainer
        , ImageView ivBack
        , RecyclerView rvDocuments
        , LinearLayout topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.fragmentContainer = fragmentContainer;
        this.ivBack = ivBack;
        this.rvDocuments = rvDocuments;
        this.topBar = topBar;
    }

    /**
     * The concrete class stores the value, marks it dirty and requests a rebind. Skipping that by
     * writing the field would leave the back image without the new listener.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        // Returns the stored listener even before a pending rebind has applied it.
        return mOnClickListener;
    }

    @NonNull
    public static ActivityDocumentScanBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is null and not attached, so the caller adds getRoot() to the screen, for
        // example through setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDocumentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDocumentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Only this layout id is passed, so the mapper returns the binding class generated for
        // activity_document_scan.
        return ViewDataBinding.<ActivityDocumentScanBinding>inflateInternal(inflater, R.layout.activity_document_scan, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityDocumentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityDocumentScanBinding>inflateInternal(inflater, R.layout.activity_document_scan, root, attachToRoot, component);
    }

    public static ActivityDocumentScanBinding bind(@NonNull View view) {
        // Uses the default component, as the non-deprecated inflate methods do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDocumentScanBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.activity_document_scan, or the mapper throws.
        return (ActivityDocumentScanBinding) bind(component, view, R.layout.activity_document_scan);
    }
}
