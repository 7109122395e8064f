/*
 * Concrete binding for activity_app. mapBindings walks the inflated tree into a six-slot array,
 * finding views listed in sViewsWithIds by id and the rest by layout tags, and the constructor
 * hands the slots to the base class. A long of dirty bits records what must be reapplied:
 * setOnClickListener and invalidateAll set bits and request a rebind, and executeBindings clears
 * them and attaches the listener to the image view. The bits are read and written only inside
 * blocks synchronized on this binding.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

public class ActivityAppBindingImpl extends ActivityAppBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 and 1 are not listed here: slot 0 is the root and slot 1 is the tagged image
        // view.
        sViewsWithIds.put(R.id.layout_bar, 2);
        sViewsWithIds.put(R.id.app_content_layout, 3);
        sViewsWithIds.put(R.id.app_recycler_view, 4);
        sViewsWithIds.put(R.id.ad_template, 5);
    }
    public @NonNull
    final RelativeLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    public long mDirtyFlags = -1;

    public ActivityAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[4]
                , (ImageView) bindings[1]
                , (TemplateView) bindings[5]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[2]
                );
        // Removes the tag that mapBindings used to find the view.
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything; executeBindings treats it the same as a listener
                // change.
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
        // 1 is the only variable id this layout accepts; any other id returns false so the caller
        // knows nothing was set.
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
            // Bit 0x1 marks the listener as changed; notifyPropertyChanged(1) then informs
            // observers, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and reset under the lock, so a change made during this pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x3 covers both a listener change and a full invalidation; a null listener is still
        // applied and clears the image's click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setOnClickListener(onClickListener);
        }
    }
}
