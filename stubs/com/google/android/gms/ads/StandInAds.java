// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// what the stand-in ad classes share — main-looper delivery, the paid value and the response info.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class StandInAds {
    public static final String DOMAIN = "com.google.android.gms.ads";

    private StandInAds() {
    }

    /** Delivers a callback on the main looper, as the SDK does. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The value of one impression: micros from the system property ads.value.micros (default 1000), in USD. */
    public static AdValue impressionValue() {
        return new AdValue(AdValue.PrecisionType.ESTIMATED, "USD", Long.getLong("ads.value.micros", 1000L));
    }

    public static ResponseInfo responseInfo() {
        return new ResponseInfo(new AdapterResponseInfo("AdMob Network"));
    }

    /** A load fails only for a missing ad unit id; else null. */
    public static LoadAdError checkUnitId(String adUnitId) {
        return TextUtils.isEmpty(adUnitId) ? new LoadAdError(1, "Invalid ad unit id", DOMAIN) : null;
    }

    /** Loads a full-screen ad: always succeeds for a given ad unit id, answered on the main looper. */
    public static <T extends StandInFullScreenAd> void load(String adUnitId, AdLoadCallback<T> callback, java.util.function.Function<String, T> make) {
        // Any non-empty ad unit id loads, unlike the SDK, whose loads can also fail, for example
        // with no fill.
        post(() -> {
            LoadAdError error = checkUnitId(adUnitId);
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(make.apply(adUnitId));
            }
        });
    }
}
