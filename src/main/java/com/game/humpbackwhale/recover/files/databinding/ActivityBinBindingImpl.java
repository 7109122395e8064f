/*
 * Concrete binding for activity_bin. mapBindings fills nineteen slots from the inflated tree,
 * slots 3 to 18 by the ids in sViewsWithIds and the rest by layout tags, and the constructor
 * passes them on in the order the base class expects. A listener set through setVariable or
 * setOnClickListener is stored, marked with dirty bit 0x1 and scheduled, and executeBindings then
 * applies it to the menu and restore buttons. The dirty bits are read and written only inside
 * blocks synchronized on this binding.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

public class ActivityBinBindingImpl extends ActivityBinBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0, 1 and 2 are not listed: the root and the two buttons that receive the click
        // listener are found through their layout tags.
        sViewsWithIds.put(R.id.layout_bar, 3);
        sViewsWithIds.put(R.id.bin_content_layout, 4);
        sViewsWithIds.put(R.id.empty_group, 5);
        sViewsWithIds.put(R.id.back_button, 6);
        sViewsWithIds.put(R.id.count_text, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
        sViewsWithIds.put(R.id.size_text, 9);
        sViewsWithIds.put(R.id.bin_recycler_view, 10);
        sViewsWithIds.put(R.id.root_container, 11);
        sViewsWithIds.put(R.id.title_text, 12);
        sViewsWithIds.put(R.id.left_layout, 13);
        sViewsWithIds.put(R.id.header_layout, 14);
        sViewsWithIds.put(R.id.footer_layout, 15);
        sViewsWithIds.put(R.id.right_layout, 16);
        sViewsWithIds.put(R.id.empty_image, 17);
        sViewsWithIds.put(R.id.bin_ad_template, 18);
    }
    /**
     * The layout root, held in slot 0; it is a different view from rootContainer, which is slot
     * 11.
     */
    public @NonNull
    final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits stay set until the constructor's invalidateAll lowers the value to 0x2.
     */
    public long mDirtyFlags = -1;

    public ActivityBinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityBinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[12]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[14]
            , (TemplateView) bindings[18]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[15]
            , (RecyclerView) bindings[10]
            , (Group) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[8]
            , (ConstraintLayout) bindings[11]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            );
        // Clears the tags that mapBindings used to find these two buttons.
        this.menuButton.setTag(null);
        this.restoreButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces every binding to be reapplied on the next pass.
                mDirtyFlags = 2;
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
        // Id 1 is the only variable; any other id reports false and changes nothing.
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // The listener is marked dirty before observers of property 1 are notified and a
            // rebind is requested, so the pass that follows sees the bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock keeps any change made during
            // this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Either a new listener or a full invalidation reapplies it, and both buttons receive the
        // same listener, including null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.menuButton.setOnClickListener(onClickListener);
            this.restoreButton.setOnClickListener(onClickListener);
        }
    }
}
