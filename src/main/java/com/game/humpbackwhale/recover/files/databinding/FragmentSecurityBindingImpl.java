/*
 * Wires the security tab's views into one binding that owns a nested binding for the clean card.
 * The constructor maps nine slots, and sIncludes tells the mapper to bind the included
 * layout_clean_card into slot 2. It then registers the card as a contained binding and starts a
 * full pass. invalidateAll, hasPendingBindings and executeBindings each forward to the card, so
 * the pair acts as one unit. The listener setter only flags this binding and requests a rebind.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.view.SecurityStatusView;
import com.game.humpbackwhale.recover.files.view.StorageView;

/**
 * Slot 0 is the root, slot 1 the column inside it (tag binding_1), slot 2 the clean card included
 * in that column (bound by its own layout tag); the views found through sViewsWithIds follow.
 */
public class FragmentSecurityBindingImpl extends FragmentSecurityBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 9 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Reads as: the include sits inside the view in slot 1, carries the layout tag
        // layout_clean_card, lands in slot 2 and comes from R.layout.layout_clean_card.
        sIncludes.setIncludes(1, new String[] {"layout_clean_card"}, new int[] {2},
                new int[] {R.layout.layout_clean_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_status_view, 3);
        sViewsWithIds.put(R.id.fourth_status_view, 4);
        sViewsWithIds.put(R.id.second_status_view, 5);
        sViewsWithIds.put(R.id.storage_view, 6);
        sViewsWithIds.put(R.id.third_status_view, 7);
        sViewsWithIds.put(R.id.vip_banner, 8);
    }
    @NonNull
    public final ScrollView mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Bit 0x1: the listener changed; bit 0x2: rebind everything.
     */
    public long mDirtyFlags = -1L;

    public FragmentSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LayoutCleanCardBinding) bindings[2]
            , (SecurityStatusView) bindings[3]
            , (SecurityStatusView) bindings[4]
            , (SecurityStatusView) bindings[5]
            , (StorageView) bindings[6]
            , (SecurityStatusView) bindings[7]
            , (TextView) bindings[8]
            );
        // The card's rebinds run through this binding's pass.
        setContainedBinding(this.cleanCard);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the card as well makes a full refresh reach the card's own listener
        // binding, not just this binding's flags.
        cleanCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // A pending card pass counts as pending here, so callers who wait on hasPendingBindings
        // also wait for the card.
        return cleanCard.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is the click listener.
        if (1 == variableId) {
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
        synchronized (this) {
            // After the flags are cleared, executeBindingsOn runs the card's own pending pass, so
            // the card's updates land in the same frame as this binding's.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cleanCard);
    }
}
