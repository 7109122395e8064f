/*
 * Binds the all-apps query screen's views to the fields of its base binding, with no variables to
 * push. The public constructor has mapBindings fill a seven-slot array, placing views by id
 * through sViewsWithIds. The private constructor then passes slots 1 to 6 to the base class,
 * clears the root's tag, registers the binding on the root and marks it dirty. Because nothing is
 * bound, executeBindings only resets mDirtyFlags, and hasPendingBindings stays true until that
 * first pass runs.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
public class ActivityQueryAllAppBindingImpl extends ActivityQueryAllAppBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gives the array slot that mapBindings stores that view in, and these numbers
        // must agree with the casts in the private constructor. For example, query_list lands in
        // slot 4 and is cast to RecyclerView there.
        sViewsWithIds.put(R.id.query_content, 1);
        sViewsWithIds.put(R.id.query_animation, 2);
        sViewsWithIds.put(R.id.query_ad, 3);
        sViewsWithIds.put(R.id.query_list, 4);
        sViewsWithIds.put(R.id.query_toolbar, 5);
        sViewsWithIds.put(R.id.query_bottom_toolbar, 6);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Bit 0x1: rebind everything.
     */
    public long mDirtyFlags = -1L;

    public ActivityQueryAllAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the slot count: the root in slot 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityQueryAllAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LottieAnimationView) bindings[2]
            , (TemplateView) bindings[3]
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[5]
            , (Toolbar) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag after lookup leaves getTag() free for other code.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1, which has every bit set, with the single full-rebind bit;
            // requestRebind then schedules executeBindings.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
