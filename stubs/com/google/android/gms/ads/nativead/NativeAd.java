// Stand-in for the Google Mobile Ads SDK's NativeAd (play-services-ads, not served here): a
// placeholder ad whose impression is recorded when a template first shows it.
package com.google.android.gms.ads.nativead;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    private final String adUnitId;
    private final AdListener adListener;
    private final ResponseInfo responseInfo = StandInAds.responseInfo();
    private OnPaidEventListener paidListener;
    private boolean impressionRecorded;
    private boolean destroyed;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /**
     * These texts are fixed here, while the SDK returns those of the loaded ad.
     */
    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "Placeholder native ad (" + adUnitId + ")";
    }

    public String getCallToAction() {
        return "Open";
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Stand-in hook for the templates: the first display of a live ad is its impression, which is paid. */
    public void recordDisplayed() {
        if (destroyed || impressionRecorded) {
            return;
        }
        impressionRecorded = true;
        Log.i("StandInAds", "native impression " + adUnitId);
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (paidListener != null) {
            paidListener.onPaidEvent(StandInAds.impressionValue());
        }
    }
}
