// Stand-in for the Google Mobile Ads SDK's OnAdInspectorClosedListener (play-services-ads, not served here).
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    /** error is null when the inspector closed normally. */
    void onAdInspectorClosed(AdInspectorError error);
}
