/*
 * Concrete binding for activity_save_progress. It locates every view once, at construction, and
 * hands them to the abstract base. mapBindings collects the root and the views with ids into a
 * fourteen-slot array, using sViewsWithIds to put each id at a fixed index. The binding has no
 * variables and no observed fields, so its only rebind state is one dirty bit: invalidateAll sets
 * it, and executeBindings clears it without touching any view.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.game.humpbackwhale.recover.files.R;

public class ActivitySaveProgressBindingImpl extends ActivitySaveProgressBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested layouts to expand.
        sIncludes = null;
        // view ids mapped to their binding indices
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices start at 1 because slot 0 holds the root ConstraintLayout. The highest index is
        // 13, which is why mapBindings is asked for 14 slots.
        sViewsWithIds.put(R.id.save_ad_view, 1);
        sViewsWithIds.put(R.id.file_icon, 2);
        sViewsWithIds.put(R.id.save_status_text, 3);
        sViewsWithIds.put(R.id.total_size_text, 4);
        sViewsWithIds.put(R.id.download_speed_text, 5);
        sViewsWithIds.put(R.id.ad_text, 6);
        sViewsWithIds.put(R.id.my1_template, 7);
        sViewsWithIds.put(R.id.button2, 8);
        sViewsWithIds.put(R.id.upgrade_icon, 9);
        sViewsWithIds.put(R.id.upgrade_text, 10);
        sViewsWithIds.put(R.id.vertical_progress, 11);
        sViewsWithIds.put(R.id.version, 12);
        sViewsWithIds.put(R.id.constraint_layout, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySaveProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivitySaveProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reacting.
        // The casts follow the base constructor's parameter order, not the id table: adText comes
        // first but reads slot 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.ads.nativetemplates.TemplateView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried while mapBindings located it. setRootTag then records
        // this binding on the root, so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed. This replaces the all-ones start value with the single bit
                // this binding uses, so hasPendingBindings reports true until the first
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that writers hold, so a bit set on another thread is seen
            // here.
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
        // No observable fields are registered, so a change notification never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. No view here depends on a variable, so nothing
            // is reapplied.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
