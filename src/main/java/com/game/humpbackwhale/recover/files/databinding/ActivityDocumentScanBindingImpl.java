/*
 * The concrete binding for activity_document_scan maps six slots and keeps dirty bits guarded by
 * this object's lock. On each rebind it gives the shared click listener to the back image only.
 * Setting the listener or invalidating just records bits and requests a rebind, and
 * executeBindings consumes them.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Slot 0 is the root; tagged views come next, then the views found through sViewsWithIds.
 */
public class ActivityDocumentScanBindingImpl extends ActivityDocumentScanBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 come from these ids, so slot 1 is the tagged back image, as the
        // constructor's cast of bindings[1] to ImageView shows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.fragmentContainer, 3);
        sViewsWithIds.put(R.id.rv_documents, 4);
        sViewsWithIds.put(R.id.top_bar, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Bit 0x1: the listener changed; bit 0x2: rebind everything.
     */
    public long mDirtyFlags = -1L;

    public ActivityDocumentScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityDocumentScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 observable fields leaves onFieldChange with nothing to react to.
        super(bindingComponent, root, 0
            , (TemplateView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivBack.setTag(null);
        // The root and the back image lose their lookup tags, and the root is tagged with this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full rebind, so the first pass runs even before any listener is
            // set.
            mDirtyFlags = 0x2L;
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
        // Variable id 1 is the click listener.
        if (1 == variableId) {
            // Other ids return false, so the caller knows this layout declares no such variable.
            setOnClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and zeroed in one locked step, so a setter that runs meanwhile
            // adds a new bit and a new rebind. Flags of 0x1 or 0x2 both pass the 0x3 mask and
            // reset the back image's listener.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(onClickListener);
        }
    }
}
