/*
 * Loads, caches, shows and reports Google Mobile Ads (app-open, interstitial, rewarded,
 * rewarded-interstitial and native) through one process-wide singleton, taking ad unit entries
 * from a remote config bean. Loaded full-screen ads sit in maps keyed by ad unit id, and native
 * ads in a map keyed by the caller's type string. The show methods attach full-screen callbacks
 * that clear the used entry and start the next load. Every paid event funnels into
 * reportAdRevenue, which fans out to several analytics sinks and to persisted LTV accumulators. A
 * click counter persisted in Prefs is shared by the load and show paths and gates them.
 * getInstance must run before anything reads remoteConfig, and setConsentChecker must be called
 * before canShowAd can return true.
 */
package com.game.humpbackwhale.recover.files.utils;

import analytics.AnalyticsLogger;


import billing.PremiumChecker;

import prefs.Prefs;

import analytics.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.game.humpbackwhale.recover.files.App;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.model.RemoteAdBean;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateFullView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.contents.TTContentParams;
import com.tiktok.appevents.contents.TTContentsEvent;
import com.tiktok.appevents.contents.TTContentsEventConstants;
import com.tiktok.appevents.contents.TTPurchaseEvent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import loading.NativeAdViewHelper;

/**
 * Extends AdListener and observes the process lifecycle, but the ad work is done by the anonymous
 * listeners and callbacks created inside each load and show method.
 */
public class AdsUtil extends AdListener implements LifecycleObserver {

    /**
     * Cap on showCount. Once showCount reaches 25, canShowAd returns false, so the open,
     * interstitial and gated native paths stop until the 12-hour reset in the constructor.
     */
    public static final int MAX_SHOW_COUNT = 25;
    public static final String TAG = "AdsUtil";

    public static final String NATIVE_FORMAT = "TYPE_NATIVE";

    public static final String INTERSTITIAL_FORMAT = "TYPE_INTERSTITIAL";


    public static final String OPEN_FORMAT = "TYPE_OPEN";

    public static final String BANNER_FORMAT = "TYPE_BANNER";

    public static final String REWARDED_FORMAT = "TYPE_REWARDED";

    public static final String REWARDED_INTERSTITIAL_FORMAT = "TYPE_REWARDED_INTERSTITIAL";
    /**
     * Despite its name, this counts clicks: only the native onAdClicked handlers and the
     * interstitial one increment it, and each writes it to AppSettings.adClickCount at once. The
     * open and rewarded click handlers only log.
     */
    public int showCount = 0;
    /**
     * Interstitial ads and their load times in epoch milliseconds, both keyed by ad unit id.
     * isInterstitialValid compares the load time against cacheTime to expire a cached ad.
     */
    public final HashMap<String, InterstitialAd> interstitialAds = new HashMap<>();
    public final HashMap<String, Long> interstitialLoadTimes = new HashMap<>();
    /**
     * App-open counterpart of the interstitial maps. Entries are written under bean.getId() and
     * read under openAdUnitId(), which agree because loads always use the first splash_open entry.
     */
    public final HashMap<String, AppOpenAd> appOpenAds = new HashMap<>();
    public final HashMap<String, Long> appOpenLoadTimes = new HashMap<>();

    /**
     * Rewarded and rewarded-interstitial ads are kept without load times, so their readiness
     * checks test only for a non-null entry and never expire.
     */
    public final HashMap<String, RewardedAd> rewardedAds = new HashMap<>();
    public final HashMap<String, RewardedInterstitialAd> rewardedInterstitialAds = new HashMap<>();

    /**
     * Keyed by the caller's type string, not by unit id. cacheNativeAd fills it, and showNativeAd
     * reads an entry without removing it.
     */
    public final HashMap<String, NativeAd> nativeAds = new HashMap<>();

    /**
     * Tag set on the inflated loading view so that addLoadingView can detect an existing one and
     * removeLoadingView can find it again with findViewWithTag.
     */
    public final String NATIVE_LOAD_TAG = "nativeLoadTag";


    /**
     * Values matched against bean.getType() in the switch of loadAdByType. A bean whose type is
     * none of the four full-screen values is not loaded there.
     */
    public static final String OPEN_AD_TYPE = "open_ad";
    public static final String INSERT_AD_TYPE = "insert_ad";
    public static final String NATIVE_AD_TYPE = "native_ad";

    public static final String REWARD_AD_TYPE = "reward_ad";
    public static final String REWARD_INSERT_AD_TYPE = "reward_insert_ad";

    public final EventTracker eventTracker;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile AdsUtil instance;
    /**
     * Shared builder. Each load calls build() on it to get a fresh AdRequest.
     */
    public static AdRequest.Builder requestBuilder;

    /**
     * Replaced on every getInstance call. The unit-id helpers and getAdListByType read it, so
     * getInstance has to have run first.
     */
    public static RemoteAdBean remoteConfig;

    /**
     * Cache lifetime in seconds, multiplied by 1000 before it is compared with millisecond ages.
     * With the default 3600, an ad older than 3,600,000 ms counts as expired. getInstance
     * overwrites it from the remote config.
     */
    public static long cacheTime = 3600;


    /**
     * Stays null until setConsentChecker is called, and while null canShowAd returns false.
     */
    public ConsentChecker consentChecker;


    /**
     * onNativeShown also fires when an ad is only cached by preloadNativeAd, before anything is on
     * screen.
     */
    public interface NativeAdCallback {
        void onNativeShown();

        void onNativeFailed();
    }

    /**
     * Receives the shown ad, or null when showInterstitialAd did not show one.
     */
    public interface InterstitialCallback {
        void onDismissed(InterstitialAd interstitialAd);
    }

    public interface OpenAdCallback {
        void onDismissed();

    }

    /**
     * Both rewarded callbacks receive the caller's type, not the from placement.
     */
    public interface RewardCallback {
        void onRewardEarned(String from);

        void onAdClose();
    }

    public interface RewardedInterstitialCallback {
        void onRewardEarned(String from);

        void onAdDismissed(String from);

    }

    public interface ConsentChecker {
        boolean isReady();
    }


    /**
     * Starts the SDK only if UMP consent already allows ad requests. It then loads the persisted
     * click count and applies the 12-hour reset window. Being a singleton, this runs once per
     * process, so the reset is checked only at startup.
     */
    public AdsUtil(Context context) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(context);
        if (consentInformation.canRequestAds()) {

            initMobileAds(context);
        }


        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Falls back to 0 when no count has been stored yet.
        showCount = Prefs.getInt(AppSettings.adClickCount, showCount);

        // The click counter is reset every 12 hours
        long clickTime = Prefs.store.getLong(AppSettings.adClickTime, 0L);
        if (clickTime == 0) {
            // First run: only the window start is stamped, and the count keeps its loaded value.
            Prefs.put(AppSettings.adClickTime, System.currentTimeMillis());
        } else {
            // 12 * 3600 * 1000 = 43,200,000 ms, which fits in an int. For example, a stamp at
            // 08:00 and a process start at 20:01 the same day restarts the window and zeroes the
            // persisted count.
            if (System.currentTimeMillis() - clickTime > 12 * 3600 * 1000) {
                Prefs.put(AppSettings.adClickTime, System.currentTimeMillis());
                showCount = 0;
                Prefs.put(AppSettings.adClickCount, showCount);
            }
        }
        // Assigned last. It must be set before any revenue or click event arrives, and those only
        // come after loads that follow construction.
        eventTracker = EventTracker.getInstance(context);

    }


    /**
     * The context is used only on the first call, which builds the instance. Every call re-reads
     * the ad remote bean and its cache time, so later calls pick up a newer config.
     */
    public static AdsUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (AdsUtil.class) {
                if (instance == null) {
                    // The builder is in place before the instance is published to other threads.
                    requestBuilder = new AdRequest.Builder();
                    instance = new AdsUtil(context);
                }
            }
        }
        remoteConfig = AppSettings.getInstance().getAdRemoteBean();
        cacheTime = remoteConfig.getCacheTime();
        return instance;
    }


    /**
     * Passed to MobileAds.initialize as a method reference and receives the per-adapter status
     * map.
     */
    public static void onInitialized(InitializationStatus status) {
        logAdapterStatus(status);
    }

    /**
     * Formats one message per adapter. An exception from one entry is swallowed so that the
     * remaining adapters are still processed.
     */
    public static void logAdapterStatus(InitializationStatus status) {
        Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();

        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus adapterStatus = statusMap.get(adapterClass);
            try {

                String logMessage =
                        String.format(
                                Locale.US,
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass,
                                adapterStatus.getDescription(),
                                adapterStatus.getLatency());


            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Central revenue sink for every ad format. It logs the gross value, a referrer-specific copy,
     * a TikTok purchase, a Facebook-style impression, a net value at 80%, install-retention events
     * and the LTV total. Then it adds the micros to five persisted accumulators, each flushed at
     * its own threshold.
     */
    public final void reportAdRevenue(String network, AdValue value, String formatType, String placement, String adUnitName) {
        long micros = value.getValueMicros();

        String currencyCode = value.getCurrencyCode();
        int precisionType = value.getPrecisionType();

        Bundle firebaseRevenueBundle = new Bundle();
        firebaseRevenueBundle.putString("ad_format", formatType);
        // Value in currency units: for example, 12,345 micros becomes 0.012345.
        firebaseRevenueBundle.putDouble("value", microsToCurrency(micros));
        firebaseRevenueBundle.putString("currency", currencyCode);
        firebaseRevenueBundle.putString("precisionType", String.valueOf(precisionType));
        eventTracker.logEvent(EventTracker.AD_REVENUE, firebaseRevenueBundle);


        String referrerType = AppSettings.getInstance().getReferrerType();

        // Only the exact referrer values "FB" and "GG" get a second copy of the gross event under
        // their own name. Any other value, including null, gets none.
        if (TextUtils.equals(referrerType, "FB")) {
            eventTracker.logEvent(EventTracker.AD_REVENUE_FB, firebaseRevenueBundle);
        } else if (TextUtils.equals(referrerType, "GG")) {
            eventTracker.logEvent(EventTracker.AD_REVENUE_GG, firebaseRevenueBundle);
        }

        trackTikTokRevenue(value, network, formatType, placement, adUnitName);

        Bundle facebookRevenueBundle = new Bundle();
        facebookRevenueBundle.putString("fb_currency", currencyCode);
        facebookRevenueBundle.putString("fb_content_type", formatType);
        facebookRevenueBundle.putString("precisionType", String.valueOf(precisionType));
        // Facebook-style parameter names, with the gross amount passed as a separate argument
        // instead of a bundle entry.
        AnalyticsLogger.INSTANCE.logEvent("AdImpression", microsToCurrency(micros), facebookRevenueBundle);

        Bundle googleRevenueBundle = new Bundle();
        googleRevenueBundle.putString("ad_format", formatType);
        // Net revenue at 80% of gross: 12,345 micros becomes 9,876.0 micros, logged as 0.009876.
        googleRevenueBundle.putDouble("value", microsToCurrency(micros * 0.8));
        googleRevenueBundle.putString("currency", currencyCode);
        googleRevenueBundle.putString("precisionType", String.valueOf(precisionType));
        eventTracker.logEvent(EventTracker.AD_REVENUE_NET, googleRevenueBundle);

        // Retention events reuse the gross bundle, so they carry the same value and currency.
        trackInstallRetention(App.getInstance(), firebaseRevenueBundle);

        FirebaseRemoteHelper.getInstance(App.instance).accumulateLtv(micros);

        AppSettings appSettings = AppSettings.getInstance();
        // Each accumulator is read and increased by this impression before any threshold is
        // tested, so one impression counts toward all five.
        long ads = appSettings.getAdsValue() + micros;
        long v = appSettings.getAdsValue002() + micros;
        long v2 = appSettings.getAdsValue003() + micros;
        long v3 = appSettings.getAdsValue004() + micros;
        long v4 = appSettings.getAdsValue005() + micros;


        // Tier thresholds are 10,000 to 50,000 micros (0.01 to 0.05 currency units). Example:
        // stored 8,000 plus 3,000 gives 11,000, which is at least 10,000. LTV_001 is logged with
        // value 0.011 and rounded value 0.01, and the accumulator restarts at 0, not at the
        // excess.
        if (ads >= 10 * 1000) {
            Bundle bundle = new Bundle();
            bundle.putDouble("value", microsToCurrency(ads));
            bundle.putString("currency", currencyCode);
            bundle.putDouble(EventTracker.PARAM_ROUNDED_VALUE, roundRevenue(ads));
            eventTracker.logEvent(EventTracker.LTV_001, bundle);
            // Only the first tier is also logged under this second event name.
            eventTracker.logEvent("LTV_revenue", bundle);
            appSettings.setAdsValue(0);
        } else {
            appSettings.setAdsValue(ads);

        }

        // Same pattern at 20,000 micros. Below the threshold, the running sum is stored for the
        // next impression.
        if (v >= 20 * 1000) {
            Bundle bundle = new Bundle();
            bundle.putDouble("value", microsToCurrency(v));
            bundle.putString("currency", currencyCode);
            bundle.putDouble(EventTracker.PARAM_ROUNDED_VALUE, roundRevenue(v));
            eventTracker.logEvent(EventTracker.LTV_002, bundle);

            appSettings.setAdsValue002(0);
        } else {
            appSettings.setAdsValue002(v);
        }

        // Same pattern at 30,000 micros.
        if (v2 >= 30 * 1000) {
            Bundle bundle = new Bundle();
            bundle.putDouble("value", microsToCurrency(v2));
            bundle.putString("currency", currencyCode);
            bundle.putDouble(EventTracker.PARAM_ROUNDED_VALUE, roundRevenue(v2));
            eventTracker.logEvent(EventTracker.LTV_003, bundle);
            appSettings.setAdsValue003(0);
        } else {
            appSettings.setAdsValue003(v2);
        }

        // Same pattern at 40,000 micros.
        if (v3 >= 40 * 1000) {
            Bundle bundle = new Bundle();
            bundle.putDouble("value", microsToCurrency(v3));
            bundle.putString("currency", currencyCode);
            bundle.putDouble(EventTracker.PARAM_ROUNDED_VALUE, roundRevenue(v3));
            eventTracker.logEvent(EventTracker.LTV_004, bundle);
            appSettings.setAdsValue004(0);
        } else {
            appSettings.setAdsValue004(v3);
        }

        // Same pattern at 50,000 micros, the last tier.
        if (v4 >= 50 * 1000) {
            Bundle bundle = new Bundle();
            bundle.putDouble("value", microsToCurrency(v4));
            bundle.putString("currency", currencyCode);
            bundle.putDouble(EventTracker.PARAM_ROUNDED_VALUE, roundRevenue(v4));
            eventTracker.logEvent(EventTracker.LTV_005, bundle);
            appSettings.setAdsValue005(0);
        } else {
            appSettings.setAdsValue005(v4);
        }


    }


    /**
     * Converts micros to currency, then keeps two decimals with HALF_DOWN. For example, 11,000
     * micros gives 0.011, which rounds to 0.01.
     */
    public final double roundRevenue(double micros) {
        return new BigDecimal(micros / 1e6).setScale(2, RoundingMode.HALF_DOWN).doubleValue();
    }


    /**
     * Plain division by one million with no rounding: 2,500,000 micros gives 2.5.
     */
    public final double microsToCurrency(double micros) {
        return new BigDecimal(micros / 1e6).doubleValue();
    }


    /**
     * Returns quietly until the TikTok SDK is initialized. The event always declares USD, whatever
     * currency the AdValue reports. The precision type goes in the quantity slot and the placement
     * in the content name.
     */
    public final void trackTikTokRevenue(AdValue value, String network, String formatType, String placement, String adUnitName) {
        if (!TikTokBusinessSdk.isInitialized()) {
            return;
        }
        long micros = value.getValueMicros();
        int precisionType = value.getPrecisionType();


        TTContentsEvent purchaseEvent = TTPurchaseEvent.newBuilder()
                .setDescription("tt_AdShow_Revenue")
                .setCurrency(TTContentsEventConstants.Currency.USD)
                .setValue(microsToCurrency(micros))
                .setContents(TTContentParams.newBuilder()
                        .setContentId(adUnitName)
                        .setContentCategory(network)
                        .setBrand(network)
                        .setPrice((float) microsToCurrency(micros))
                        .setQuantity(precisionType)
                        .setContentName(placement)
                        .build()
                )
                .setContentType(formatType)
                .build();


        TikTokBusinessSdk.trackTTEvent(purchaseEvent);


    }


    /**
     * Returns false once the click cap is reached. Otherwise it returns true only when a consent
     * checker is set and reports ready.
     */
    public boolean canShowAd() {

        if (showCount >= MAX_SHOW_COUNT) return false;

        if (consentChecker != null) {
            if (consentChecker.isReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks with reload off, because reload on would route through loadAds and loadAdByType back
     * into this method. When canShowAd is false, the check returns false and the load still
     * proceeds.
     */
    public void loadAppOpenAd(final RemoteAdBean.AdBean bean) {

        if (isOpenAdValidOrReload(bean.getName(), false)) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                // The load time is stored with the ad so that isOpenAdValidOrReload can expire it
                // after cacheTime.
                appOpenAds.put(bean.getId(), ad);
                appOpenLoadTimes.put(bean.getId(), System.currentTimeMillis());

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure leaves both maps untouched, so any older entry stays until it expires
                // or is replaced.
                new StringBuilder("Ad onAppOpenAdFailedToLoad: ").append(loadAdError.getMessage());

            }
        };
        AdRequest request = requestBuilder.build();
        AppOpenAd.load(App.getInstance(), bean.getId(), request, loadCallback);
    }


    /**
     * Returns null for an unknown type key or an empty list. Otherwise it returns the first entry,
     * which every load-by-type path uses.
     */
    public RemoteAdBean.AdBean getFirstAdBean(String type) {
        List<RemoteAdBean.AdBean> beans = getAdListByType(type);

        if (beans == null || beans.isEmpty()) {
            return null;
        }
        return beans.get(0);
    }

    /**
     * Reads the ad cached under the first all_insert unit id and gives null when none is loaded.
     */
    public InterstitialAd getInterstitialAd() {
        String id = insertAdUnitId();
        return interstitialAds.get(id);
    }

    public final String insertAdUnitId() {
        // Requires remoteConfig to hold at least one all_insert entry, because List.get(0) throws
        // on an empty list. The same holds for the other unit-id helpers and their lists.
        return remoteConfig.getAllInsert().get(0).getId();
    }

    /**
     * Maps the type keys used by the load and validity helpers to remote config lists. Any other
     * key gives null.
     */
    public List<RemoteAdBean.AdBean> getAdListByType(String type) {
        switch (type) {
            case "splash_open":
                return remoteConfig.getSplashOpen();

            case "all_insert":
                return remoteConfig.getAllInsert();

            case "all_native":
                return remoteConfig.getAllNative();

            case "recover_reward":
                return remoteConfig.getRecoverReward();

            case "bin_reward_insert":
                return remoteConfig.getBinRewardInsert();

            default:
                return null;
        }
    }

    public final String openAdUnitId() {
        return remoteConfig.getSplashOpen().get(0).getId();
    }

    public final String rewardAdUnitId() {
        return remoteConfig.getRecoverReward().get(0).getId();
    }

    public final String rewardInsertAdUnitId() {
        return remoteConfig.getBinRewardInsert().get(0).getId();
    }


    /**
     * Initialization errors are printed and swallowed so that construction still completes.
     */
    public void initMobileAds(Context context) {
        try {
            MobileAds.initialize(context, AdsUtil::onInitialized);

        } catch (Exception e) {

            e.printStackTrace();
            e.toString();
        }

    }

    /**
     * Validity check that also starts a reload of the given type key when no fresh ad is cached.
     */
    public boolean isOpenAdValid(String type) {
        return isOpenAdValidOrReload(type, true);

    }

    /**
     * The gates run in order: click cap and consent, then presence, then age. A missing load time
     * counts as 0, which makes the age huge. Example: with cacheTime 3600, an ad loaded at t is
     * valid at t+3,599,999 ms and invalid at t+3,600,000 ms.
     */
    public boolean isOpenAdValidOrReload(String type, boolean reload) {

        if (!canShowAd()) {
            return false;
        }

        Long storedLoadTime = appOpenLoadTimes.get(openAdUnitId());
        long loadTime = storedLoadTime == null ? 0L : storedLoadTime;


        boolean cached = appOpenAds.get(openAdUnitId()) != null;

        boolean isValid = cached && (System.currentTimeMillis() - loadTime) < cacheTime * 1000;

        if (!isValid && reload) {
            loadAds(type);
        }

        return isValid;
    }

    public boolean isInterstitialValid(String type) {
        // Premium users get false and no load is started. The click cap and consent are not
        // checked here, only in showInterstitialAd.
        if (PremiumChecker.isPremium()) {
            return false;
        }

        return isInterstitialValid(type, true);
    }

    /**
     * Uses the same age rule as the open ad. When reloading, type must be a key known to
     * getAdListByType.
     */
    public boolean isInterstitialValid(String type, boolean reload) {
        Long storedLoadTime = interstitialLoadTimes.get(insertAdUnitId());
        long loadTime = storedLoadTime == null ? 0L : storedLoadTime;

        boolean cached = interstitialAds.get(insertAdUnitId()) != null;

        boolean isValid = cached && System.currentTimeMillis() - loadTime < cacheTime * 1000;

        if (!isValid && reload) {
            loadAdForType(type);
        }

        return isValid;
    }

    /**
     * Readiness means only that an entry is present, with no age check. When none is cached, a
     * load of the type key starts, and the caller must ask again later.
     */
    public boolean isRewardedReady(String type) {
        boolean ready = rewardedAds.get(rewardAdUnitId()) != null;

        if (!ready) {
            loadAds(type);
        }
        return ready;
    }

    /**
     * Same as isRewardedReady for the rewarded-interstitial cache.
     */
    public boolean isRewardedInterstitialReady(String type) {
        boolean ready = rewardedInterstitialAds.get(rewardInsertAdUnitId()) != null;

        if (!ready) {
            loadAds(type);
        }

        return ready;
    }


    /**
     * The network name comes from the adapter that served the ad, or stays empty when response
     * info or adapter info is missing. The bean name is passed as the ad unit name.
     */
    public final void reportNativeRevenueFull(NativeAd ad, String type, RemoteAdBean.AdBean bean, AdValue adValue) {
        ResponseInfo responseInfo = ad.getResponseInfo();
        String network = "";
        if (responseInfo != null) {
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            if (loadedAdapterResponseInfo != null) {
                network = loadedAdapterResponseInfo.getAdSourceName();
            }
        }
        reportAdRevenue(network, adValue, NATIVE_FORMAT, type, bean.getName());
    }

    /**
     * If the activity died while the request was in flight, the ad is destroyed and nothing is
     * bound. Otherwise the tips view hidden by addLoadingView is shown again, the ad is bound, and
     * the spinner is removed.
     */
    public final void onFullNativeAdLoaded(Activity activity, TemplateFullView template, NativeAdCallback listener, String type, RemoteAdBean.AdBean bean, NativeAd ad) {
        boolean cancel = activity.isDestroyed();
        if (cancel) {
            ad.destroy();
            return;
        }

        // Same background colour constant as the other native binding paths.
        ColorDrawable colorDrawable = new ColorDrawable(15200508);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

        if (template != null) {
            if (listener != null) {
                listener.onNativeShown();
            }
            View tipsView = template.findViewById(R.id.native_template_tips);
            tipsView.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(ad);
            removeLoadingView(template);
        }

        // The paid listener is attached even when template is null, so revenue is still reported
        // for an ad that was not bound.
        ad.setOnPaidEventListener(value -> {
            reportNativeRevenueFull(ad, type, bean, value);
        });

    }

    /**
     * Same network lookup as reportNativeRevenueFull, used by the TemplateView path.
     */
    public final void reportNativeRevenueTemplate(NativeAd ad, String type, RemoteAdBean.AdBean bean, AdValue adValue) {
        ResponseInfo responseInfo = ad.getResponseInfo();
        String network = "";
        if (responseInfo != null) {
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            if (loadedAdapterResponseInfo != null) {
                network = loadedAdapterResponseInfo.getAdSourceName();
            }
        }
        reportAdRevenue(network, adValue, NATIVE_FORMAT, type, bean.getName());
    }


    /**
     * TemplateView twin of onFullNativeAdLoaded, with the same destroyed-activity guard and
     * binding steps.
     */
    public final void onTemplateNativeAdLoaded(Activity activity, TemplateView template, NativeAdCallback listener, String type, RemoteAdBean.AdBean bean, NativeAd ad) {
        boolean cancel = activity.isDestroyed();
        if (cancel) {
            ad.destroy();
            return;
        }

        ColorDrawable colorDrawable = new ColorDrawable(15200508);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

        if (template != null) {
            if (listener != null) {
                listener.onNativeShown();
            }
            View tipsView = template.findViewById(R.id.native_template_tips);
            tipsView.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(ad);
            removeLoadingView(template);
        }

        ad.setOnPaidEventListener(value -> {
            reportNativeRevenueTemplate(ad, type, bean, value);
        });
    }

    /**
     * Same network lookup, used for ads preloaded into nativeAds.
     */
    public final void reportNativeRevenueCached(NativeAd ad, String type, RemoteAdBean.AdBean bean, AdValue adValue) {
        ResponseInfo responseInfo = ad.getResponseInfo();
        String network = "";
        if (responseInfo != null) {
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            if (loadedAdapterResponseInfo != null) {
                network = loadedAdapterResponseInfo.getAdSourceName();
            }
        }
        reportAdRevenue(network, adValue, NATIVE_FORMAT, type, bean.getName());
    }

    /**
     * Replaces any ad already cached under this type. The listener hears onNativeShown even though
     * nothing is on screen yet.
     */
    public final void cacheNativeAd(String type, RemoteAdBean.AdBean bean, NativeAdCallback listener, NativeAd ad) {
        nativeAds.put(type, ad);
        ad.setOnPaidEventListener(value -> {
            reportNativeRevenueCached(ad, type, bean, value);
        });
        if (listener != null) {
            listener.onNativeShown();
        }
    }


    /**
     * Open and interstitial reporters pass from as the placement and type as the ad unit name,
     * unlike the native ones, which pass the bean name.
     */
    public final void reportAppOpenRevenue(AppOpenAd ad, String from, String type, AdValue adValue) {
        AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
        String network = "";
        if (loadedAdapterResponseInfo != null) {
            network = loadedAdapterResponseInfo.getAdSourceName();
        }
        reportAdRevenue(network, adValue, OPEN_FORMAT, from, type);
    }

    /**
     * Same lookup as the open reporter, but tagged with the interstitial format.
     */
    public final void reportInterstitialRevenue(InterstitialAd ad, String from, String type, AdValue adValue) {
        AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
        String network = "";
        if (loadedAdapterResponseInfo != null) {
            network = loadedAdapterResponseInfo.getAdSourceName();
        }
        reportAdRevenue(network, adValue, INTERSTITIAL_FORMAT, from, type);
    }

    /**
     * Rewarded-interstitial reporter, with the same argument mapping as the open and interstitial
     * ones.
     */
    public final void reportRewardedInterstitialRevenue(RewardedInterstitialAd ad, String from, String type, AdValue adValue) {
        ResponseInfo responseInfo = ad.getResponseInfo();
        String network = "";
        if (responseInfo.getLoadedAdapterResponseInfo() != null) {
            network = responseInfo.getLoadedAdapterResponseInfo().getAdSourceName();
        }

        reportAdRevenue(network, adValue, REWARDED_INTERSTITIAL_FORMAT, from, type);
    }

    /**
     * Rewarded counterpart, tagged with the rewarded format.
     */
    public final void reportRewardedRevenue(RewardedAd ad, String from, String type, AdValue adValue) {
        ResponseInfo responseInfo = ad.getResponseInfo();
        String network = "";

        if (responseInfo.getLoadedAdapterResponseInfo() != null) {
            network = responseInfo.getLoadedAdapterResponseInfo().getAdSourceName();
        }

        reportAdRevenue(network, adValue, REWARDED_FORMAT, from, type);
    }

    /**
     * Loads only when canShowAd is true and the user is not premium. Otherwise the template is
     * hidden. The spinner is added before the request so that the success and failure paths can
     * both remove it.
     */
    public void loadFullNativeAd(Activity activity, TemplateFullView template, RemoteAdBean.AdBean bean, NativeAdCallback listener, String type) {
        new StringBuilder("Load Native Id: ").append(bean.getName());


        boolean s = canShowAd();
        if (s && !PremiumChecker.isPremium()) {

            addLoadingView(activity, template);
            AdLoader.Builder builder = new AdLoader.Builder(activity, bean.getId());
            builder.forNativeAd(ad -> onFullNativeAdLoaded(activity, template, listener, type, bean, ad))
                    .withAdListener(new AdListener() {

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();

                            // The click is persisted at once so that the cap survives a restart.
                            showCount++;
                            Prefs.put(AppSettings.adClickCount, showCount);
                            eventTracker.logAdEvent(EventTracker.FUNNEL_AD_CLICKED, NATIVE_FORMAT, type);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            // Impressions are logged per placement type. The loader callback has
                            // already bound the ad by then.
                            eventTracker.logAdEvent(EventTracker.FUNNEL_AD_IMPRESSION, NATIVE_FORMAT, type);
                            new StringBuilder("NativeAd impression: ").append(bean.getName());

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                            // On failure, the listener is told first, and the spinner is removed
                            // so the template is not left loading.
                            if (listener != null) {
                                listener.onNativeFailed();
                            }


                            bean.getName();
                            new StringBuilder("Native failed to loaded：").append(loadAdError.getMessage());
                            removeLoadingView(template);


                        }

                    }).withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();


            AdLoader adLoader = builder.build();
            adLoader.loadAd(requestBuilder.build());
        } else {

            template.setVisibility(View.GONE);
        }

    }

    /**
     * Skips the request while a fresh interstitial is cached. Reload is off to avoid re-entering
     * this method through loadAdForType.
     */
    public final void loadInterstitialAd(RemoteAdBean.AdBean bean) {

        if (isInterstitialValid(bean.getName(), false)) {
            return;
        }
        AdRequest adRequest = requestBuilder.build();
        InterstitialAd.load(App.getInstance(), bean.getId(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The stored time starts the cacheTime expiry used by isInterstitialValid.
                interstitialAds.put(bean.getId(), ad);
                interstitialLoadTimes.put(bean.getId(), System.currentTimeMillis());
                new StringBuilder("Interstitial on Load: ").append(bean.getName());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A null entry makes getInterstitialAd and isInterstitialValid report no ad.
                interstitialAds.put(bean.getId(), null);
                new StringBuilder("Interstitial Failed To Load: ").append(bean.getId());
                loadAdError.getMessage();
            }

        });
    }


    /**
     * Same flow as loadFullNativeAd, but for a TemplateView and bound through
     * onTemplateNativeAdLoaded.
     */
    public void loadTemplateNativeAd(Activity activity, final TemplateView template, RemoteAdBean.AdBean bean, NativeAdCallback listener, String type) {
        new StringBuilder("Load Native Id: ").append(bean.getName());


        boolean s = canShowAd();
        if (s && !PremiumChecker.isPremium()) {

            addLoadingView(activity, template);
            AdLoader.Builder builder = new AdLoader.Builder(activity, bean.getId());
            builder.forNativeAd(ad -> onTemplateNativeAdLoaded(activity, template, listener, type, bean, ad))
                    .withAdListener(new AdListener() {

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();

                            // Same persisted click counting as the full-screen native path.
                            showCount++;
                            Prefs.put(AppSettings.adClickCount, showCount);
                            eventTracker.logAdEvent(EventTracker.FUNNEL_AD_CLICKED, NATIVE_FORMAT, type);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            eventTracker.logAdEvent(EventTracker.FUNNEL_AD_IMPRESSION, NATIVE_FORMAT, type);
                            new StringBuilder("NativeAd impression: ").append(bean.getName());

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);

                            if (listener != null) {
                                listener.onNativeFailed();
                            }


                            bean.getName();
                            new StringBuilder("Native failed to loaded：").append(adError.getMessage());
                            // Failure clears the spinner added at the start of the load.
                            removeLoadingView(template);


                        }

                    }).withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();


            AdLoader adLoader = builder.build();
            adLoader.loadAd(requestBuilder.build());
        } else {

            template.setVisibility(View.GONE);
        }

    }


    /**
     * The type picks the config list through getFirstAdBean, and from becomes the placement type
     * passed to the native loader.
     */
    public void loadTemplateNativeAdByType(Activity activity, final TemplateView templateView, String type, NativeAdCallback listener, String from) {
        RemoteAdBean.AdBean firstAdBean = getFirstAdBean(type);
        loadTemplateNativeAd(activity, templateView, firstAdBean, listener, from);
    }

    public void loadOpenAd(RemoteAdBean.AdBean bean) {
        loadAppOpenAd(bean);
    }


    /**
     * Has no already-cached check, so every call sends a request, and a success overwrites any
     * earlier ad.
     */
    public final void loadRewardedInterstitialAd(RemoteAdBean.AdBean bean) {

        RewardedInterstitialAd.load(App.getInstance(), bean.getId(), requestBuilder.build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                super.onAdLoaded(ad);
                rewardedInterstitialAds.put(bean.getId(), ad);

                new StringBuilder("RInterstitial on load: ").append(bean.getName());

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A null entry makes isRewardedInterstitialReady report not ready and start
                // another load.
                rewardedInterstitialAds.put(bean.getId(), null);

                new StringBuilder("RInterstitial failed to load: ").append(bean.getName());
                loadAdError.getMessage();

            }
        });

    }

    /**
     * Returns early while an ad is cached. Because rewarded ads carry no timestamp, a cached one
     * is kept until shown or failed.
     */
    public final void loadRewardedAd(RemoteAdBean.AdBean bean) {
        if (rewardedAds.get(bean.getId()) != null) {
            return;
        }

        RewardedAd.load(App.getInstance(), bean.getId(), requestBuilder.build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                new StringBuilder("Rewarded on loaded：").append(bean.getName());
                rewardedAds.put(bean.getId(), ad);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                rewardedAds.put(bean.getId(), null);
                new StringBuilder("Rewarded failed to loaded：").append(bean.getName());
                loadAdError.getMessage();
            }

        });
    }


    /**
     * Does nothing for a null bean, premium users, or missing UMP consent. Unlike the show paths,
     * it does not consult canShowAd, so loads continue past the click cap.
     */
    public void loadAdByType(RemoteAdBean.AdBean bean) {


        if (bean != null && !PremiumChecker.isPremium()) {
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(App.getInstance());
            if (consentInformation.canRequestAds()) {

                // The switch has no native case, so native beans are loaded only through the
                // native loader methods.
                switch (bean.getType()) {
                    case OPEN_AD_TYPE:
                        loadOpenAd(bean);
                        break;
                    case INSERT_AD_TYPE:
                        loadInterstitialAd(bean);
                        break;
                    case REWARD_AD_TYPE:
                        loadRewardedAd(bean);
                        break;
                    case REWARD_INSERT_AD_TYPE:
                        loadRewardedInterstitialAd(bean);
                        break;
                }
            }
        }
    }


    /**
     * Always loads the first bean configured for the type key.
     */
    public void loadAdForType(String type) {

        RemoteAdBean.AdBean bean = getFirstAdBean(type);
        loadAdByType(bean);
        bean.getName();

    }

    /**
     * Each type key is handled on its own, in the order given.
     */
    public void loadAds(String... types) {
        for (String type : types) {
            loadAdForType(type);
        }
    }

    /**
     * Runs without the canShowAd and premium gates and without a spinner. The loaded ad goes
     * straight into the native cache through cacheNativeAd.
     */
    public void preloadNativeAd(Activity activity, RemoteAdBean.AdBean bean, NativeAdCallback listener, String type) {
        new StringBuilder("Load Native Id: ").append(bean.getName());

        AdLoader.Builder builder = new AdLoader.Builder(activity, bean.getId());
        builder.forNativeAd(ad -> cacheNativeAd(type, bean, listener, ad))
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        // Clicks on preloaded native ads also count toward the cap.
                        showCount++;
                        Prefs.put(AppSettings.adClickCount, showCount);
                        eventTracker.logAdEvent(EventTracker.FUNNEL_AD_CLICKED, NATIVE_FORMAT, type);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        eventTracker.logAdEvent(EventTracker.FUNNEL_AD_IMPRESSION, NATIVE_FORMAT, type);
                        new StringBuilder("NativeAd impression: ").append(bean.getName());

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);

                        if (listener != null) {
                            listener.onNativeFailed();
                        }


                        bean.getName();
                        new StringBuilder("Native failed to loaded：").append(adError.getMessage());


                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();


        AdLoader adLoader = builder.build();
        adLoader.loadAd(requestBuilder.build());

    }


    /**
     * A null parent, or a parent without the tagged spinner, is left unchanged.
     */
    public final void removeLoadingView(ViewGroup parent) {
        boolean isAdded = parent != null && parent.findViewWithTag(NATIVE_LOAD_TAG) != null;

        if (isAdded) {
            parent.removeView(parent.findViewWithTag(NATIVE_LOAD_TAG));
        }

    }


    /**
     * Uses default-zone calendar fields. INSTALL_RETENTION_000 fires when the day-of-year and year
     * match the install, for example an install at 09:00 and revenue at 18:00 the same day.
     * INSTALL_RETENTION_001 fires when DateUtils.daysBetween returns 1.
     */
    public void trackInstallRetention(Context context, Bundle bundle) {

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = info.firstInstallTime;

            Calendar installCalendar = Calendar.getInstance();
            installCalendar.setTimeInMillis(firstInstallTime);
            int installDay = installCalendar.get(Calendar.DAY_OF_YEAR);

            long currentTimeMillis = System.currentTimeMillis();
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTimeInMillis(currentTimeMillis);
            int nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR);

            // The year check stops a match on the same day-of-year in a later year.
            if (currentTimeMillis > firstInstallTime && nowDay == installDay
                    && nowCalendar.get(Calendar.YEAR) == installCalendar.get(Calendar.YEAR)) {

                EventTracker.getInstance(context).logEvent(EventTracker.INSTALL_RETENTION_000, bundle);

            }

            // Counted separately from the calendar test, so both events can fire for the same
            // impression only if both conditions hold.
            long countDay = DateUtils.daysBetween(firstInstallTime, currentTimeMillis);

            if (currentTimeMillis > firstInstallTime && countDay == 1) {

                EventTracker.getInstance(context).logEvent(EventTracker.INSTALL_RETENTION_001, bundle);

            }

        } catch (PackageManager.NameNotFoundException e) {
            Objects.requireNonNull(e.getMessage());
        }

    }


    /**
     * The view is always inflated, but it is attached only when the parent exists and holds no
     * tagged spinner yet. This keeps repeated calls to a single spinner.
     */
    public final void addLoadingView(Activity activity, ViewGroup parent) {
        View loadingView = LayoutInflater.from(activity).inflate(R.layout.loading_anim_layout, null);
        loadingView.setTag(NATIVE_LOAD_TAG);

        boolean isNotExist = parent != null && parent.findViewWithTag(NATIVE_LOAD_TAG) == null;

        if (isNotExist) {
            View tipsView = parent.findViewById(R.id.native_template_tips);
            // INVISIBLE keeps the tips view's space in the layout. Binding an ad sets it back to
            // VISIBLE.
            tipsView.setVisibility(View.INVISIBLE);
            parent.addView(loadingView);
            NativeAdViewHelper.startLoading(activity, loadingView);
        }
    }

    /**
     * Must be called before canShowAd can return true.
     */
    public void setConsentChecker(ConsentChecker consentChecker) {
        this.consentChecker = consentChecker;
    }


    /**
     * Installs click, impression, dismiss and show-failure handling on one interstitial. Both end
     * paths clear the cache entry and reload the type key, so the caller gets exactly one
     * onDismissed per show attempt.
     */
    public final void setInterstitialCallback(String type, InterstitialAd interstitialAd, InterstitialCallback callback, String placement) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();

                showCount++;
                Prefs.put(AppSettings.adClickCount, showCount);
                eventTracker.logAdEvent(EventTracker.FUNNEL_AD_CLICKED, INTERSTITIAL_FORMAT, placement);
            }


            @Override
            public void onAdDismissedFullScreenContent() {
                if (callback != null) {
                    callback.onDismissed(interstitialAd);
                }
                // The entry is cleared before reloading because loadInterstitialAd skips the
                // request while a fresh ad is still cached.
                interstitialAds.put(insertAdUnitId(), null);
                loadAdForType(type);
                super.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // On a show failure, the cache is cleared and reloaded first, and the caller is
                // released afterwards with the ad that failed.
                interstitialAds.put(insertAdUnitId(), null);
                loadAdForType(type);
                if (callback != null) callback.onDismissed(interstitialAd);

            }


            @Override
            public void onAdImpression() {
                super.onAdImpression();
                eventTracker.logAdEvent(EventTracker.FUNNEL_AD_IMPRESSION, INTERSTITIAL_FORMAT, placement);
            }
        });
    }

    /**
     * Has no canShowAd check of its own. When nothing is cached, a load of the type key starts and
     * the callback is not invoked.
     */
    public void showOpenAd(Activity activity, String type, OpenAdCallback callback, String from) {

        AppOpenAd appOpenAd = appOpenAds.get(openAdUnitId());

        if (appOpenAd != null) {

            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                    eventTracker.logAdEvent(EventTracker.FUNNEL_AD_CLICKED, OPEN_FORMAT, from);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Cleared before reloading because loadAppOpenAd returns early while a valid
                    // open ad is still cached.
                    appOpenAds.put(openAdUnitId(), null);

                    loadAdForType(type);

                    if (callback != null) {
                        callback.onDismissed();
                    }


                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    new StringBuilder("OpenAd failed to show: ").append(adError.getMessage());
                    // The failure path mirrors dismissal, so the caller continues either way.
                    appOpenAds.put(openAdUnitId(), null);
                    loadAdForType(type);


                    if (callback != null) {
                        callback.onDismissed();
                    }

                }

                @Override
                public void onAdShowedFullScreenContent() {

                    // For open ads, the impression is logged when the full-screen content appears.
                    eventTracker.logAdEvent(EventTracker.FUNNEL_AD_IMPRESSION, OPEN_FORMAT, from);

                }
            });
            // The paid listener is set before show so that the first paid event is captured.
            appOpenAd.setOnPaidEventListener(value -> {
                reportAppOpenRevenue(appOpenAd, from, type, value);
            });
            appOpenAd.show(activity);
        } else {
            loadAdForType(type);
        }
    }

    /**
     * When capped, or when no ad is loaded (a load starts then), the callback hears onDismissed(null)
     * at once, so the caller goes on without an ad.
     */
    public void showInterstitialAd(Activity activity, String type, InterstitialCallback callback, String from) {

        // A capped or unconsented state releases the caller immediately without loading.
        if (!canShowAd()) {
            if (callback != null) callback.onDismissed(null);
            return;
        }
        // Lookup uses the first all_insert unit id, the same key loadInterstitialAd stores under
        // for that bean.
        InterstitialAd interstitialAd = interstitialAds.get(this.insertAdUnitId());
        if (interstitialAd != null) {
            setInterstitialCallback(type, interstitialAd, callback, from);
            interstitialAd.setOnPaidEventListener(value -> {
                reportInterstitialRevenue(interstitialAd, from, type, value);
            });
            interstitialAd.show(activity);
        } else {
            loadAdForType(type);
            if (callback != null) callback.onDismissed(null);
        }
    }

    public void showNativeAd(Activity activity, TemplateView template, RemoteAdBean.AdBean bean, NativeAdCallback listener, String type) {
        // A cached ad for the type is bound directly. Otherwise loadTemplateNativeAd loads one
        // with the given bean. When gated off, the template is hidden.
        if (canShowAd() && !PremiumChecker.isPremium()) {
            if (nativeAds.get(type) != null) {
                NativeAd ad = nativeAds.get(type);
                if (ad != null) {
                    // The spinner is added and then removed again by the binding steps below once
                    // the template exists.
                    addLoadingView(activity, template);

                    ColorDrawable colorDrawable = new ColorDrawable(15200508);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

                    if (template != null) {
                        if (listener != null) {
                            listener.onNativeShown();
                        }
                        View tipsView = template.findViewById(R.id.native_template_tips);
                        tipsView.setVisibility(View.VISIBLE);
                        template.setStyles(styles);
                        template.setNativeAd(ad);
                        removeLoadingView(template);
                    }

                }
            } else {

                loadTemplateNativeAd(activity, template, bean, listener, type);
            }
        } else {

            template.setVisibility(View.GONE);
        }

    }

    /**
     * Returns silently when nothing is cached, so callers should check isRewardedInterstitialReady
     * first. The reward arrives through onRewardedInterstitialEarned.
     */
    public void showRewardedInterstitialAd(Activity activity, String type, RewardedInterstitialCallback callback, String from) {
        RewardedInterstitialAd interstitialAd = rewardedInterstitialAds.get(rewardInsertAdUnitId());

        if (interstitialAd == null) {
            return;
        }


        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();

                eventTracker.logAdEvent(EventTracker.FUNNEL_AD_CLICKED, REWARDED_INTERSTITIAL_FORMAT, from);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                new StringBuilder("RInterstitial on dismissed: ").append(type);

                // The entry is cleared before reloading so that a new ad stored by the load is not
                // wiped afterwards.
                rewardedInterstitialAds.put(rewardInsertAdUnitId(), null);
                loadAdForType(type);


                if (callback != null) {
                    callback.onAdDismissed(type);
                }


            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // A show failure clears and reloads, but does not notify the callback.
                rewardedInterstitialAds.put(rewardInsertAdUnitId(), null);
                loadAdForType(type);

            }


            @Override
            public void onAdImpression() {
                super.onAdImpression();
                eventTracker.logAdEvent(EventTracker.FUNNEL_AD_IMPRESSION, REWARDED_INTERSTITIAL_FORMAT, from);
            }
        });

        interstitialAd.setOnPaidEventListener(value -> {
            reportRewardedInterstitialRevenue(interstitialAd, from, type, value);
        });

        // The reward listener is passed to show, so the reward can arrive before the dismiss
        // callback.
        interstitialAd.show(activity, item -> onRewardedInterstitialEarned(type, callback, item));
    }

    /**
     * Forwards the type, not the placement, to the caller's reward handler.
     */
    public static void onRewardedInterstitialEarned(String type, RewardedInterstitialCallback callback, RewardItem item) {
        new StringBuilder("RInterstitial on Earned: ").append(type);

        if (callback != null) {
            callback.onRewardEarned(type);
        }
    }


    /**
     * Returns silently when no rewarded ad is cached. On dismissal, the caller hears onAdClose
     * before the reload starts.
     */
    public void showRewardedAd(Activity activity, String type, RewardCallback callback, String from) {
        RewardedAd rewardedAd = rewardedAds.get(rewardAdUnitId());

        if (rewardedAd == null) {
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();

                eventTracker.logAdEvent(EventTracker.FUNNEL_AD_CLICKED, REWARDED_FORMAT, from);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                new StringBuilder("Rewarded on dismissed: ").append(type);

                // Must precede loadAdForType, because loadRewardedAd returns early while an ad is
                // still cached.
                rewardedAds.put(rewardAdUnitId(), null);

                if (callback != null) {
                    callback.onAdClose();
                }

                loadAdForType(type);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                new StringBuilder("Rewarded failed to show: ").append(type);
                // A show failure clears and reloads without notifying the callback.
                rewardedAds.put(rewardAdUnitId(), null);
                loadAdForType(type);
            }


            @Override
            public void onAdImpression() {
                super.onAdImpression();

                eventTracker.logAdEvent(EventTracker.FUNNEL_AD_IMPRESSION, REWARDED_FORMAT, from);
            }
        });

        rewardedAd.setOnPaidEventListener(value -> {
            reportRewardedRevenue(rewardedAd, from, type, value);
        });
        // The reward handler runs separately from onAdClose, so a caller can receive onAdClose
        // without any earlier onRewardEarned.
        rewardedAd.show(activity, item -> {

            new StringBuilder("Rewarded on earned: ").append(type);
            if (callback != null) {
                callback.onRewardEarned(type);
            }
        });

    }
}
