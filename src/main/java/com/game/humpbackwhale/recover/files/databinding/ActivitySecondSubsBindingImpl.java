/*
 * Concrete binding for activity_second_subs that routes one click listener to three views. At
 * construction, mapBindings fills a fourteen-slot array: slot 0 holds the ScrollView root, slots 1
 * to 3 hold the listener targets found by tag, and slots 4 to 13 hold the views with ids.
 * setOnClickListener stores the listener, raises bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags atomically and resets the listener on all three targets whenever bit
 * 0x1 or the invalidate bit 0x2 is present.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.game.humpbackwhale.recover.files.R;

public class ActivitySecondSubsBindingImpl extends ActivitySecondSubsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their binding indices
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 4 because slots 0 to 3 go to the root and three views that
        // mapBindings locates by binding tag; the highest index, 13, sets the count of 14.
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.linear_layout10, 5);
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.price_grid, 8);
        sViewsWithIds.put(R.id.tv_disclaimer, 9);
        sViewsWithIds.put(R.id.linear_layout11, 10);
        sViewsWithIds.put(R.id.tv_legal_links, 11);
        sViewsWithIds.put(R.id.radio_group, 12);
        sViewsWithIds.put(R.id.tv_restore, 13);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ActivitySecondSubsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivitySecondSubsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, so middle reads slot 4, the view with id
        // title_layout, and statusText reads the tag-located slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the binding tags on the three listener targets and the root once mapBindings no
        // longer needs them.
        this.backButton.setTag(null);
        this.continueButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit, which the 0x3 mask in executeBindings accepts
                // just like the listener bit.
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
            // Any other id returns false, which marks the variable as absent from this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener Listener) {
        // Assigned before the bit is raised, so a pass that observes bit 0x1 also reads this
        // listener.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 1 is the listener, so observers of that bindable property are told before the
        // views change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset share one lock hold; a setter that runs afterwards raises a new
            // bit, so a further pass still applies its listener.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so all three views
        // receive mListener. After one setOnClickListener call the flags are 0x1, and 0x1 & 0x3 =
        // 0x1, so they receive the new one. When both bits are clear, nothing is set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(listener);
            this.continueButton.setOnClickListener(listener);
            this.statusText.setOnClickListener(listener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
