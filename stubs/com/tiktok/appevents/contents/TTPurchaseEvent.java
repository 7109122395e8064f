// Stand-in for the TikTok Business SDK (com.tiktok:tiktok-business-android-sdk, not served here):
// the purchase event.
package com.tiktok.appevents.contents;

public final class TTPurchaseEvent {
    private TTPurchaseEvent() {
    }

    public static TTContentsEvent.Builder newBuilder() {
        return new TTContentsEvent.Builder("Purchase");
    }
}
