/*
 * Shows three recycle-bin categories, each with a count of protected files, and opens
 * RecycleBinActivity at tab 1, 2 or -1. The counts come from MediaViewModel LiveData and are
 * refreshed by the getProtect*List calls in onCreate and on every resume. Users who are not
 * organic see an interstitial before the bin opens unless they are subscribed. Leaving the screen
 * returns to MainActivity1 when it was started without a start tag.
 */
package com.game.humpbackwhale.recover.files.activity;

import analytics.EventTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.ActivityBinSortBinding;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.StatusBarUtils;
import com.game.humpbackwhale.recover.viewmodel.MediaViewModel;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

public class BinSortActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "BinSortActivity";
    public static final String START_TAG_KEY = "startTag";
    public ActivityBinSortBinding binding;
    public MediaViewModel viewModel;
    public AdsUtil adsUtil;

    public static void start(Context context, String startTag) {
        Intent intent = new Intent(context, BinSortActivity.class);
        intent.putExtra(START_TAG_KEY, startTag);
        context.startActivity(intent);
    }

    /**
     * An empty or missing start tag means nothing is underneath this screen, so the main screen is
     * launched before finishing.
     */
    private void finishWithMain() {
        if (TextUtils.isEmpty(getIntent().getStringExtra(START_TAG_KEY))) {
            MainActivity1.launch(this);
        }
        finish();
    }

    /**
     * Preloads the "all_insert" interstitial and assigns adsUtil, which runWithInterstitial reads.
     * This call must therefore come before any click is handled.
     */
    private void loadInsertAd() {
        adsUtil = AdsUtil.getInstance(this);
        adsUtil.loadAds("all_insert");
    }

    @SuppressLint("SetTextI18n")
    private void observeCounts() {
        // Each count shows 0 until its LiveData first emits.
        binding.firstCount.setText(String.format(getString(R.string.binFileCount), 0));
        binding.secondCount.setText(String.format(getString(R.string.binFileCount1), 0));
        binding.thirdCount.setText(String.format(getString(R.string.binFileCount2), 0));
        this.viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        // Row 1 opens photos (1), row 2 videos (2), row 3 all files (-1): each shows its own count.
        this.viewModel.getPhotoList().observe(this, list -> updateFirstCount(list));
        this.viewModel.getVideoList().observe(this, list -> updateSecondCount(list));
        this.viewModel.getOtherList().observe(this, list -> updateThirdCount(list));
        // The fetches come after the observers are registered, so their results update the labels.
        this.viewModel.getProtectOtherList();
        this.viewModel.getProtectPhotoList();
        this.viewModel.getProtectVideoList();
    }

    /**
     * A subscribed user goes straight in. With a valid ad, the bin opens from the ad's callback
     * after the ad. With no ad ready, it opens at once.
     */
    public final void runWithInterstitial(int tabIndex, String tag) {
        if (AppSettings.getInstance().isSubscribed()) {
            openRecycleBin(tabIndex);
        } else if (adsUtil.isInterstitialValid("all_insert")) {
            adsUtil.showInterstitialAd(this, "all_insert", 
                ad -> openRecycleBin(tabIndex),
                tag);
        } else {
            openRecycleBin(tabIndex);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithMain();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            onBackPressed();
        } else if (v == binding.firstButton) {
            // The button's event name is used both as the ad tag and as the logged event.
            openRecycleBinWithAd(1, EventTracker.EVENT_BIN_SORT_FIRST);
            EventTracker.getInstance(this).logEvent(EventTracker.EVENT_BIN_SORT_FIRST);
        } else if (v == binding.secondButton) {
            openRecycleBinWithAd(2, EventTracker.EVENT_BIN_SORT_SECOND);
            EventTracker.getInstance(this).logEvent(EventTracker.EVENT_BIN_SORT_SECOND);
        } else if (v == binding.thirdButton) {
            openRecycleBinWithAd(-1, EventTracker.EVENT_BIN_SORT_THIRD);
            EventTracker.getInstance(this).logEvent(EventTracker.EVENT_BIN_SORT_THIRD);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bin_sort);
        binding.setOnClickListener(this);

        StatusBarUtils.applyStatusBarPaddingToActivity(this, binding.toolbar, true);

        loadInsertAd();
        observeCounts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests fresh counts each time the screen returns to the foreground.
        this.viewModel.getProtectOtherList();
        this.viewModel.getProtectPhotoList();
        this.viewModel.getProtectVideoList();
    }

    public final void openRecycleBin(int tabIndex) {
        RecycleBinActivity.launch(this, TAG, tabIndex);
    }

    /**
     * Organic users, as set from the install referrer reply, never see an interstitial here.
     */
    public final void openRecycleBinWithAd(int tabIndex, String tag) {
        if (!AppSettings.getInstance().isOrganic()) {
            runWithInterstitial(tabIndex, tag);
        } else {
            openRecycleBin(tabIndex);
        }
    }

    /**
     * The text comes from the list size; for example, 3 photos fill binFileCount with 3.
     */
    public final void updateFirstCount(List list) {
        binding.firstCount.setText(String.format(getString(R.string.binFileCount), list.size()));
    }

    public final void updateSecondCount(List list) {
        binding.secondCount.setText(String.format(getString(R.string.binFileCount1), list.size()));
    }

    public final void updateThirdCount(List list) {
        binding.thirdCount.setText(String.format(getString(R.string.binFileCount2), list.size()));
    }
    
    /**
     * Ignores the ad argument and opens the chosen tab.
     */
    public final void openRecycleBinAfterAd(int tabIndex, InterstitialAd interstitialAd) {
        openRecycleBin(tabIndex);
    }
}
