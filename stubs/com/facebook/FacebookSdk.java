// Stand-in for the Facebook SDK's FacebookSdk (com.facebook.android:facebook-core, not served here), with the members the app calls.
package com.facebook;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FacebookSdk {
    /** True once the SDK is initialised. */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private FacebookSdk() {
    }

    /** Full initialisation: accepted and logged. */
    public static void fullyInitialize() {
        if (initialized.compareAndSet(false, true)) {
            Log.i("StandInFacebook", "SDK initialized");
        }
    }

    public static boolean isInitialized() {
        return initialized.get();
    }
}
