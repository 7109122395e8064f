// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads, not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /** Starts the SDK; the listener hears, on the main looper, that its one adapter is ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.uptimeMillis();
        StandInAds.post(() -> {
            Log.i("StandInAds", "MobileAds initialized for " + context.getPackageName());
            if (listener != null) {
                AdapterStatus status = new AdapterStatus("Ready",
                        (int) (SystemClock.uptimeMillis() - start));
                listener.onInitializationComplete(new InitializationStatus(
                        Collections.singletonMap("com.google.android.gms.ads.MobileAds", status)));
            }
        });
    }

    /** The ad inspector opens and closes at once: the listener hears no error. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        Log.i("StandInAds", "ad inspector opened");
        StandInAds.post(() -> listener.onAdInspectorClosed(null));
    }
}
