// Stand-in for the Google Mobile Ads SDK's OnPaidEventListener (play-services-ads, not served here).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
