/*
 * Declares the typed handle for the photo viewer layout: six view references set once by the
 * constructor, a bindable click listener whose setter is left to a subclass, and static inflate
 * and bind factories that all resolve to R.layout.view_photo_viewer. Each inflate path ends in
 * inflateInternal. Overloads without a component pass DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPhotoViewerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ImageView imageview;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final ConstraintLayout scl;
    @NonNull
    public final TextView textView8;
    /**
     * Read through getOnClickListener; storing it and any rebind are up to the subclass setter.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;
    /**
     * The parameter order differs from the field declaration order. The subclass passes views
     * positionally, so primaryText must stay first and rl last to match that call.
     */
    public ViewPhotoViewerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryText, ConstraintLayout scl, LinearLayout linearLayout, ImageView imageview
        , TextView textView8, RelativeLayout rl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.scl = scl;
        this.linearLayout = linearLayout;
        this.imageview = imageview;
        this.textView8 = textView8;
        this.rl = rl;
    }
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    @NonNull
    public static ViewPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPhotoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewPhotoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPhotoViewerBinding>inflateInternal(inflater, com.game.humpbackwhale.recover.files.R.layout.view_photo_viewer, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ViewPhotoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with a null parent and no attachment, but with an
        // explicit component.
        return ViewDataBinding.<ViewPhotoViewerBinding>inflateInternal(inflater, com.game.humpbackwhale.recover.files.R.layout.view_photo_viewer, null, false, component);
    }
    public static ViewPhotoViewerBinding bind(@NonNull android.view.View view) {
        // The view must be the root of an inflated view_photo_viewer layout for the cast to this
        // type to hold.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPhotoViewerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ViewPhotoViewerBinding)bind(component, view, com.game.humpbackwhale.recover.files.R.layout.view_photo_viewer);
    }
}
