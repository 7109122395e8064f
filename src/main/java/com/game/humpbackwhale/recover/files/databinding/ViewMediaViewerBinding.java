/*
 * Declares the typed handle for the media viewer layout: six view references filled once through
 * the constructor, a bindable click listener whose setter a subclass supplies, and static
 * factories. Every inflate path ends in inflateInternal with R.layout.view_media_viewer, and both
 * bind overloads attach to an already inflated view of that layout. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class ViewMediaViewerBinding extends ViewDataBinding {
    @NonNull
    public final TextView adText;
    @NonNull
    public final ImageView imageview;
    @NonNull
    public final StyledPlayerView playerview;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final LinearLayout sc1;
    /**
     * Held here so getOnClickListener works on the base type; the abstract setter is responsible
     * for assigning it and triggering any rebind.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;
    /**
     * The subclass passes views positionally in exactly this order, so the parameter list and that
     * call must change together.
     */
    public ViewMediaViewerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView adText, ImageView imageview, StyledPlayerView playerview, TextView primaryText
        , RelativeLayout rl, LinearLayout sc1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adText = adText;
        this.imageview = imageview;
        this.playerview = playerview;
        this.primaryText = primaryText;
        this.rl = rl;
        this.sc1 = sc1;
    }
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    @NonNull
    public static ViewMediaViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMediaViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewMediaViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewMediaViewerBinding>inflateInternal(inflater, com.game.humpbackwhale.recover.files.R.layout.view_media_viewer, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ViewMediaViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with a null parent and no attachment, but with an
        // explicit component.
        return ViewDataBinding.<ViewMediaViewerBinding>inflateInternal(inflater, com.game.humpbackwhale.recover.files.R.layout.view_media_viewer, null, false, component);
    }
    public static ViewMediaViewerBinding bind(@NonNull View view) {
        // The view must be the root of an inflated view_media_viewer layout, since the result is
        // cast to this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMediaViewerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewMediaViewerBinding)bind(component, view, com.game.humpbackwhale.recover.files.R.layout.view_media_viewer);
    }
}
