/*
 * Tests AdsUtil, the app's singleton ad helper, with a fresh instance per test and a consent
 * checker that returns true. Full-screen ads load per key, show in turn and are paid for, then
 * reload. A native ad fills a TemplateView, and interstitials call back with null when they cannot
 * show. Clicks are capped over a 12-hour window kept in Prefs, and premium stops both loading and
 * showing.
 */
package com.game.humpbackwhale.recover.files.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import billing.PremiumChecker;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilTest {
    private Activity activity;
    private AdsUtil ads;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // With the static instance cleared, getInstance builds a new helper for this activity.
        AdsUtil.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = AdsUtil.getInstance(activity);
        // Consent returning true lets loads and shows go ahead; one test later sets it to null so
        // showing is impossible.
        ads.setConsentChecker(() -> true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdsUtil.NativeAdCallback nativeCallback() {
        return new AdsUtil.NativeAdCallback() {
            @Override
            public void onNativeShown() {
                heard.add("native shown");
            }

            @Override
            public void onNativeFailed() {
                heard.add("native failed");
            }
        };
    }

    @Test
    public void fullScreenAdsLoadShowPayAndReload() {
        // All four keys load in one call; the idle lets their load callbacks run before validity
        // is checked.
        ads.loadAds("splash_open", "all_insert", "recover_reward", "bin_reward_insert");
        idle();
        assertTrue(ads.isOpenAdValid("splash_open"));
        assertTrue(ads.isInterstitialValid("all_insert"));
        assertTrue(ads.isRewardedReady("recover_reward"));
        assertTrue(ads.isRewardedInterstitialReady("bin_reward_insert"));
        // Revenue is read before the shows so the paid-impression total can be checked against it
        // afterwards.
        long revenue = AppSettings.getInstance().getAdsValue();

        ads.showOpenAd(activity, "splash_open", () -> heard.add("open closed"), "test");
        ads.showInterstitialAd(activity, "all_insert", ad -> heard.add("interstitial closed " + (ad != null)), "test");
        ads.showRewardedAd(activity, "recover_reward", new AdsUtil.RewardCallback() {
            @Override
            public void onRewardEarned(String from) {
                heard.add("reward earned");
            }

            @Override
            public void onAdClose() {
                heard.add("reward closed");
            }
        }, "test");
        ads.showRewardedInterstitialAd(activity, "bin_reward_insert", new AdsUtil.RewardedInterstitialCallback() {
            @Override
            public void onRewardEarned(String from) {
                heard.add("reward insert earned");
            }

            @Override
            public void onAdDismissed(String from) {
                heard.add("reward insert closed");
            }
        }, "test");
        // The shows queue their work; the callbacks land in heard after this idle, in show order.
        idle();

        assertEquals(Arrays.asList("open closed", "interstitial closed true", "reward earned", "reward closed",
                "reward insert earned", "reward insert closed"), heard);
        // Four paid impressions of 1000 micros each, below the first LTV threshold.
        assertEquals(revenue + 4000, AppSettings.getInstance().getAdsValue());
        // Spent ads are loaded again after their dismissal.
        assertTrue(ads.isInterstitialValid("all_insert", false));
        assertTrue(ads.isOpenAdValidOrReload("splash_open", false));
    }

    @Test
    public void nativeAdLoadsIntoItsTemplate() {
        TemplateView template = new TemplateView(activity);
        // While the native ad loads, a placeholder tagged NATIVE_LOAD_TAG sits in the template;
        // after idle it is gone and the tips view is shown.
        ads.showNativeAd(activity, template, ads.getFirstAdBean("all_native"), nativeCallback(), "test_native");
        assertNotNull(template.findViewWithTag(ads.NATIVE_LOAD_TAG));
        idle();
        assertEquals(Arrays.asList("native shown"), heard);
        assertNull(template.findViewWithTag(ads.NATIVE_LOAD_TAG));
        assertEquals(View.VISIBLE, template.findViewById(R.id.native_template_tips).getVisibility());
    }

    @Test
    public void interstitialCallsBackWhenItCannotShow() {
        List<InterstitialAd> closed = new ArrayList<>();
        // With nothing loaded the callback runs at once with null, and a load is started that is
        // valid after idle.
        ads.showInterstitialAd(activity, "all_insert", closed::add, "none_loaded");
        assertEquals(1, closed.size());
        assertNull(closed.get(0));
        idle();
        assertTrue(ads.isInterstitialValid("all_insert", false));

        // A null consent checker also prevents showing: the callback gets a second null, and a
        // reload still follows.
        ads.setConsentChecker(null);
        ads.showInterstitialAd(activity, "all_insert", closed::add, "cannot_show");
        assertEquals(2, closed.size());
        idle();
        assertTrue(ads.isInterstitialValid("all_insert", false));
    }

    @Test
    public void clicksAreCappedAt25Per12Hours() {
        // One below MAX_SHOW_COUNT still allows ads; the click then recorded through the ad's
        // content callback reaches the cap.
        ads.showCount = AdsUtil.MAX_SHOW_COUNT - 1;
        assertTrue(ads.canShowAd());
        ads.loadAds("all_insert");
        idle();
        InterstitialAd ad = ads.getInterstitialAd();
        ads.showInterstitialAd(activity, "all_insert", null, "test");
        // The click is fired on the FullScreenContentCallback that the show attached to the loaded
        // ad.
        ad.getFullScreenContentCallback().onAdClicked();
        assertFalse(ads.canShowAd());

        // The count outlives the instance within its 12-hour window...
        AdsUtil.instance = null;
        // A new instance reads the stored count, so it is still capped.
        AdsUtil again = AdsUtil.getInstance(activity);
        again.setConsentChecker(() -> true);
        assertFalse(again.canShowAd());

        // ...and a window older than 12 hours starts again at 0.
        Prefs.put(AppSettings.adClickTime, System.currentTimeMillis() - 12 * 3600 * 1000L - 1000);
        AdsUtil.instance = null;
        // adClickTime set to 12 hours plus 1 s ago lies outside the window, so the new instance
        // starts again from 0 and may show.
        AdsUtil later = AdsUtil.getInstance(activity);
        later.setConsentChecker(() -> true);
        assertTrue(later.canShowAd());
    }

    @Test
    public void premiumHidesAds() {
        // An active annual plan makes interstitials invalid, leaves all four ad slots empty after
        // loading, and hides the native template without any callback.
        PremiumChecker.setAnnualActive(true);
        assertFalse(ads.isInterstitialValid("all_insert"));
        ads.loadAds("splash_open", "all_insert", "recover_reward", "bin_reward_insert");
        idle();
        assertNull(ads.getInterstitialAd());
        assertTrue(ads.appOpenAds.isEmpty() && ads.rewardedAds.isEmpty() && ads.rewardedInterstitialAds.isEmpty());

        TemplateView template = new TemplateView(activity);
        ads.showNativeAd(activity, template, ads.getFirstAdBean("all_native"), nativeCallback(), "test_native");
        idle();
        assertEquals(View.GONE, template.getVisibility());
        assertTrue(heard.isEmpty());
    }
}
