/*
 * Holds a typed reference to the RecyclerView in the fragment_categories_item layout and offers
 * static factories for it. The inflate overloads reach inflateInternal with
 * R.layout.fragment_categories_item, and the bind overloads reach the library bind with the same
 * id. Overloads without a component use DataBindingUtil.getDefaultComponent(). No bindable
 * variables are declared, so the binding is only a view holder.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;

public abstract class FragmentCategoriesItemBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so it never changes after binding.
     */
    @NonNull
    public final RecyclerView categoriesList;

    public FragmentCategoriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView categoriesList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoriesList = categoriesList;
    }

    /**
     * With attachToRoot true, the layout is added to root right away; with false, root is used
     * only for layout params.
     */
    @NonNull
    public static FragmentCategoriesItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCategoriesItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_categories_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCategoriesItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent, the root's layout_ attributes produce no params until the view is added
     * somewhere.
     */
    @Deprecated
    @NonNull
    public static FragmentCategoriesItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_categories_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_categories_item.
     */
    public static FragmentCategoriesItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCategoriesItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentCategoriesItemBinding)bind(bindingComponent, view, R.layout.fragment_categories_item);
    }
}
