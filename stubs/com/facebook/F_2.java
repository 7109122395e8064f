// Stand-in for the Facebook SDK's FacebookSdk (com.facebook.android:facebook-core, not served here),
// under the obfuscated names the app calls: l() = full initialisation, T = "initialised".
package com.facebook;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class F_2 {
    /** True once the SDK is initialised. */
    public static final AtomicBoolean T = new AtomicBoolean(false);

    private F_2() {
    }

    /** Full initialisation: accepted and logged. */
    public static void l() {
        if (T.compareAndSet(false, true)) {
            Log.i("StandInFacebook", "SDK initialized");
        }
    }
}
