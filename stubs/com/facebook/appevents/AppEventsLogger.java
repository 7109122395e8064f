// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.android:facebook-core, not served
// here), with the member the app calls.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    /** Accepted and logged. */
    public static void activateApp(Application application) {
        Log.i("StandInFacebook", "app activated: " + application.getPackageName());
    }
}
