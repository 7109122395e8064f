// Stand-in for the TikTok Business SDK (com.tiktok:tiktok-business-android-sdk, not served here).
package com.tiktok.appevents.contents;

public class TTContentsEventConstants {
    /**
     * Only USD here; the real SDK lists many currencies.
     */
    public enum Currency { USD }
}
