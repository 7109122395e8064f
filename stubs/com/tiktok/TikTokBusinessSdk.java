// Stand-in for the TikTok Business SDK (com.tiktok:tiktok-business-android-sdk, not served here):
// it accepts the app's configuration and events and logs them.
package com.tiktok;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tiktok.appevents.contents.TTContentsEvent;

public class TikTokBusinessSdk {
    private static final String TAG = "StandInTikTok";
    private static volatile boolean initialized;
    private static volatile boolean tracking;

    public interface TTInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static class TTConfig {
        private final Context context;
        private String appId;
        private String ttAppId;
        private boolean autoIapTrack;

        public TTConfig(Context context) {
            this.context = context;
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public TTConfig enableAutoIapTrack() {
            autoIapTrack = true;
            return this;
        }
    }

    /** Accepts a configuration naming both app ids; one without them fails. */
    public static void initializeSdk(TTConfig config, TTInitCallback callback) {
        if (config.context == null || TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.ttAppId)) {
            Log.w(TAG, "init failed: app id missing");
            if (callback != null) {
                callback.fail(1, "app id missing");
            }
            return;
        }
        initialized = true;
        Log.i(TAG, "initialized app " + config.appId + " / " + config.ttAppId + ", auto IAP tracking " + config.autoIapTrack);
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void startTrack() {
        tracking = true;
        Log.i(TAG, "tracking started");
    }

    /** Logs the event when the SDK is initialized and tracking; otherwise it is dropped. */
    public static void trackTTEvent(TTContentsEvent event) {
        if (initialized && tracking) {
            Log.i(TAG, "event " + event.getEventName() + " " + event.getProperties());
        } else {
            Log.w(TAG, "event " + event.getEventName() + " dropped: not tracking");
        }
    }
}
