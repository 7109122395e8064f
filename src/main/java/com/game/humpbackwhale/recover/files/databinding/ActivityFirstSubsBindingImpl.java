/*
 * Binds the views of a LinearLayout-rooted layout to one shared click listener through androidx
 * data binding. The constructor maps the inflated tree into an 11-slot array, hands the typed
 * views to the base class, tags the root and schedules a first bind. setOnClickListener stores the
 * listener, sets bit 0x1 in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears the flags under the object lock and gives the listener to the four clickable views.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;

/**
 * Slot 0 is the root; tagged views come next, then the views found through sViewsWithIds.
 */
public class ActivityFirstSubsBindingImpl extends ActivityFirstSubsBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 10 hold views found by id, and slots 1 to 4 hold the tagged views, so the
        // array built from this map needs 11 entries.
        sViewsWithIds.put(R.id.top_bar, 5);
        sViewsWithIds.put(R.id.tv_annual_original_price, 6);
        sViewsWithIds.put(R.id.tv_annual_price, 7);
        sViewsWithIds.put(R.id.tv_monthly_original_price, 8);
        sViewsWithIds.put(R.id.tv_monthly_price, 9);
        sViewsWithIds.put(R.id.tv_trial_days, 10);
    }
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Bit 0x1: the listener changed; bit 0x2: rebind everything.
     */
    public long mDirtyFlags = -1L;

    public ActivityFirstSubsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills one array slot per view; the private constructor
        // then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityFirstSubsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag each mapped view carried so it is not read as a binding marker again.
        this.mboundView0.setTag(null);
        this.ibtClose.setTag(null);
        this.tvLeftSub.setTag(null);
        this.tvRightBottomSub.setTag(null);
        this.tvRightSub.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the full-rebind flag so the listener, even a null one, reaches the views on the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so bit 0x1 is dropped; 0x2 alone still passes the
            // 0x3 test in executeBindings.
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
            setOnClickListener((View.OnClickListener) variable);
            return true;
        }
        // Unknown ids return false so the caller sees that the variable does not belong to this
        // layout.
        return false;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            // The bit is raised under the lock so a binding pass reading the flags at the same
            // time cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 matches the id setVariable accepts for this listener.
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
            // Example: after the constructor and one setOnClickListener call the flags are 0x3.
            // The local copy keeps 0x3, the field drops to 0, and hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        // Either bit is enough; when neither is set, the views keep their current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ibtClose.setOnClickListener(onClickListener);
            this.tvLeftSub.setOnClickListener(onClickListener);
            this.tvRightBottomSub.setOnClickListener(onClickListener);
            this.tvRightSub.setOnClickListener(onClickListener);
        }
    }
}
