/*
 * Typed holder for activity_bin, a screen with a header bar, an ad template, a file list, an
 * empty-state group and image, and a bottom bar with restore, delete, count and size controls. It
 * stores the view references given by the concrete binding and one bindable click listener, which
 * the concrete binding attaches to the menu and restore buttons. All inflate and bind overloads go
 * through ViewDataBinding with R.layout.activity_bin, and the shorter ones supply
 * DataBindingUtil's default component.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

public abstract class ActivityBinBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RecyclerView binRecyclerView;
    @NonNull
    public final TemplateView adTemplate;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final AppCompatImageView deleteButton;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout leftLayout;
    /**
     * Holds the listener last passed to setOnClickListener; getOnClickListener reads it back
     * without touching any view.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;
    @NonNull
    public final AppCompatImageView menuButton;
    @NonNull
    public final RelativeLayout contentLayout;
    /**
     * Not the layout root: the concrete binding keeps the root separately, and this container is
     * an inner view found by id.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final AppCompatImageView restoreButton;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView titleText;

    /**
     * Eighteen views arrive by position. Swapping two of the same type, such as two image buttons
     * or two linear layouts, still compiles but wires the wrong view to the field, so the order
     * must match the concrete binding's argument list.
     */
    public ActivityBinBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
            AppCompatImageView backButton, AppCompatImageView menuButton,
            LinearLayout headerLayout, TemplateView adTemplate, RelativeLayout contentLayout,
            LinearLayout leftLayout, LinearLayout rightLayout, ImageView emptyImage,
            LinearLayout footerLayout, RecyclerView binRecyclerView, Group emptyGroup,
            AppCompatImageView restoreButton, AppCompatImageView deleteButton,
            ConstraintLayout rootContainer, LinearLayout bottomLayout, TextView countText,
            TextView sizeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.headerLayout = headerLayout;
        this.adTemplate = adTemplate;
        this.contentLayout = contentLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.emptyImage = emptyImage;
        this.footerLayout = footerLayout;
        this.binRecyclerView = binRecyclerView;
        this.emptyGroup = emptyGroup;
        this.restoreButton = restoreButton;
        this.deleteButton = deleteButton;
        this.rootContainer = rootContainer;
        this.bottomLayout = bottomLayout;
        this.countText = countText;
        this.sizeText = sizeText;
    }

    /**
     * Abstract so that the concrete binding can record the change and schedule a rebind rather
     * than only storing the value.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivityBinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBinBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBinBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        return ViewDataBinding.<ActivityBinBinding>inflateInternal(inflater, R.layout.activity_bin, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityBinBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBinBinding>inflateInternal(inflater, R.layout.activity_bin, root, attachToRoot, component);
    }

    public static ActivityBinBinding bind(@NonNull View view) {
        // Binds an existing activity_bin view tree rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBinBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBinBinding)bind(component, view, R.layout.activity_bin);
    }
}
