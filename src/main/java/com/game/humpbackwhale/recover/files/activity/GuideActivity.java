/*
 * Runs the first-launch guide as a pager of slides that ends in the main screen. Non-organic users
 * get an extra full-screen native-ad page at index 3 and a bottom native ad, which is retried on
 * failure if they are not premium. Page changes switch the layout to full screen on that page and
 * label the button "start" on the last page. Start shows a loading animation and, after two
 * seconds, opens MainActivity1, which for non-organic users can come after an interstitial. Either
 * way the guide count is increased and the guide finishes.
 */
package com.game.humpbackwhale.recover.files.activity;

import billing.PremiumChecker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.adapter.MyPagerAdapter;
import com.game.humpbackwhale.recover.files.databinding.ActivityGuideBinding;
import com.game.humpbackwhale.recover.files.fragment.GuideFirstFragment;
import com.game.humpbackwhale.recover.files.fragment.GuideFourthFragment;
import com.game.humpbackwhale.recover.files.fragment.GuideFullNativeFragment;
import com.game.humpbackwhale.recover.files.fragment.GuideSecondFragment;
import com.game.humpbackwhale.recover.files.fragment.GuideThirdFragment;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.FileShareHelper;
import com.game.humpbackwhale.recover.files.utils.StatusBarUtils;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private ActivityGuideBinding binding;

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Counts bottom-ad retries. A failure retries while the count is at most 2, so there are three
     * retries, 2 s apart, after the first attempt.
     */
    private int retryCount = 0;
    private AdsUtil adsUtil;

    public static void start(Context context) {
        Intent starter = new Intent(context, GuideActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        binding.setOnClickListener(this);

        StatusBarUtils.applyStatusBarPaddingToActivity(this, binding.topBar, true);

        initAds();

        setupPager();
    }

    private void initAds() {
        adsUtil = AdsUtil.getInstance(this);
        // The interstitial preloads for every user; only the bottom native ad depends on the
        // organic and premium flags.
        adsUtil.loadAds("all_insert");
        if (!AppSettings.getInstance().isOrganic()) {
            if (!PremiumChecker.isPremium()) {
                binding.adContainer.setVisibility(View.VISIBLE);
                loadBottomNative();
            }
        }
    }

    public void setupPager() {
        boolean isOrganicUser = AppSettings.getInstance().isOrganic();
        // 添加引导页
        fragments.add(new GuideFirstFragment());
        fragments.add(new GuideSecondFragment());
        fragments.add(new GuideThirdFragment());
        if (!isOrganicUser) {
            fragments.add(new GuideFullNativeFragment());
        }
        fragments.add(new GuideFourthFragment());
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!isOrganicUser) {
                    // Index 3 is the native page only when it was added, so organic users never go
                    // full screen.
                    setFullScreen(position == 3);
                }
                // Uses the list size, so the last-page label stays right with four or five pages.
                if (position == fragments.size() - 1) {
                    binding.tvNext.setText(R.string.start);
                } else {
                    binding.tvNext.setText(R.string.next);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), this, fragments));
    }

    public void nextPage() {
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
    }

    public final void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            binding.pageIndicator.setVisibility(View.GONE);
            binding.tvNext.setVisibility(View.GONE);
            binding.adContainer.setVisibility(View.GONE);
            // Full screen makes the pager fill the parent.
            ViewGroup.LayoutParams lp = binding.viewPager.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.viewPager.setLayoutParams(lp);
        } else {
            binding.pageIndicator.setVisibility(View.VISIBLE);
            binding.tvNext.setVisibility(View.VISIBLE);
            // Premium users get no bottom ad (initAds loads none for them).
            binding.adContainer.setVisibility(PremiumChecker.isPremium() ? View.GONE : View.VISIBLE);
            // Restores the pager between the parent top and the top of tvNext; a height of 0 lets
            // the constraints size it.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.viewPager.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = 0;
            lp.topToTop = ConstraintSet.PARENT_ID;
            lp.bottomToTop = binding.tvNext.getId();
            binding.viewPager.setLayoutParams(lp);
        }
    }

    /**
     * Empty, so Back does nothing during the guide.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_next) {
            int currentItem = binding.viewPager.getCurrentItem();
            // On the last page, Next acts as Start by reusing the tv_start branch.
            if (currentItem == fragments.size() - 1) {
                onClick(binding.tvStart);
            } else {
                binding.viewPager.setCurrentItem(currentItem + 1);
            }
        } else if (view.getId() == R.id.tv_start) {
            // INVISIBLE keeps the button's space, so the pager constrained to it does not resize.
            binding.tvNext.setVisibility(View.INVISIBLE);
            binding.loadingLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_progressbar_scale);
            binding.ivLoading.startAnimation(animation);
            scheduleGoToMain();
            AppSettings.getInstance().setFirstOpenSecondary(false);

        }
    }

    private void scheduleGoToMain() {
        // Waits 2000 ms before going to the main screen.
        FileShareHelper.getInstance(this).postDelayed(2000, this::goToMain);
    }

    public final void loadBottomNative() {
        // Organic users never load it, which also stops retries if the flag changes.
        if (AppSettings.getInstance().isOrganic()) return;
        adsUtil.showNativeAd(this, binding.adContainer, adsUtil.getFirstAdBean("all_native"), new AdsUtil.NativeAdCallback() {
            @Override
            public void onNativeShown() {
            }

            @Override
            public void onNativeFailed() {
                if (retryCount <= 2) {
                    retryCount++;
                    // Retries go through the same method, so the organic check runs again each
                    // time.
                    FileShareHelper.getInstance(GuideActivity.this).postDelayed(2000, this::scheduleRetry);
                }
            }

            private void scheduleRetry() {
                loadBottomNative();
            }
        }, "guide_bottom_native");
    }

    /**
     * Only a non-organic user with a loaded interstitial sees it, and navigation then happens in
     * its callback. Otherwise the main screen opens at once. Both paths add one to the guide count
     * and finish.
     */
    public final void goToMain() {
        AppSettings settings = AppSettings.getInstance();
        boolean interstitialReady = adsUtil.isInterstitialValid("all_insert");
        Intent intent = new Intent(this, MainActivity1.class);
        intent.putExtra("showSubs", true);
        if (!AppSettings.getInstance().isOrganic() && interstitialReady) {
            adsUtil.showInterstitialAd(this, "all_insert",
                    interstitialAd -> launchMainAfterAd(settings, intent, interstitialAd), "guide_to_main_insert");
        } else {
            startActivity(intent);
            settings.setGuideCount(settings.getGuideCount() + 1);
            finish();
        }

    }

    public final void launchMainAfterAd(AppSettings settings,
                                        Intent intent, InterstitialAd interstitialAd) {
        settings.setGuideCount(settings.getGuideCount() + 1);
        startActivity(intent);
        finish();
    }

}
