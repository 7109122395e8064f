/*
 * Fills ActivityJunkCleanBinding by mapping the nine id views of a RelativeLayout-rooted tree into
 * slots 1 to 9 of a 10-slot array. With no variables and no observed fields, the binding cycle
 * tracks only one flag. The constructor and invalidateAll set it and request a rebind, and
 * executeBindings clears it without touching any view. hasPendingBindings therefore reports true
 * only between an invalidation and the next pass.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Slot 0 is the root; the views found through sViewsWithIds follow.
 */
public class ActivityJunkCleanBindingImpl extends ActivityJunkCleanBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers decide which field each view reaches: slot 1 becomes field a and slot 9
        // becomes field i, following the base constructor's order.
        sViewsWithIds.put(R.id.junk_clean_button, 1);
        sViewsWithIds.put(R.id.junk_list, 2);
        sViewsWithIds.put(R.id.junk_size, 3);
        sViewsWithIds.put(R.id.junk_animation, 4);
        sViewsWithIds.put(R.id.junk_ad, 5);
        sViewsWithIds.put(R.id.junk_stop_button, 6);
        sViewsWithIds.put(R.id.junk_status, 7);
        sViewsWithIds.put(R.id.junk_toolbar, 8);
        sViewsWithIds.put(R.id.junk_cleaning_layout, 9);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Bit 0x1: rebind everything.
     */
    public long mDirtyFlags = -1L;

    public ActivityJunkCleanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root in slot 0 and the nine id views in slots 1 to 9; no view here is
        // tagged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityJunkCleanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (LottieAnimationView) bindings[4]
            , (TemplateView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (Toolbar) bindings[8]
            , (LinearLayout) bindings[9]
            );
        // Casting slot 0 ties this class to a layout whose root is a RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit exists here because there are no variables to mark separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables: every id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass only zeroes the flags, which sets
            // hasPendingBindings back to false.
            mDirtyFlags = 0;
        }
    }
}
