// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.android:facebook-core, not served
// here), under the obfuscated name the app calls: a(Application) = activateApp.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public final class q_2 {
    private q_2() {
    }

    /** activateApp: accepted and logged. */
    public static void a(Application application) {
        Log.i("StandInFacebook", "app activated: " + application.getPackageName());
    }
}
