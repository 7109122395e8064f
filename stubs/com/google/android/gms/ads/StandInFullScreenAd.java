// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// the show sequence shared by its app-open, interstitial, rewarded and rewarded-interstitial ads.
package com.google.android.gms.ads;

import android.app.Activity;
import android.util.Log;

public abstract class StandInFullScreenAd {
    private final ResponseInfo responseInfo;
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.responseInfo = StandInAds.responseInfo();
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /**
     * Shows the ad once: shown, impression, paid value, the reward when a listener is given, then
     * dismissal, each on the main looper. A second show fails to show.
     */
    protected final void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Log.i("StandInAds", "show " + getClass().getSimpleName() + " " + adUnitId + " on " + activity);
        if (shown) {
            StandInAds.post(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown.", StandInAds.DOMAIN));
                }
            });
            return;
        }
        shown = true;
        StandInAds.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(StandInAds.impressionValue());
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "reward";
                    }
                });
            }
        });
        // Dismissal follows at once with no user action, unlike the SDK, where it comes when the
        // user closes the ad.
        StandInAds.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
