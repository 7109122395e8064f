// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (play-services-ads, not served here).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    /** Called with the loaded ad; subclasses keep it. */
    public void onAdLoaded(AdT ad) {
    }

    /** Called when the load fails. */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
