/*
 * Concrete binding for activity_scan that wires one click listener into two image views.
 * Construction maps the root, those two views and thirteen views with ids into a sixteen-slot
 * array, then marks everything dirty and requests a rebind. setOnClickListener records the
 * listener and raises bit 0x1. executeBindings snapshots and clears the flags under the lock, then
 * reapplies the listener when either that bit or the full-invalidate bit 0x2 is set.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.game.humpbackwhale.recover.files.R;

public class ActivityScanBindingImpl extends ActivityScanBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their binding indices
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 are absent from this table because mapBindings finds the root and the two
        // restore text icons by their binding tags. Views with ids fill slots 3 to 15, hence 16
        // slots.
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.restore_icon, 4);
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.scanning_status_layout, 6);
        sViewsWithIds.put(R.id.scanning_status, 7);
        sViewsWithIds.put(R.id.scan_loading_view_header, 8);
        sViewsWithIds.put(R.id.scan_loading_view, 9);
        sViewsWithIds.put(R.id.scan_count, 10);
        sViewsWithIds.put(R.id.restored_files_header, 11);
        sViewsWithIds.put(R.id.restored_files_icon, 12);
        sViewsWithIds.put(R.id.restored_empty_ad_parent, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.restored_saved_group_view, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: restoreTextIcon and
        // restoreTextIcon1 come from the tag-located slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.ads.nativetemplates.TemplateView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags that let mapBindings find these two views; setRootTag then marks
        // the root with this binding.
        this.restoreTextIcon.setTag(null);
        this.restoreTextIcon1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit. executeBindings tests the mask 0x3, so this
                // bit alone is enough to reapply the listener.
                mDirtyFlags = 0x2L;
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
        // 1 is the binding variable id of the click listener
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id is rejected by returning false, not by throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener Listener) {
        // Stored before the bit is raised, so any pass that sees bit 0x1 also reads the new
        // listener.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, the listener, and then schedules the view update.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock. A setter that runs after this
            // point raises a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the current
        // listener, possibly null, is applied. After setOnClickListener the flags are 0x1, and 0x1
        // & 0x3 = 0x1, so it is applied again. With both bits clear, the views are left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.restoreTextIcon.setOnClickListener(listener);
            this.restoreTextIcon1.setOnClickListener(listener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
