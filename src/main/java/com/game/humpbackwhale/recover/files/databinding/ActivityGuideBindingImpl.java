/*
 * Fills ActivityGuideBinding from a ConstraintLayout-rooted tree and routes one click listener to
 * its two text buttons. Construction maps 9 slots, passes them to the base constructor, clears the
 * mapped tags, stores the binding on the root and requests a full bind. A listener set later
 * raises bit 0x1 and asks for another pass. executeBindings copies and zeroes mDirtyFlags under
 * the lock, then applies the listener when either bit was set.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Slot 0 is the root; tagged views come next, then the views found through sViewsWithIds.
 */
public class ActivityGuideBindingImpl extends ActivityGuideBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id views take slots 3 to 8; the root is in slot 0 and the tagged tvNext and tvStart are
        // in slots 1 and 2.
        sViewsWithIds.put(R.id.ad_container, 3);
        sViewsWithIds.put(R.id.iv_loading, 4);
        sViewsWithIds.put(R.id.loading_layout, 5);
        sViewsWithIds.put(R.id.page_indicator, 6);
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Bit 0x1: the listener changed; bit 0x2: rebind everything.
     */
    public long mDirtyFlags = -1L;

    public ActivityGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 must cover the highest slot, 8, which the view pager uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: adContainer comes first but
        // lives in slot 3.
        super(bindingComponent, root, 0
            , (TemplateView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ViewPager) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tagged slots 1 and 2 are cleared after mapping so their markers are not read again.
        this.tvNext.setTag(null);
        this.tvStart.setTag(null);
        setRootTag(root);
        // Leaves 0x2 set so the first pass applies the listener even if none is ever set.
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
            // True from construction until the first executeBindings, since the flags start at -1
            // and are then set to 0x2.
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
        // Any other id returns false, so a caller setting variables meant for another layout
        // learns they were not taken.
        return false;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            // The OR keeps a pending 0x2, so a full rebind requested earlier is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Goes through ViewDataBinding's rebind request, so several setter calls made before the
        // pass still lead to one executeBindings.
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
            // Clearing before applying means a setter running during the pass sets a fresh bit,
            // which the next pass picks up.
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        // Mask 0x3 covers both the listener bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvNext.setOnClickListener(onClickListener);
            this.tvStart.setOnClickListener(onClickListener);
        }
    }
}
