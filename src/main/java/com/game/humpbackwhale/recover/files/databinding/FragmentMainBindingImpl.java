/*
 * Concrete home-tab binding that wires one shared click listener into fifteen views. The public
 * constructor has the base class fill a 27-slot array: slots 1 to 15 hold tagged views and slots
 * 16 to 26 hold the views named in sViewsWithIds. The private constructor casts them into the
 * parent's fields, clears the tags and marks everything dirty. Setting the listener raises bit 0x1
 * and requests a rebind; executeBindings later takes and clears the flags under the lock and, when
 * either bit is set, hands the current listener to all fifteen views.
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
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Slot 0 is the root; tagged views come next, then the views found through sViewsWithIds.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 16 because slots 1 to 15 are taken by the tagged views, so a new id
        // needs the next free number and a matching cast.
        sViewsWithIds.put(R.id.ad_placeholder, 16);
        sViewsWithIds.put(R.id.city_text, 17);
        sViewsWithIds.put(R.id.main_content_layout, 18);
        sViewsWithIds.put(R.id.current_temp_text, 19);
        sViewsWithIds.put(R.id.native_ad_view, 20);
        sViewsWithIds.put(R.id.scroll_view, 21);
        sViewsWithIds.put(R.id.temp_range_text, 22);
        sViewsWithIds.put(R.id.title_bar, 23);
        sViewsWithIds.put(R.id.weather_content, 24);
        sViewsWithIds.put(R.id.weather_empty, 25);
        sViewsWithIds.put(R.id.weather_icon, 26);
    }
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Bit 0x1: the listener changed; bit 0x2: rebind everything.
     */
    public long mDirtyFlags = -1L;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root, plus 15 tagged views, plus 11 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, so the two slot ranges are interleaved:
        // for example, adPlaceholder (16) sits between adInspectorButton (1) and audioScanButton
        // (2).
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TemplateView) bindings[20]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (ScrollView) bindings[21]
            , (TextView) bindings[12]
            , (TextView) bindings[22]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[25]
            , (ImageView) bindings[26]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each tagged view has its mapping tag removed once it has been captured.
        this.adInspectorButton.setTag(null);
        this.audioScanButton.setTag(null);
        this.cleanButton.setTag(null);
        this.documentScanButton.setTag(null);
        this.loginButton.setTag(null);
        this.personalButton.setTag(null);
        this.photoRecoveryButton.setTag(null);
        this.photoScanButton.setTag(null);
        this.rateButton.setTag(null);
        this.recycleBinButton.setTag(null);
        this.repairButton.setTag(null);
        this.subscribeButton.setTag(null);
        this.videoScanButton.setTag(null);
        this.vipBanner.setTag(null);
        this.weatherCard.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2, so the first executeBindings applies the listener, still null
        // at this point, to every view.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is the click listener.
        if (1 == variableId) {
            // The cast throws ClassCastException for a value that is not a View.OnClickListener;
            // null passes through.
            setOnClickListener((View.OnClickListener) variable);
            return true;
        }
        // Any other id is rejected with false.
        return false;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers under id 1, the same id that setVariable maps to this
        // listener.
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
            // Flags are read and reset together, so a change that arrives during the rebind sets a
            // fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        // 0x3 covers both bits. Example: after setOnClickListener the flags are 0x1, and 0x1 & 0x3
        // is 1, so all fifteen views get the listener; after a pass with no new change the flags
        // are 0 and nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener is passed on as it is, replacing whatever each view held.
            this.adInspectorButton.setOnClickListener(onClickListener);
            this.audioScanButton.setOnClickListener(onClickListener);
            this.cleanButton.setOnClickListener(onClickListener);
            this.documentScanButton.setOnClickListener(onClickListener);
            this.loginButton.setOnClickListener(onClickListener);
            this.personalButton.setOnClickListener(onClickListener);
            this.photoRecoveryButton.setOnClickListener(onClickListener);
            this.photoScanButton.setOnClickListener(onClickListener);
            this.rateButton.setOnClickListener(onClickListener);
            this.recycleBinButton.setOnClickListener(onClickListener);
            this.repairButton.setOnClickListener(onClickListener);
            this.subscribeButton.setOnClickListener(onClickListener);
            this.videoScanButton.setOnClickListener(onClickListener);
            this.vipBanner.setOnClickListener(onClickListener);
            this.weatherCard.setOnClickListener(onClickListener);
        }
    }
}
