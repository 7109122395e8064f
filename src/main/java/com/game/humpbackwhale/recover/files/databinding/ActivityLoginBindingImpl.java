/*
 * Fills ActivityLoginBinding from a LinearLayout-rooted tree and routes a single click listener to
 * the login button and the back image. Construction maps 6 slots and passes them to the base class
 * in its argument order. It then clears the tags of the tagged views, stores the binding on the
 * root and requests a full bind. Setting the listener raises bit 0x1 and asks for a rebind;
 * executeBindings copies and zeroes mDirtyFlags under the lock and applies the listener when
 * either bit was set.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;

/**
 * Slot 0 is the root; tagged views come next, then the views found through sViewsWithIds.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two edit texts and the top bar take slots 3 to 5; slots 1 and 2 hold the tagged
        // btnLogin and ivBack.
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.top_bar, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Bit 0x1: the listener changed; bit 0x2: rebind everything.
     */
    public long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, two tagged views and three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivBack comes fourth in the arguments but sits in slot 2, so argument order and slot
        // order differ.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnLogin.setTag(null);
        this.ivBack.setTag(null);
        setRootTag(root);
        // Requests the first pass so the listener reaches btnLogin and ivBack, as null if it was
        // never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flags are 0x2, so this stays true until the
            // first pass clears them.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        return false;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            // The OR keeps a pending 0x2 set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id setVariable maps to this listener, which lets registered
        // callbacks react.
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
            dirtyFlags = mDirtyFlags;
            // The flags are zeroed before the views are touched, so a setter call made during the
            // pass schedules a new one.
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        // The edit texts get no listener; only the two tagged views are wired.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLogin.setOnClickListener(onClickListener);
            this.ivBack.setOnClickListener(onClickListener);
        }
    }
}
