// Stand-in for the Google Mobile Ads SDK's ResponseInfo (play-services-ads, not served here).
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loaded;

    public ResponseInfo(AdapterResponseInfo loaded) {
        this.loaded = loaded;
    }

    /** The adapter (ad source) that filled the request. */
    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loaded;
    }
}
