/*
 * Full-screen image preview popup that lets the user recover the shown file or close it, with ad
 * handling around both exits. On creation it loads an interstitial for non-organic users. The
 * recover button either reports the file straight to the FileOperationListener for premium users
 * or opens a BottomRecoverDialog, with this popup as the reward callback. Closing goes through
 * dismiss, which may first show the "all_insert" interstitial; the exitHandled flag limits that to
 * once per popup.
 */
package com.game.humpbackwhale.recover.files.utils;

import billing.PremiumChecker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.dialog.BottomRecoverDialog;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lxj.xpopup.core.ImageViewerPopupView;

import listener.FileOperationListener;

@SuppressLint("ViewConstructor")
public class MyPhotoViewer extends ImageViewerPopupView implements AdsUtil.RewardCallback {
    public final int position;
    public final String fileType;
    public final String filePath;
    public final FileOperationListener callback;
    public final Activity activity;
    public AdsUtil adsUtil;

    public boolean adShown = false;
    public boolean exitHandled = false;

    public MyPhotoViewer(Context context, int position, String fileType, String filePath, FileOperationListener callback) {
        super(context);
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.position = position;
        this.fileType = fileType;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.my_recover_photo_viewer;
    }

    @Override
    public void onCreate() {
        loadInterstitialAd();
        bindClickListeners();
        setupWindowInsets();
    }

    private void setupWindowInsets() {

        if (dialog.getWindow() != null) {
            LinearLayout rootView = findViewById(R.id.root_layout);
            StatusBarUtils.applyStatusBarPadding(activity, dialog.getWindow(), rootView, true);
        }

        // Pads my_layout on the left, right and bottom by the system bar insets, but leaves the
        // top at 0 because root_layout was already given the status bar padding above.
        ViewCompat.setOnApplyWindowInsetsListener(dialog.findViewById(R.id.my_layout), new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom);
                return insets;
            }
        });
    }

    public final void loadInterstitialAd() {
        if (!AppSettings.getInstance().isOrganic()) {
            adsUtil = AdsUtil.getInstance(activity);
            adsUtil.loadAdForType("all_insert");
        }
    }

    private void bindClickListeners() {
        findViewById(R.id.btn_recover).setOnClickListener(this::onRecoverClick);
        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);
        if (PremiumChecker.isPremium()){
            findViewById(R.id.btn_ad).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRewardEarned(String adType) {
        // adShown is set only here and cleared on each recover click, so closing the ad gives a
        // result only when the reward was earned after that click.
        adShown = true;
    }

    @Override
    public void onAdClose() {
        if (adShown) {
            finishWithResult();
        }
    }

    public final void onRecoverClick(View v) {
        adShown = false;
        if (PremiumChecker.isPremium()) {
            finishWithResult();
        } else {
            new BottomRecoverDialog(activity, fileType, this).showRecoverAd();
        }
    }

    public final void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The first call marks the exit as handled and may show the interstitial. The ad's
        // dismissal or the invalid-ad branch calls dismiss again, which then goes straight to
        // super.dismiss.
        if (!exitHandled) {
            showInterstitialThenClose();
        }
        super.dismiss();
    }

    public final void onInterstitialDismissed(InterstitialAd ad) {
        dismiss();
    }

    public final void finishWithResult() {
        if (callback != null) {
            // exitHandled is set before dismiss, so a recover result closes the popup without the
            // interstitial; when there is no callback, the close shows it as usual.
            exitHandled = true;
            callback.onResult(position, fileType, filePath);
        }
        dismiss();
    }

    public final void showInterstitialThenClose() {
        exitHandled = true;
        // Organic or premium users close with no ad, though exitHandled is already set.
        if (AppSettings.getInstance().isOrganic() || PremiumChecker.isPremium()) {
            return;
        }
        if (adsUtil == null) {
            adsUtil = AdsUtil.getInstance(activity);
        }
        if (adsUtil.isInterstitialValid("all_insert")) {
            adsUtil.showInterstitialAd(activity, "all_insert", interstitialAd -> onInterstitialDismissed(interstitialAd), "preview_back");
        } else {
            dismiss();
        }
    }
}
