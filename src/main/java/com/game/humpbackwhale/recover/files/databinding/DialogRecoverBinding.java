/*
 * Declares the typed view references and the click-listener variable for the dialog_recover
 * layout, plus the static entry points that produce a concrete binding. Every inflate overload
 * ends in inflateInternal with R.layout.dialog_recover, and every bind overload ends in the
 * library's bind with the same layout id. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Subclasses receive the views through the constructor and
 * must implement setOnClickListener, whose stored value the getter reads back.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.utils.SquareImageView;

public abstract class DialogRecoverBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final SquareImageView thumbnailImage;
    @NonNull
    public final TextView titleText;
    /**
     * Stays null until a subclass's setOnClickListener stores a listener; getOnClickListener
     * returns it as is.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    /**
     * Fields are assigned by parameter name, so a caller must pass the views in this parameter
     * order, which differs from the field order above.
     */
    public DialogRecoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionText
        , TextView countText
        , TextView subtitleText
        , SquareImageView thumbnailImage
        , CardView cardView
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.cardView = cardView;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static DialogRecoverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRecoverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.dialog_recover, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, the inflated root is not attached, and LayoutInflater builds no layout
     * params from the root's layout_ attributes.
     */
    @NonNull
    public static DialogRecoverBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRecoverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.dialog_recover, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static DialogRecoverBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRecoverBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogRecoverBinding)bind(bindingComponent, view, R.layout.dialog_recover);
    }
}
