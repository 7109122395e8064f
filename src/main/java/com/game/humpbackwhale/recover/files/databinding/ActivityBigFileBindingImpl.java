/*
 * Concrete binding for activity_big_file. mapBindings fills nine slots: slot 0 holds the root
 * container and slots 1 to 8 hold the views listed in sViewsWithIds, which the constructor hands
 * to the base class. With no variables and no expressions, the dirty flag only tracks whether the
 * first binding pass is still pending, and executeBindings just clears it.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

public class ActivityBigFileBindingImpl extends ActivityBigFileBinding  {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Every child is found by id, so slot 0, the root, is the only slot not listed.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_bottom, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.loading_animation, 5);
        sViewsWithIds.put(R.id.ad_top, 6);
        sViewsWithIds.put(R.id.empty_text, 7);
        sViewsWithIds.put(R.id.ad_bottom, 8);
    }
    /**
     * Stays nonzero until the first executeBindings, and hasPendingBindings reports true until
     * then.
     */
    public long mDirtyFlags = -1;

    public ActivityBigFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityBigFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TemplateView) bindings[6]
            , (TemplateView) bindings[8]
            , (RecyclerView) bindings[4]
            , (LottieAnimationView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (Toolbar) bindings[1]
            , (Toolbar) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the layout tag on the root before setRootTag links the root view to this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; only the pending flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
