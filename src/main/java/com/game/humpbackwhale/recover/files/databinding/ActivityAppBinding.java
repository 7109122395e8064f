/*
 * Typed holder for the activity_app layout: it keeps final references to the layout's named views
 * and one bindable click listener. All static inflate and bind overloads end in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_app, and the shorter ones fill in
 * DataBindingUtil's default component. setOnClickListener is abstract; the concrete binding stores
 * the listener, marks it dirty and attaches it in the next binding pass.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

public abstract class ActivityAppBinding extends ViewDataBinding {
    /**
     * Written by the concrete setter and read back by getOnClickListener; the field alone does not
     * touch any view.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;
    @NonNull
    public final TemplateView adTemplate;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Receives views that the concrete binding has already located; the base class only stores
     * them.
     */
    public ActivityAppBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView,
            ImageView imageView, TemplateView adTemplate, RelativeLayout relativeLayout,
            LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.adTemplate = adTemplate;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the returned root is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        return ViewDataBinding.<ActivityAppBinding>inflateInternal(inflater, R.layout.activity_app, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppBinding>inflateInternal(inflater, R.layout.activity_app, root, attachToRoot, component);
    }

    public static ActivityAppBinding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAppBinding)bind(component, view, R.layout.activity_app);
    }
}
