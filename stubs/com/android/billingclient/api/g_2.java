// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): an R8-outlined helper
// under the obfuscated name AdsUtil calls.
package com.android.billingclient.api;

import android.os.Bundle;

public final class g_2 {
    private g_2() {
    }

    /** A new Bundle holding key = value. */
    public static Bundle a(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
