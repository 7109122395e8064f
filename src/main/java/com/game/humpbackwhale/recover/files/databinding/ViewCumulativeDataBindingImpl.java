/*
 * Connects the cumulative-stats layout to the typed view fields of ViewCumulativeDataBinding.
 * mapBindings walks the inflated root and fills a 14-slot array, the second constructor casts each
 * slot into the superclass fields, and this class keeps the root ConstraintLayout. The binding has
 * no variables, so its dirty-flag cycle only goes from invalidateAll setting a bit to
 * executeBindings clearing it, with no view updated in between.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.view.StrokeTextView;

public class ViewCumulativeDataBindingImpl extends ViewCumulativeDataBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids use 1 to 13; for example, R.id.progress_bar lands in bindings[13].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cumulative_desc, 1);
        sViewsWithIds.put(R.id.boost_layout, 2);
        sViewsWithIds.put(R.id.boost_count, 3);
        sViewsWithIds.put(R.id.memory_layout, 4);
        sViewsWithIds.put(R.id.memory_size, 5);
        sViewsWithIds.put(R.id.memory_unit, 6);
        sViewsWithIds.put(R.id.large_file_layout, 7);
        sViewsWithIds.put(R.id.large_file_size, 8);
        sViewsWithIds.put(R.id.large_file_unit, 9);
        sViewsWithIds.put(R.id.rank_layout, 10);
        sViewsWithIds.put(R.id.rank_num, 11);
        sViewsWithIds.put(R.id.cumulative_title, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewCumulativeDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is the root slot plus the 13 id slots above, and the casts in the next
        // constructor index up to bindings[13].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ViewCumulativeDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so the
        // first view passed is bindings[12], the view with R.id.cumulative_title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (StrokeTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (StrokeTextView) bindings[8]
            , (StrokeTextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (StrokeTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (StrokeTextView) bindings[5]
            , (StrokeTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flags is the whole bind and
            // makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
