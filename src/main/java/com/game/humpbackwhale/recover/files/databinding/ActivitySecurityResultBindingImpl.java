/*
 * Binds the security result screen: fourteen slots hold the root ScrollView, a back button located
 * by its layout tag in slot 1, and twelve views placed by id. The one variable is a click
 * listener, given through setVariable id 1 or setOnClickListener. The setter stores it, raises
 * dirty bit 0x1, notifies observers and asks for a rebind. executeBindings takes and clears the
 * flags under the lock, then sets the listener on the back button when either the listener bit or
 * the full-rebind bit 0x2 was set.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.view.CumulativeDataView;
import com.game.humpbackwhale.recover.files.view.SecurityResultItem;

/**
 * Slot 0 is the root; tagged views come next, then the views found through sViewsWithIds.
 */
public class ActivitySecurityResultBindingImpl extends ActivitySecurityResultBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slot 0 is the root and slot 1 is the tagged back button. The
        // numbers must match the casts in the private constructor; for example,
        // cumulative_data_view sits in slot 4.
        sViewsWithIds.put(R.id.bad_url_protection_item, 2);
        sViewsWithIds.put(R.id.count_text, 3);
        sViewsWithIds.put(R.id.cumulative_data_view, 4);
        sViewsWithIds.put(R.id.footer_layout, 5);
        sViewsWithIds.put(R.id.items, 6);
        sViewsWithIds.put(R.id.network_category_item, 7);
        sViewsWithIds.put(R.id.privacy_monitoring_item, 8);
        sViewsWithIds.put(R.id.screen_recording_item, 9);
        sViewsWithIds.put(R.id.security_breach_item, 10);
        sViewsWithIds.put(R.id.size_text, 11);
        sViewsWithIds.put(R.id.title_text, 12);
        sViewsWithIds.put(R.id.total_text, 13);
    }
    @NonNull
    public final ScrollView mboundView0;
    /**
     * Bit 0x1: the listener changed; bit 0x2: rebind everything.
     */
    public long mDirtyFlags = -1L;

    public ActivitySecurityResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: root, back button, and the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivitySecurityResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (CumulativeDataView) bindings[4]
            , (SecurityResultItem) bindings[2]
            , (SecurityResultItem) bindings[7]
            , (SecurityResultItem) bindings[8]
            , (SecurityResultItem) bindings[9]
            , (SecurityResultItem) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[6]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The back button was found by its layout tag, not by id; clearing that tag, like the
        // root's, frees getTag() for other use.
        this.backButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, so the next executeBindings pushes whatever
            // listener is stored, null included, to the back button.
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
        return false;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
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
            // Copying and clearing inside the lock means a setOnClickListener racing this call
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;
        // Example: after construction the flags are 0x2, and setting a listener makes them 0x3.
        // Since 0x3 & 0x3 is non-zero, the button gets the listener and the flags drop to 0.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(listener);
        }
    }
}
